/*
 * Gson model for a price breakdown: total, tax, base, group discount as both a percentage and an
 * amount, net price and plan id. The fields are boxed, so any key missing from the JSON stays
 * null, and unboxing a getter's result into a primitive would then throw.
 */
package com.melmetra.fittr.enrolment.model.package_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CalculatePrice {
   @SerializedName("total_price")
   @Expose
   private Float totalPrice;

   @SerializedName("gst_price")
   @Expose
   private Float gstPrice;

   @SerializedName("base_price")
   @Expose
   private Float basePrice;

   @SerializedName("group_discount_percent")
   @Expose
   private Float groupDiscountPercent;

   @SerializedName("group_discount_price")
   @Expose
   private Float groupDiscountPrice;

   @SerializedName("net_price")
   @Expose
   private Float netPrice;

   @SerializedName("plan_id")
   @Expose
   private Integer planId;

   public final Float getBasePrice() {
      return basePrice;
   }

   public final Float getGroupDiscountPercent() {
      return groupDiscountPercent;
   }

   public final Float getGroupDiscountPrice() {
      return groupDiscountPrice;
   }

   public final Float getGstPrice() {
      return gstPrice;
   }

   public final Float getNetPrice() {
      return netPrice;
   }

   public final Integer getPlanId() {
      return planId;
   }

   public final Float getTotalPrice() {
      return totalPrice;
   }

   public final void setBasePrice(Float basePrice) {
      this.basePrice = basePrice;
   }

   public final void setGroupDiscountPercent(Float groupDiscountPercent) {
      this.groupDiscountPercent = groupDiscountPercent;
   }

   public final void setGroupDiscountPrice(Float groupDiscountPrice) {
      this.groupDiscountPrice = groupDiscountPrice;
   }

   public final void setGstPrice(Float gstPrice) {
      this.gstPrice = gstPrice;
   }

   public final void setNetPrice(Float netPrice) {
      this.netPrice = netPrice;
   }

   public final void setPlanId(Integer planId) {
      this.planId = planId;
   }

   public final void setTotalPrice(Float totalPrice) {
      this.totalPrice = totalPrice;
   }
}
