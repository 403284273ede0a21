package com.melmetra.fittr.time_slot.model

/**
 * Snake_case names match the payload keys. is_attended is parsed as text.
 */
data class Attendance(
    val day: String,
    val is_attended: String // string, not int
)
