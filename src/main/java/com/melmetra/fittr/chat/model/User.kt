/*
 * Properties keep snake_case names, the two status flags are Ints rather than Booleans, and only
 * uuid is nullable.
 */
package com.melmetra.fittr.chat.model

data class User(
        val chat_request_accepted: Int,
        val is_invitation_sent: Int,
        val name: String,
        val profile_picture: String,
        val user_id: String,
        val username: String,
        val uuid: String?
)
