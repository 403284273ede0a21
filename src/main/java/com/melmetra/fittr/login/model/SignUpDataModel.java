/*
 * Carries the sign-up form values (name, email, mobile, password, referral code, policy acceptance
 * and country code). It is mapped by Gson and can also travel in a Parcel. writeToParcel and the
 * Parcel constructor share one field order, with the boolean as a single byte and the country code
 * as a nested Parcelable. CREATOR is both a nested class and the static field holding an instance
 * of it, which Android looks up when unparcelling.
 */
package com.melmetra.fittr.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignUpDataModel implements Parcelable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("referral_code")
    private String referralCode;

    /**
     * Sent in JSON under policy_accepted; in a Parcel it becomes byte 1 or 0.
     */
    @Expose
    @SerializedName("policy_accepted")
    private boolean policyAccepted;

    @Expose
    @SerializedName("country_code")
    private CountryCode countryCode;

    public final CountryCode getCountryCode() {
        return this.countryCode;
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

    public final String getPassword() {
        return this.password;
    }

    public final boolean getPolicyAccepted() {
        return this.policyAccepted;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    public final void setCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPolicyAccepted(boolean policyAccepted) {
        this.policyAccepted = policyAccepted;
    }

    public final void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.email);
        parcel.writeString(this.mobile);
        parcel.writeString(this.password);
        parcel.writeString(this.referralCode);
        // True is written as byte 1 and false as 0; the reader treats any nonzero byte as true.
        parcel.writeByte(this.policyAccepted ? (byte) 1 : (byte) 0);
        // Written with the caller's flags and read back with CountryCode's class loader;
        // writeParcelable also accepts a null country code.
        parcel.writeParcelable(this.countryCode, flags);
    }

    /**
     * this() runs first and leaves every field at its default, then fields are read in exactly the
     * order writeToParcel wrote them.
     */
    public SignUpDataModel(Parcel parcel) {
        this();
        this.name = parcel.readString();
        this.email = parcel.readString();
        this.mobile = parcel.readString();
        this.password = parcel.readString();
        this.referralCode = parcel.readString();
        this.policyAccepted = parcel.readByte() != 0;
        this.countryCode = (CountryCode) parcel.readParcelable(CountryCode.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SignUpDataModel() {
    }

    /**
     * Implements Parcelable.Creator; the public marker constructor delegates to the private one
     * and is used to build the static field below.
     */
    public static final class CREATOR implements Parcelable.Creator<SignUpDataModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }


        @Override
        public SignUpDataModel createFromParcel(Parcel parcel) {
            return new SignUpDataModel(parcel);
        }

        @Override
        public SignUpDataModel[] newArray(int i) {
            return new SignUpDataModel[i];
        }
    }

    /**
     * Android finds the creator through this public static field named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
}
