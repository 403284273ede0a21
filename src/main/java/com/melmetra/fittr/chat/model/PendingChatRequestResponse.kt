/*
 * Gson maps the "requests" array to a list of PendingChatRequest and "message" to a string.
 */
package com.melmetra.fittr.chat.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PendingChatRequestResponse(
    @SerializedName("requests")
    val requests: ArrayList<PendingChatRequest>,
    @SerializedName("message")
    val message: String
)
