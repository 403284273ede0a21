/*
 * Holds a read-only list of User records without any serialized-name annotations.
 */
package com.melmetra.fittr.chat.model

data class ParticipantListModel(
        val users: List<User>
)
