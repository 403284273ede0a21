package com.melmetra.fittr.time_slot.model

/**
 * One person of the flattened list of a slot (coach or client first, then partners); selected
 * marks the row picked in the list.
 */
data class GroupDetails(
    val email: String?,
    val name: String?,
    val phone: String,
    val profile_picture: String,
    val user_id: Int,
    val uuid: String?,
    var selected: Boolean
)
