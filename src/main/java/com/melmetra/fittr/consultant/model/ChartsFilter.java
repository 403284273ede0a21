/*
 * Holds a chart filter made of a user id, three string lists (gender, diet type, food type) and a
 * country code. Gson maps it to and from JSON through the @SerializedName keys, and Android passes
 * it between components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * fields in the same order. The platform rebuilds instances only through CREATOR, which calls that
 * constructor.
 */
package com.melmetra.fittr.consultant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChartsFilter implements Parcelable {


    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * Each list starts empty, so a filter built with the no-arg constructor has no null list until
     * a setter passes one in.
     */
    @SerializedName("gender")
    @Expose
    private ArrayList<String> gender = new ArrayList<>();

    @SerializedName("diet_type")
    @Expose
    private ArrayList<String> dietType = new ArrayList<>();

    @SerializedName("food_type")
    @Expose
    private ArrayList<String> foodType = new ArrayList<>();

    /**
     * The Java name says id but the JSON key is "country_code"; Gson goes by the annotation, so
     * renaming the field changes nothing on the wire.
     */
    @SerializedName("country_code")
    @Expose
    private String countryId;

    public ChartsFilter() {
    }

    public String getCountryId() {
        return countryId;
    }

    public ArrayList<String> getDietType() {
        return dietType;
    }

    public ArrayList<String> getFoodType() {
        return foodType;
    }

    public ArrayList<String> getGender() {
        return gender;
    }

    public int getUserId() {
        return userId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDietType(ArrayList<String> dietType) {
        this.dietType = dietType;
    }

    public void setFoodType(ArrayList<String> foodType) {
        this.foodType = foodType;
    }

    public void setGender(ArrayList<String> gender) {
        this.gender = gender;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order is userId, gender, dietType, foodType, countryId, and the Parcel
        // constructor reads in exactly that order; a new field must go in at the same position in
        // both or every later value is read into the wrong field.
        dest.writeInt(this.userId);
        dest.writeStringList(this.gender);
        dest.writeStringList(this.dietType);
        dest.writeStringList(this.foodType);
        dest.writeString(this.countryId);
    }

    protected ChartsFilter(Parcel in) {
        this.userId = in.readInt();
        // A list that was null when written comes back as null rather than empty, so the
        // empty-list default from the field initializer does not survive a Parcel trip.
        this.gender = in.createStringArrayList();
        this.dietType = in.createStringArrayList();
        this.foodType = in.createStringArrayList();
        this.countryId = in.readString();
    }

    public static final Creator<ChartsFilter> CREATOR = new Creator<ChartsFilter>() {
        @Override
        public ChartsFilter createFromParcel(Parcel source) {
            return new ChartsFilter(source);
        }

        @Override
        public ChartsFilter[] newArray(int size) {
            return new ChartsFilter[size];
        }
    };
}
