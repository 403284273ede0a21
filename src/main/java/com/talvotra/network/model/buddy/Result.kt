package com.talvotra.network.model.buddy

import com.google.gson.annotations.SerializedName

/* Response data contains the message status */
data class Result(
    /** message from the Response */
    @SerializedName("message")
    val status: String? = null)
