/*
 * Holds one day's step and sleep figures with a date and time zone. Gson maps it to JSON, and it
 * is parceled so it can travel inside FitnessData's list. writeToParcel and the Parcel constructor
 * must keep the same four-field order: string, int, string, string.
 */
package com.melmetra.fittr.tools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FitnessValue implements Parcelable {
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Steps are held as an int and parceled with writeInt, while sleep stays a string and is never
     * parsed here.
     */
    @Expose
    @SerializedName("step_count")
    private int stepCount;

    @Expose
    @SerializedName("sleep_count")
    private String sleepCount;

    /**
     * Starts null, so the time zone is written and read as null unless it is set.
     */
    @Expose
    @SerializedName("timezone")
    private String timeZone = null;


    public FitnessValue() {
    }

    public String getDate() {
        return date;
    }

    public String getSleepCount() {
        return sleepCount;
    }

    public int getStepCount() {
        return stepCount;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSleepCount(String sleepCount) {
        this.sleepCount = sleepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.stepCount);
        dest.writeString(this.sleepCount);
        dest.writeString(this.timeZone);
    }

    protected FitnessValue(Parcel in) {
        this.date = in.readString();
        this.stepCount = in.readInt();
        this.sleepCount = in.readString();
        this.timeZone = in.readString();
    }

    /**
     * Rebuilds each value from a parcel, including when FitnessData reads its list. newArray only
     * allocates.
     */
    public static final Parcelable.Creator<FitnessValue> CREATOR = new Parcelable.Creator<FitnessValue>() {
        @Override
        public FitnessValue createFromParcel(Parcel source) {
            return new FitnessValue(source);
        }

        @Override
        public FitnessValue[] newArray(int size) {
            return new FitnessValue[size];
        }
    };
}
