/*
 * Top-level performance payload that Gson splits into growth and performance sections, each
 * carrying its own chart data.
 */
package com.melmetra.fittr.consultant_enrolments.model

import com.google.gson.annotations.SerializedName

data class PerformanceModel(
    @SerializedName("growth_details")
    val growthDetails: GrowthDetails,
    @SerializedName("performance_details")
    val performanceDetails: PerformanceDetails
)
