package com.melmetra.fittr.enrolment.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A coupon offered for a package: its code, a title and the lines describing it.
 */
public class CouponCode {

    @SerializedName("coupon_name")
    private String couponName;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private ArrayList<String> description = new ArrayList<>();

    public String getCouponName() { return couponName; }

    public String getTitle() { return title; }

    public ArrayList<String> getDescription() { return description; }
}
