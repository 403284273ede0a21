/*
 * Holds a set of diet totals for one date (fats, carbs, protein, calories, a calorie percentage,
 * calories left and consumed), together with an id and a user id. Gson maps it from JSON keys that
 * mix snake case (user_id) and camel case (caloriePercentage, leftCalories). It parcels as two
 * ints, the date string and then seven floats in field order, which the Parcel constructor reads
 * back in the same order.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tracker implements Parcelable {

    /**
     * Primitive, so it is 0 when the JSON lacks "id"; the getter boxes it and the setter unboxes
     * its Integer argument.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("fats")
    @Expose
    private float fats;

    @SerializedName("carbs")
    @Expose
    private float carbs;


    @SerializedName("protein")
    @Expose
    private float protein;

    @SerializedName("calories")
    @Expose
    private float calories;

    /**
     * These two keys are camel case, unlike user_id; the annotation value must match the JSON key
     * exactly, so changing it to snake case would leave the field at 0.
     */
    @SerializedName("caloriePercentage")
    @Expose
    private float caloriePercentage;

    @SerializedName("leftCalories")
    @Expose
    private float leftCalories;

    @SerializedName("consumed")
    @Expose
    private float consumed;

    public float getCaloriePercentage() {
        return caloriePercentage;
    }

    public float getCalories() {
        return calories;
    }

    public float getCarbs() {
        return carbs;
    }

    public float getConsumed() {
        return consumed;
    }

    public String getDate() {
        return date;
    }

    public float getFats() {
        return fats;
    }

    /**
     * Boxes the int, so this never returns null; it returns 0 when no id was set.
     */
    public Integer getId() {
        return id;
    }

    public float getLeftCalories() {
        return leftCalories;
    }

    public float getProtein() {
        return protein;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCaloriePercentage(float caloriePercentage) {
        this.caloriePercentage = caloriePercentage;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setCarbs(float carbs) {
        this.carbs = carbs;
    }

    public void setConsumed(float consumed) {
        this.consumed = consumed;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFats(float fats) {
        this.fats = fats;
    }

    /**
     * Passing null throws a NullPointerException when the argument is unboxed into the int field.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setLeftCalories(float leftCalories) {
        this.leftCalories = leftCalories;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", user_id=" + userId +
                ", date='" + date + '\'' +
                ", fats=" + fats +
                ", carbs=" + carbs +
                ", protein=" + protein +
                ", calories=" + calories +
                ", caloriePercentage=" + caloriePercentage +
                ", leftCalories=" + leftCalories +
                ", consumed=" + consumed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and userId go out as plain ints, so they never carry a null through the parcel.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        // date is the only reference written; writeString accepts null, and the constructor reads
        // it back as null.
        dest.writeString(this.date);
        dest.writeFloat(this.fats);
        dest.writeFloat(this.carbs);
        dest.writeFloat(this.protein);
        dest.writeFloat(this.calories);
        dest.writeFloat(this.caloriePercentage);
        dest.writeFloat(this.leftCalories);
        dest.writeFloat(this.consumed);
    }

    public Tracker() {
    }

    /**
     * The read order must equal writeToParcel. All seven floats share one type, so swapping two
     * reads would silently misplace values rather than fail.
     */
    protected Tracker(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.date = in.readString();
        this.fats = in.readFloat();
        this.carbs = in.readFloat();
        this.protein = in.readFloat();
        this.calories = in.readFloat();
        this.caloriePercentage = in.readFloat();
        this.leftCalories = in.readFloat();
        this.consumed = in.readFloat();
    }

    public static final Parcelable.Creator<Tracker> CREATOR = new Parcelable.Creator<Tracker>() {
        @Override
        public Tracker createFromParcel(Parcel source) {
            return new Tracker(source);
        }

        @Override
        public Tracker[] newArray(int size) {
            return new Tracker[size];
        }
    };
}
