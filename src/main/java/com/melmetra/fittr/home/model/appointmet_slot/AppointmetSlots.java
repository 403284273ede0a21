/*
 * Wraps the JSON "slots" array for Gson; getSlots returns null when the key is absent, since the
 * field has no initializer.
 */
package com.melmetra.fittr.home.model.appointmet_slot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AppointmetSlots {
    @Expose
    @SerializedName("slots")
    private  ArrayList<AppointmentSlot> slots;

    public final  ArrayList<AppointmentSlot> getSlots() {
        return this.slots;
    }
}
