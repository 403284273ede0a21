/*
 * Models one billing address. Gson maps each snake_case key to a String field, the form fills or
 * edits the address through setters, and the object travels between screens as a Parcelable.
 * Parceling writes and reads all twelve fields as strings in one fixed order, from id to
 * addressType, so both methods must change together. Any field is null when it is absent from the
 * reply and never set.
 */
package com.melmetra.fittr.enrolment.model.billingaddress;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A billing address of the user as the address list returns it and as the address form sends it.
 */
public class BillingAddress implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("user_name")
    private String userName;

    /**
     * emailAddress is the only field without a setter, so it keeps whatever value the reply or the
     * parcel gave it.
     */
    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("primary_phone")
    private String primaryPhone;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("flat_number")
    private String flatNumber;

    @SerializedName("street_name")
    private String streetName;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    /**
     * Being a String, pincode keeps leading zeros and non-numeric postal codes intact.
     */
    @SerializedName("pincode")
    private String pincode;

    @SerializedName("address_type")
    private String addressType;

    public BillingAddress() {
    }

    /**
     * Reads the twelve strings in exactly the order writeToParcel writes them. Adding a field on
     * one side only would shift every later value into the wrong field, and because all the fields
     * are strings, nothing would raise an error.
     */
    protected BillingAddress(Parcel in) {
        id = in.readString();
        userName = in.readString();
        emailAddress = in.readString();
        primaryPhone = in.readString();
        countryCode = in.readString();
        flatNumber = in.readString();
        streetName = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        pincode = in.readString();
        addressType = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild addresses from a Parcel; newArray supplies
     * typed arrays when a list of addresses is unparceled.
     */
    public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
        @Override
        public BillingAddress createFromParcel(Parcel in) {
            return new BillingAddress(in);
        }

        @Override
        public BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(emailAddress);
        dest.writeString(primaryPhone);
        dest.writeString(countryCode);
        dest.writeString(flatNumber);
        dest.writeString(streetName);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(pincode);
        dest.writeString(addressType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() { return id; }

    /**
     * Setters change the object in place; a copy already written to a Parcel keeps the old values.
     */
    public void setId(String id) { this.id = id; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getEmailAddress() { return emailAddress; }

    public String getPrimaryPhone() { return primaryPhone; }

    public void setPrimaryPhone(String primaryPhone) { this.primaryPhone = primaryPhone; }

    public String getCountryCode() { return countryCode; }

    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    public String getFlatNumber() { return flatNumber; }

    public void setFlatNumber(String flatNumber) { this.flatNumber = flatNumber; }

    public String getStreetName() { return streetName; }

    public void setStreetName(String streetName) { this.streetName = streetName; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getState() { return state; }

    public void setState(String state) { this.state = state; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getPincode() { return pincode; }

    public void setPincode(String pincode) { this.pincode = pincode; }

    /**
     * Nothing in this class limits the values addressType may take.
     */
    public String getAddressType() { return addressType; }

    public void setAddressType(String addressType) { this.addressType = addressType; }
}
