/*
 * Records one food item's consumed state for a user on a date and day type. Gson maps it to JSON
 * keys, and it passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order, or values land in the wrong fields.
 */
package com.melmetra.fittr.tools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumeFood implements Parcelable {
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("timezone")
    private String timezone;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("day_type")
    private String dayType;
    /**
     * Consumed state is an int rather than a boolean, matching the numeric is_consumed value, and
     * it is parceled with writeInt.
     */
    @Expose
    @SerializedName("is_consumed")
    private int isConsumed;
    @Expose
    @SerializedName("food_item_id")
    private int foodItemId;

    public ConsumeFood() {
    }

    public String getDate() {
        return date;
    }

    public String getDayType() {
        return dayType;
    }

    public int getFoodItemId() {
        return foodItemId;
    }

    public int getIsConsumed() {
        return isConsumed;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setFoodItemId(int foodItemId) {
        this.foodItemId = foodItemId;
    }

    public void setIsConsumed(int isConsumed) {
        this.isConsumed = isConsumed;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings and then two ints. The Parcel constructor reads this exact sequence,
        // so a new field must be added at the same position in both methods.
        dest.writeString(this.date);
        dest.writeString(this.timezone);
        dest.writeString(this.userId);
        dest.writeString(this.dayType);
        dest.writeInt(this.isConsumed);
        dest.writeInt(this.foodItemId);
    }

    protected ConsumeFood(Parcel in) {
        this.date = in.readString();
        this.timezone = in.readString();
        this.userId = in.readString();
        this.dayType = in.readString();
        this.isConsumed = in.readInt();
        this.foodItemId = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel. newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<ConsumeFood> CREATOR = new Parcelable.Creator<ConsumeFood>() {
        @Override
        public ConsumeFood createFromParcel(Parcel source) {
            return new ConsumeFood(source);
        }

        @Override
        public ConsumeFood[] newArray(int size) {
            return new ConsumeFood[size];
        }
    };
}
