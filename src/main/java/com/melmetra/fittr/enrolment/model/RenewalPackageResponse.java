/*
 * Carries the single price of a renewed package, read by Gson from "new_package_price" and passed
 * between screens as a Parcelable holding one float.
 */
package com.melmetra.fittr.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The price of a package being renewed, the base a coupon is applied to.
 */
public class RenewalPackageResponse implements Parcelable {

    /**
     * A reply without the key leaves this at 0, so a zero price and a missing price look the same
     * to callers.
     */
    @SerializedName("new_package_price")
    private float newPackagePrice;

    public RenewalPackageResponse() {
    }

    /**
     * Reads back the one float that writeToParcel writes; any new field must be added at the same
     * position on both sides.
     */
    protected RenewalPackageResponse(Parcel in) {
        newPackagePrice = in.readFloat();
    }

    public static final Creator<RenewalPackageResponse> CREATOR = new Creator<RenewalPackageResponse>() {
        @Override
        public RenewalPackageResponse createFromParcel(Parcel in) {
            return new RenewalPackageResponse(in);
        }

        @Override
        public RenewalPackageResponse[] newArray(int size) {
            return new RenewalPackageResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(newPackagePrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getNewPackagePrice() { return newPackagePrice; }
}
