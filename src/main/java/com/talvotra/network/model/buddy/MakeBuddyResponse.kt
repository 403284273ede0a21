package com.talvotra.network.model.buddy

import com.google.gson.annotations.SerializedName

/* Response for make the User as a Buddy */
data class MakeBuddyResponse(
    /** wrapper data class from the response */
    @SerializedName("result")
    val result: Result? = null,

    /** status from the Response */
    @SerializedName("status")
    val status: String? = null
)
