package com.melmetra.fittr.time_slot.model

import java.io.Serializable

/**
 * The primary client of one PT slot with the partners of the package. The person fields are vars
 * because the coach screen swaps the primary client with a partner in place.
 */
data class GroupDetail(
    var name: String?,
    var email: String?,
    var phone: String?,
    var profile_picture: String?,
    var user_id: Int,
    var uuid: String?,
    val group_jid: String?,
    val renewal_msg: String?,
    val subscribed_date: String?,
    val time: String?,
    val partners: ArrayList<Partner> = arrayListOf()
) : Serializable
