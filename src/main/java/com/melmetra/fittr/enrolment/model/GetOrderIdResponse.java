/*
 * Carries the order and payment details decoded from a server response: order id, price, payment
 * modes, gateway tokens and URLs, and currency. Gson fills the fields by their serialized names,
 * and the Parcelable methods let an instance be handed between Android components. The Parcel
 * constructor and writeToParcel walk the same nine fields in the same order, so a written instance
 * reads back field for field.
 */
package com.melmetra.fittr.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOrderIdResponse implements Parcelable {

    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("package_price")
    private float packagePrice;
    @Expose
    @SerializedName("payment_modes")
    private String paymentModes;
    @Expose
    @SerializedName("return_url")
    private String returnUrl;
    @Expose
    @SerializedName("cftoken")
    private String cfToken;
    @Expose
    @SerializedName("razorpay_order_id")
    private String razorpayOrderId;
    @Expose
    @SerializedName("txn_token_id")
    private String txnTokenId;
    @Expose
    @SerializedName("callback_url")
    private String callbackUrl;
    @Expose
    @SerializedName("currency")
    private String currency;

    public GetOrderIdResponse() {
    }

    /**
     * Reads must follow writeToParcel exactly. Adding, removing or reordering a field in one
     * method but not the other shifts every later value; for example, dropping paymentModes from
     * the writes would load the return URL into paymentModes here.
     */
    protected GetOrderIdResponse(Parcel in) {
        orderId = in.readString();
        packagePrice = in.readFloat();
        paymentModes = in.readString();
        returnUrl = in.readString();
        cfToken = in.readString();
        razorpayOrderId = in.readString();
        txnTokenId = in.readString();
        callbackUrl = in.readString();
        currency = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<GetOrderIdResponse> CREATOR = new Creator<GetOrderIdResponse>() {
        @Override
        public GetOrderIdResponse createFromParcel(Parcel in) {
            return new GetOrderIdResponse(in);
        }

        @Override
        public GetOrderIdResponse[] newArray(int size) {
            return new GetOrderIdResponse[size];
        }
    };

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCfToken() {
        return cfToken;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getPackagePrice() {
        return packagePrice;
    }

    public String getPaymentModes() {
        return paymentModes;
    }

    public String getRazorpayOrderId() {
        return razorpayOrderId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getTxnTokenId() {
        return txnTokenId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCfToken(String cfToken) {
        this.cfToken = cfToken;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackagePrice(float packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPaymentModes(String paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setRazorpayOrderId(String razorpayOrderId) {
        this.razorpayOrderId = razorpayOrderId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setTxnTokenId(String txnTokenId) {
        this.txnTokenId = txnTokenId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing token or URL travels as null and comes back as
        // null.
        dest.writeString(orderId);
        dest.writeFloat(packagePrice);
        dest.writeString(paymentModes);
        dest.writeString(returnUrl);
        dest.writeString(cfToken);
        dest.writeString(razorpayOrderId);
        dest.writeString(txnTokenId);
        dest.writeString(callbackUrl);
        dest.writeString(currency);
    }
}
