/*
 * Gson fills value and isChanged from the value and is_changed keys. The class is Parcelable, so
 * the entry can travel in a Bundle or Intent. writeToParcel writes the fields in the same order
 * the parcel constructor reads them.
 */
package com.melmetra.fittr.consultant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A client's latest weight entry: value, and isChanged -1, 0 or 1 for down, not updated, up.
 */
public class ClientProgress implements Parcelable {

    @SerializedName("value")
    private double value;

    @SerializedName("is_changed")
    private int isChanged;

    public ClientProgress() {
    }

    /**
     * Reads must match writeToParcel's order, double then int; swapping them would scramble both
     * values.
     */
    protected ClientProgress(Parcel in) {
        value = in.readDouble();
        isChanged = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<ClientProgress> CREATOR = new Creator<ClientProgress>() {
        @Override
        public ClientProgress createFromParcel(Parcel in) {
            return new ClientProgress(in);
        }

        @Override
        public ClientProgress[] newArray(int size) {
            return new ClientProgress[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeInt(isChanged);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents flags.
        return 0;
    }

    public double getValue() { return value; }

    public int getIsChanged() { return isChanged; }
}
