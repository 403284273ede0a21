/*
 * Gson maps the "users" array to a list of ChatUser and "message" to a string.
 */
package com.melmetra.fittr.chat.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ChatUsersResponse(
    @SerializedName("users")
    val users: ArrayList<ChatUser>,
    @SerializedName("message")
    val message: String
)
