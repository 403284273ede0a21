/*
 * Splits availability into a weekday time window and a weekend time window.
 */
package com.melmetra.fittr.consultant_package.model

import com.google.gson.annotations.SerializedName

data class Timings(
    @SerializedName("weekday")
    val weekday: Weekday,
    @SerializedName("weekend")
    val weekend: Weekend
)
