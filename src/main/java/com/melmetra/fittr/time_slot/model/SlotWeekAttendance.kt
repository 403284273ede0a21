package com.melmetra.fittr.time_slot.model

/**
 * The attendance of one subscription week; isExpanded is the local state of its header row.
 */
data class SlotWeekAttendance(
    val subs_duration: String,
    val attendance_list: ArrayList<Attendance> = arrayListOf(),
    var isExpanded: Boolean = false
)
