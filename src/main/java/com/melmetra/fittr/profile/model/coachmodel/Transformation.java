/*
 * Holds one picture name, read from the JSON key pic_name, and lets it travel between Android
 * components as a Parcelable.
 */
package com.melmetra.fittr.profile.model.coachmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for Transformtion
 */
public class Transformation implements Parcelable {
    @Expose
    @SerializedName("pic_name")
    private String picName;

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value in the Parcel. The Parcel constructor reads it back the same way,
        // and a null name returns as null.
        dest.writeString(this.picName);
    }

    public Transformation() {
    }

    protected Transformation(Parcel in) {
        this.picName = in.readString();
    }

    public static final Creator<Transformation> CREATOR = new Creator<Transformation>() {
        @Override
        public Transformation createFromParcel(Parcel source) {
            return new Transformation(source);
        }

        @Override
        public Transformation[] newArray(int size) {
            return new Transformation[size];
        }
    };
}
