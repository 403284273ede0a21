/*
 * Holds a server reply with a message and an is_overriding integer flag, mapped by Gson.
 */
package com.melmetra.fittr.consultant.model

import com.google.gson.annotations.SerializedName

data class OverloadingChartResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("is_overriding")
    val isOverriding: Int
)
