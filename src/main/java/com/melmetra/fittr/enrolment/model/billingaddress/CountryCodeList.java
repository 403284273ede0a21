package com.melmetra.fittr.enrolment.model.billingaddress;

import java.util.ArrayList;

/**
 * The countries reply of the phone-number picker.
 */
public class CountryCodeList {
    private ArrayList<CountryCode> countries = new ArrayList<>();

    public ArrayList<CountryCode> getCountries() {
        return countries;
    }
}
