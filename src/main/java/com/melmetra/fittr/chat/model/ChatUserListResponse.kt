/*
 * Gson maps "user_list" to users and "deleted_user_list" to id strings; the deleted list is
 * nullable, so it may be absent.
 */
package com.melmetra.fittr.chat.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ChatUserListResponse(
    @SerializedName("user_list")
    val users: ArrayList<ChatUser>,
    @SerializedName("deleted_user_list")
    val deletedUsers: ArrayList<String>?
)
