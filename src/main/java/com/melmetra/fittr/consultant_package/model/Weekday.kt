/*
 * Weekday time window, with start and end kept as raw strings.
 */
package com.melmetra.fittr.consultant_package.model

import com.google.gson.annotations.SerializedName

data class Weekday(
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("start_time")
    val startTime: String
)
