/*
 * Holds the result of applying a promo code: the discount, the package price before and after, and
 * the code itself. Gson fills each field from the JSON key named in its @SerializedName, and a key
 * missing from the JSON leaves a price at zero or the code null. The object also travels between
 * Android components as a Parcel.
 */
package com.melmetra.fittr.enrolment.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ApplyCouponResponse implements Parcelable {

    public ApplyCouponResponse() {
    }

    /**
     * Android finds this static field by name when unparcelling, and it rebuilds each instance
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ApplyCouponResponse> CREATOR = new Parcelable.Creator<ApplyCouponResponse>() {

        @Override
        public ApplyCouponResponse createFromParcel(Parcel source) {
            return new ApplyCouponResponse(source);
        }


        @Override
        public ApplyCouponResponse[] newArray(int size) {
            return new ApplyCouponResponse[size];
        }
    };

    @SerializedName("discount")
    @Expose
    private float discount;
    @SerializedName("old_package_price")
    @Expose
    private float oldPackagePrice;
    @SerializedName("new_package_price")
    @Expose
    private float newPackagePrice;
    @SerializedName("promocode")
    @Expose
    private String promocode;

    /**
     * Rounds the stored discount to at most two decimals by formatting and parsing again. For
     * example, 3.14159 formats as "3.14" and gives 3.14f, while 7.0 formats as "7" and gives 7.0f.
     */
    public float getDiscount() {
        // Fixed symbols so the formatted text always parses back as a float
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(decimalFormat.format(discount));
    }

    public float getNewPackagePrice() {
        return newPackagePrice;
    }

    public String getPromocode() {
        return promocode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout, and the Parcel constructor must read the
        // fields back in the same order. oldPackagePrice has no getter but is still carried
        // across.
        dest.writeFloat(this.discount);
        dest.writeFloat(this.oldPackagePrice);
        dest.writeFloat(this.newPackagePrice);
        dest.writeString(this.promocode);
    }

    protected ApplyCouponResponse(Parcel in) {
        this.discount = in.readFloat();
        this.oldPackagePrice = in.readFloat();
        this.newPackagePrice = in.readFloat();
        this.promocode = in.readString();
    }
}
