/*
 * Pairs a label text with a value text, both kept as strings, and parcels them so they can pass
 * between Android components. writeToParcel writes rmText and then rmValue, and the Parcel
 * constructor reads them in that same order.
 */
package com.melmetra.fittr.tools.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RMValues implements Parcelable {
    /**
     * Package-private, so code in this package can read them without the accessors; neither field
     * has a JSON key.
     */
    String rmText;
    String rmValue;


    public RMValues() {
    }

    public String getRmText() {
        return rmText;
    }

    public void setRmText(String rmText) {
        this.rmText = rmText;
    }

    public void setRmValue(String rmValue) {
        this.rmValue = rmValue;
    }

    public String getRmValue() {
        return rmValue;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rmText);
        dest.writeString(this.rmValue);
    }

    protected RMValues(Parcel in) {
        this.rmText = in.readString();
        this.rmValue = in.readString();
    }

    public static final Parcelable.Creator<RMValues> CREATOR = new Parcelable.Creator<RMValues>() {
        @Override
        public RMValues createFromParcel(Parcel source) {
            return new RMValues(source);
        }

        @Override
        public RMValues[] newArray(int size) {
            return new RMValues[size];
        }
    };
}
