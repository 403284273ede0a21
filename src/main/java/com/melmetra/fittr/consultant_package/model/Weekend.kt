/*
 * Weekend time window, the same shape as Weekday, with times left unparsed.
 */
package com.melmetra.fittr.consultant_package.model

import com.google.gson.annotations.SerializedName

data class Weekend(
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("start_time")
    val startTime: String
)
