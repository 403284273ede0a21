/*
 * Maps one diet chart stat point through Gson; its unit is typed Any, so any JSON value type fits
 * there.
 */
package com.melmetra.fittr.tools.model.model_diet_tool

import com.google.gson.annotations.SerializedName

data class DietchartStat(
    @SerializedName("full_month")
    val full_month: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("unit")
    val unit: Any,
    @SerializedName("val")
    val value: Int
)
