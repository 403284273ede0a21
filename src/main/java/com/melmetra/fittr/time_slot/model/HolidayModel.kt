package com.melmetra.fittr.time_slot.model

/**
 * One day of the week-off picker: id 0 (Sunday) to 6, its one-letter label and whether it is off.
 */
data class HolidayModel(
    var id: Int = 0,
    var day: String = "",
    var isChecked: Boolean = false
)
