package com.talvotra.network.model.getUserList

import com.google.gson.annotations.SerializedName

/**
 * Both the list and each entry may be null, so check each one.
 */
data class Data(
    @SerializedName("user_list")
    val userList: List<UserItem?>? = null
)
