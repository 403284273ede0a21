package com.melmetra.fittr.tools.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of one exercise, held entirely as strings. Nothing here parses or checks the numbers, so
 * callers must format and validate them.
 */
public class RmModel implements Parcelable {



    String exercise;
    String Reps;
    String weightLifted;
    String weightUnit;
    String rmValue;

    public String getExercise() {
        return exercise;
    }

    public String getReps() {
        return Reps;
    }

    public String getRmValue() {
        return rmValue;
    }

    public String getWeightLifted() {
        return weightLifted;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setReps(String reps) {
        Reps = reps;
    }

    public void setRmValue(String rmValue) {
        this.rmValue = rmValue;
    }

    public void setWeightLifted(String weightLifted) {
        this.weightLifted = weightLifted;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    @Override
    public String toString() {
        return "{" +
                "exercise='" + exercise + '\'' +
                ", weight_lifted='" + weightLifted + '\'' +
                ", reps='" + Reps + '\'' +
                ", rm_value='" + rmValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is exercise, weightLifted, Reps, rmValue, weightUnit. The Parcel constructor reads
        // in this same order, so any change must be made on both sides together.
        dest.writeString(this.exercise);
        dest.writeString(this.weightLifted);
        dest.writeString(this.Reps);
        dest.writeString(this.rmValue);
        dest.writeString(this.weightUnit);
    }

    public RmModel() {
    }

    /**
     * Must mirror writeToParcel exactly. All five values are strings, so a reordered read still
     * runs but silently puts values in the wrong fields.
     */
    protected RmModel(Parcel in) {
        this.exercise = in.readString();
        this.weightLifted = in.readString();
        this.Reps = in.readString();
        this.rmValue = in.readString();
        this.weightUnit = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays of RmModel from a Parcel.
     */
    public static final Parcelable.Creator<RmModel> CREATOR = new Parcelable.Creator<RmModel>() {
        @Override
        public RmModel createFromParcel(Parcel source) {
            return new RmModel(source);
        }

        @Override
        public RmModel[] newArray(int size) {
            return new RmModel[size];
        }
    };
}
