/*
 * Holds a list of SlotWeekAttendance entries, empty unless one is supplied.
 */
package com.melmetra.fittr.time_slot.model

data class AttendanceList(
    val slot_week_attendance: ArrayList<SlotWeekAttendance> = arrayListOf()
)
