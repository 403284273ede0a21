/*
 * Models a call log sync reply where every field may be null, including the status code.
 */
package com.talvotra.network.model.calllogsync

import com.google.gson.annotations.SerializedName

data class CallLogSyncResponse(
    @SerializedName("data")
    val data: Boolean? = null,

    @SerializedName("error")
    val error: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = null
)
