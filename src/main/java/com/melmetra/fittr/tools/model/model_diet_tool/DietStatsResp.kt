/*
 * Maps a JSON response through Gson, pairing a list of diet chart stats, held as DayMonthItem
 * entries, with an integer total.
 */
package com.melmetra.fittr.tools.model.model_diet_tool

import com.google.gson.annotations.SerializedName
import com.melmetra.fittr.training_tool_v2.model.DayMonthItem

data class DietStatsResp(

    @SerializedName("dietchart_stats")
    val dietChartStats: ArrayList<DayMonthItem>,
    @SerializedName("total_dietchart_stats")
    val total_dietChartStats: Int
)
