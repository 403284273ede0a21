package com.melmetra.fittr.time_slot.model

/**
 * The coach's slots for one category.
 */
data class TimeSlotModel(
    val slot_details: SlotDetails
)

/**
 * holiday_id: the week-off day ids (0 = Sunday); has_active_client 1 locks the week-off days.
 */
data class SlotDetails(
    var slots: ArrayList<Slots>?,
    val holiday_id: ArrayList<Int>?,
    val has_active_client: Int
)
