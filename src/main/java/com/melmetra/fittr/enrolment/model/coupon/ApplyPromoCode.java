package com.melmetra.fittr.enrolment.model.coupon;

/**
 * The payment_details sent to apply a promo code; serialized with Gson's default field names.
 */
public class ApplyPromoCode {

    private String promocode;

    private String packageId;

    private String trainerId;

    private float finalPackagePrice;

    public String getPromocode() { return promocode; }

    public void setPromocode(String promocode) { this.promocode = promocode; }

    public void setPackageId(String packageId) { this.packageId = packageId; }

    public void setTrainerId(String trainerId) { this.trainerId = trainerId; }

    public void setFinalPackagePrice(float finalPackagePrice) { this.finalPackagePrice = finalPackagePrice; }
}
