/*
 * Gson model of a time-slot response: the grouped Slots and a nullable holiday string,
 * Serializable.
 */
package com.melmetra.fittr.ptselectslot.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CoachTimeSlotResp(
    @SerializedName("slots")
    val slots: Slots,
    @SerializedName("holiday")
    val holiday: String?
) : Serializable
