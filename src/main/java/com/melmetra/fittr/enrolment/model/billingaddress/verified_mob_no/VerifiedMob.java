package com.melmetra.fittr.enrolment.model.billingaddress.verified_mob_no;

import com.google.gson.annotations.SerializedName;

/**
 * A verified mobile number of the user; isProfilePhone is 1 for the number on the profile.
 */
public class VerifiedMob {

    @SerializedName("phone")
    private String phone;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("is_profile_phone")
    private Integer isProfilePhone;

    public String getPhone() { return phone; }

    public String getCountryCode() { return countryCode; }

    public Integer getIsProfilePhone() { return isProfilePhone; }
}
