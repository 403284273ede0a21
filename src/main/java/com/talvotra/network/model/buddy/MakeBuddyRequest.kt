package com.talvotra.network.model.buddy

import com.google.gson.annotations.SerializedName

/* Request for make the User as a Buddy */
data class MakeBuddyRequest(
    /* UUID of the target user */
    @SerializedName("to_uuid")
    var uuid: String? = null
)
