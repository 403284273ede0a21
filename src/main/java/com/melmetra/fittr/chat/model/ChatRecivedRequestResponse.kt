/*
 * Gson maps the JSON "requests" array to a list of ChatRequestUser and "message" to a string.
 */
package com.melmetra.fittr.chat.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ChatRecivedRequestResponse(
    @SerializedName("requests")
    val requests: ArrayList<ChatRequestUser>,
    @SerializedName("message")
    val message: String
)
