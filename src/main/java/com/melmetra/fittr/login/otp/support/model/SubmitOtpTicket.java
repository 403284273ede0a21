/*
 * Holds the fields of an OTP support ticket request. Gson maps them to the JSON keys country_id,
 * email, mobile and name, and the object is passed between components as a Parcelable. In the
 * parcel, country id and mobile go first as type-tagged values, then name and email as plain
 * strings, and the Parcel constructor reads them back in that order.
 */
package com.melmetra.fittr.login.otp.support.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubmitOtpTicket implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    @Expose
    @SerializedName("country_id")
    private Integer countryId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("name")
    private String name;

    public SubmitOtpTicket() {
    }

    public final Integer getCountryId() {
        return this.countryId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCountryId(Integer num) {
        this.countryId = num;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final void setMobile(String str) {
        this.mobile = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i2) {
        // writeValue tags each value with its type, which allows a null Integer; mobile is written
        // the same way, so it must be read back with readValue.
        parcel.writeValue(this.countryId);
        parcel.writeValue(this.mobile);
        parcel.writeString(this.name);
        parcel.writeString(this.email);
    }

    public SubmitOtpTicket(Parcel parcel) {
        ClassLoader classLoader = Integer.TYPE.getClassLoader();
        Object readValue = parcel.readValue(classLoader);
        // A value that is not an Integer, including null, becomes null instead of throwing
        // ClassCastException.
        this.countryId = (Integer) (!(readValue instanceof Integer) ? null : readValue);
        Object readValue2 = parcel.readValue(classLoader);
        this.mobile = (String) (!(readValue2 instanceof String) ? null : readValue2);
        // Read after the two tagged values, matching the write order.
        this.name = parcel.readString();
        this.email = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<SubmitOtpTicket> {
        private CREATOR() {
        }

        @Override
        public SubmitOtpTicket createFromParcel(Parcel parcel) {
            return new SubmitOtpTicket(parcel);
        }

        @Override
        public SubmitOtpTicket[] newArray(int i2) {
            return new SubmitOtpTicket[i2];
        }
    }
}
