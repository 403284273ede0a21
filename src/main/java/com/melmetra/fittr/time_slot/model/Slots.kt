package com.melmetra.fittr.time_slot.model

/**
 * One time of the coach's day for a category. is_booked: taken by some category;
 * is_current_category: taken by the category being edited; selected: the local pick.
 */
data class Slots(
    val id: Int,
    val is_booked: Boolean,
    val is_current_category: Boolean,
    val slot_time: String?,
    var selected: Boolean = false
)
