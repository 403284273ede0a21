/*
 * Carries nested user data; the JSON key message is read into the property named status.
 */
package com.talvotra.network.model.getUserList

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("message")
    val status: String? = null
)
