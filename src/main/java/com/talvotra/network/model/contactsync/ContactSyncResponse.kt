/*
 * Envelope of a sync reply: error is non-null and defaults to false, while data, message and
 * status may be null.
 */
package com.talvotra.network.model.contactsync

import com.google.gson.annotations.SerializedName

data class ContactSyncResponse(

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("error")
    val error: Boolean = false,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = null
)
