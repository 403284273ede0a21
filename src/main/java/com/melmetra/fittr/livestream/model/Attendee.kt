/*
 * Immutable record of one session attendee; none of its fields accept null.
 */
package com.melmetra.fittr.livestream.model

data class Attendee(
        val corporate_tag: String,
        val following_status: Int,
        val is_coach: Int,
        val name: String,
        val profile_picture: String,
        val user_id: String,
        val username: String
)
