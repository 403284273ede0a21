/*
 * Holds one time-slot category label and whether it is currently checked.
 */
package com.melmetra.fittr.time_slot.model

data class TimeslotCategoriesModel (
    var category: String = "",

    var isChecked: Boolean = false
)
