/*
 * Holds one labelled chart series, with its integer points read by Gson from the "val" key.
 */
package com.melmetra.fittr.consultant_enrolments.model

import com.google.gson.annotations.SerializedName

data class ChartDetailX(
    @SerializedName("label")
    val label: String,
    @SerializedName("val")
    val values: List<Int>
)
