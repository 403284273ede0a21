/*
 * Maps one pending request's JSON keys to Kotlin names, such as "user_id" to userID and
 * "invitation_msg" to invitationMessage; only the invitation message is nullable.
 */
package com.melmetra.fittr.chat.model

import com.google.gson.annotations.SerializedName

data class PendingChatRequest(
    @SerializedName("user_id")
    val userID: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("profile_picture")
    val profilePicture: String,
    @SerializedName("invitation_msg")
    val invitationMessage: String?
)
