/*
 * Wraps a list of per-day fitness values together with a time zone. Gson maps it to JSON, and it
 * is passed as an Android Parcelable. The list is written with writeList before the time zone and
 * read back in that same order, so both methods must stay aligned.
 */
package com.melmetra.fittr.tools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FitnessData implements Parcelable {
    @Expose
    @SerializedName("data")
    private ArrayList<FitnessValue> data = null;

    @Expose
    @SerializedName("timezone")
    private String timeZone = null;

    public FitnessData() {
    }

    public ArrayList<FitnessValue> getData() {
        return data;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setData(ArrayList<FitnessValue> data) {
        this.data = data;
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
        dest.writeList(this.data);
        dest.writeString(this.timeZone);
    }

    /**
     * A new list is created before reading, so data is never null after unparceling.
     * FitnessValue's class loader lets the parcel rebuild each element.
     */
    protected FitnessData(Parcel in) {
        this.data = new ArrayList<>();
        in.readList(this.data, FitnessValue.class.getClassLoader());
        this.timeZone = in.readString();
    }

    public static final Parcelable.Creator<FitnessData> CREATOR = new Parcelable.Creator<FitnessData>() {
        @Override
        public FitnessData createFromParcel(Parcel source) {
            return new FitnessData(source);
        }

        @Override
        public FitnessData[] newArray(int size) {
            return new FitnessData[size];
        }
    };
}
