/*
 * Holds a mutable list of Attendance entries, empty by default.
 */
package com.melmetra.fittr.time_slot.model

data class AttendanceListModel(
    var attendance_list: ArrayList<Attendance> = arrayListOf()
)
