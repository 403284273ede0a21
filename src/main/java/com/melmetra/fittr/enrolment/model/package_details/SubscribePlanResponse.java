/*
 * Gson model for a subscription result, holding an order id and a sub id; either one is null when
 * its key is missing from the JSON.
 */
package com.melmetra.fittr.enrolment.model.package_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubscribePlanResponse {
   @SerializedName("order_id")
   @Expose
   private String orderId;

   @SerializedName("sub_id")
   @Expose
   private String subId;

   public final String getOrderId() {
      return orderId;
   }

   public final String getSubId() {
      return subId;
   }

   public final void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public final void setSubId(String subId) {
      this.subId = subId;
   }
}
