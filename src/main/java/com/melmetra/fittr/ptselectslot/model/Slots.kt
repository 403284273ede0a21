/*
 * Gson model splitting TimeSlot entries into afternoon, evening and morning lists, read from the
 * matching snake_case JSON keys.
 */
package com.melmetra.fittr.ptselectslot.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Slots(
    @SerializedName("afternoon_slots")
    val afternoonSlots: ArrayList<TimeSlot>,
    @SerializedName("evening_slots")
    val eveningSlots: ArrayList<TimeSlot>,
    @SerializedName("morning_slots")
    val morningSlots: ArrayList<TimeSlot>
) : Serializable
