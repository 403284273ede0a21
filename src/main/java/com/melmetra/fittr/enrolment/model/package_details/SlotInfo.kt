/*
 * Gson-mapped slot record that keeps duration, time and timezone as raw strings and is
 * Serializable so it can nest in PackageDetailsResponse.
 */
package com.melmetra.fittr.enrolment.model.package_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SlotInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("slot_duration")
    val slotDuration: String,
    @SerializedName("slot_time")
    val slotTime: String,
    @SerializedName("slot_timezone")
    val slotTimezone: String
): Serializable
