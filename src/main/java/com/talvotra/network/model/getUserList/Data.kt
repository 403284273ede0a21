package com.talvotra.network.model.getUserList

import com.google.gson.annotations.SerializedName

/**
 * The list may be null when the server sends none.
 */
data class Data(
    @SerializedName("user_list")
    val userList: List<UserItem>? = null
)
