/*
 * Holds the performance section: labelled ChartDetailX series plus a statistics value kept as a
 * string.
 */
package com.melmetra.fittr.consultant_enrolments.model

import com.google.gson.annotations.SerializedName

data class PerformanceDetails(
    @SerializedName("chart_details")
    val chartDetails: List<ChartDetailX>,
    @SerializedName("performance_stats")
    val performanceStats: String
)
