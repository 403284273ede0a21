/*
 * Carries the contact details used to pre-fill an OTP support ticket, as five nullable strings,
 * across an Intent as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: phone number, name, email, country code, country id. A new field has
 * to be added at the same position in both, or every later field is read into the wrong slot.
 */
package com.melmetra.fittr.login.otp.support.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class OtpTicketPreFilledData implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR when reading the
     * object back from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private String countryCode;
    private String countryId;
    private String email;
    private String name;
    private String phoneNumber;

    public OtpTicketPreFilledData() {
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setCountryCode(String str) {
        this.countryCode = str;
    }

    public final void setCountryId(String str) {
        this.countryId = str;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i2) {
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.name);
        parcel.writeString(this.email);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.countryId);
    }

    public OtpTicketPreFilledData(Parcel parcel) {
        this.phoneNumber = parcel.readString();
        this.name = parcel.readString();
        this.email = parcel.readString();
        this.countryCode = parcel.readString();
        this.countryId = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<OtpTicketPreFilledData> {
        /**
         * Private, so the static CREATOR field holds the only instance.
         */
        private CREATOR() {
        }

        @Override
        public OtpTicketPreFilledData createFromParcel(Parcel parcel) {
            return new OtpTicketPreFilledData(parcel);
        }

        @Override
        public OtpTicketPreFilledData[] newArray(int i2) {
            return new OtpTicketPreFilledData[i2];
        }
    }
}
