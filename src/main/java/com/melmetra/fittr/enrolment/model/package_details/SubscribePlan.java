/*
 * Gson model for a subscription request: billing address id, plan id, slot id and a list of
 * partner strings. The boxed ids stay null unless set, and the partner list is stored and returned
 * by reference, not copied.
 */
package com.melmetra.fittr.enrolment.model.package_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubscribePlan {
   @SerializedName("billing_address_id")
   @Expose
   private Integer billingAddressId;

   @SerializedName("partners")
   @Expose
   private List<String> partners;

   @SerializedName("plan_id")
   @Expose
   private Integer planId;

   @SerializedName("slot_id")
   @Expose
   private Integer slotId;

   public final Integer getBillingAddressId() {
      return billingAddressId;
   }

   public final List<String> getPartners() {
      return partners;
   }

   public final Integer getPlanId() {
      return planId;
   }

   public final Integer getSlotId() {
      return slotId;
   }

   public final void setBillingAddressId(Integer billingAddressId) {
      this.billingAddressId = billingAddressId;
   }

   public final void setPartners(List<String> partners) {
      this.partners = partners;
   }

   public final void setPlanId(Integer planId) {
      this.planId = planId;
   }

   public final void setSlotId(Integer slotId) {
      this.slotId = slotId;
   }
}
