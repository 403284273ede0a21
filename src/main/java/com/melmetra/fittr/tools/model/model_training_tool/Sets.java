/*
 * One exercise set, holding a repetition count and a weight. Gson reads it, and it is passed
 * between Android components as a Parcelable.
 */
package com.melmetra.fittr.tools.model.model_training_tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sets implements Parcelable {
    @Expose
    @SerializedName("reps")
    private int reps;

    @Expose
    @SerializedName("weight")
    private double weight;

    /**
     * Leaves reps at 0 and weight at 0.0.
     */
    public Sets(){}

    public int getReps() {
        return reps;
    }

    public double getWeight() { return weight; }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public void setWeight(double weight) { this.weight = weight; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Weight is written before reps. The Parcel constructor must read them in the same order,
        // or the two values come back mixed up.
        dest.writeDouble(this.weight);
        dest.writeInt(this.reps);
    }

    protected Sets(Parcel in) {
        this.weight = in.readDouble();
        this.reps = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Sets objects and arrays from a Parcel.
     */
    public static final Creator<Sets> CREATOR = new Creator<Sets>() {
        @Override
        public Sets createFromParcel(Parcel source) {
            return new Sets(source);
        }

        @Override
        public Sets[] newArray(int size) {
            return new Sets[size];
        }
    };
}
