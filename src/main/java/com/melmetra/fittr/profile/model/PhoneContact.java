/*
 * Holds one contact's name and phone number, mapped by Gson to "name" and "phone_number", so a
 * list of them can be turned into JSON or read from it.
 */
package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A name and phone number read from the device's contacts, for contact sync.
 */
public class PhoneContact {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    public PhoneContact() {
    }

    /**
     * Stores both values as given, without trimming or formatting the number.
     */
    public PhoneContact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
