/*
 * Wraps the list of a session's attendees in one object.
 */
package com.melmetra.fittr.livestream.model

import java.util.ArrayList

data class SessionAttendeesModel(
    val attendees:ArrayList<Attendee>
)
