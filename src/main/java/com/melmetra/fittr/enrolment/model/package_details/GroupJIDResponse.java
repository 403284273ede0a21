/*
 * Gson model carrying one group_jid string, which is null when the key is absent.
 */
package com.melmetra.fittr.enrolment.model.package_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GroupJIDResponse {
   @SerializedName("group_jid")
   @Expose
   private String groupJID;

   public final String getGroupJID() {
      return groupJID;
   }

   public final void setGroupJID(String groupJID) {
      this.groupJID = groupJID;
   }
}
