/*
 * Holds the growth section: chart points as InsightsValue items and a growth count kept as a
 * string, with "0" as its default.
 */
package com.melmetra.fittr.consultant_enrolments.model

import com.google.gson.annotations.SerializedName
import com.melmetra.fittr.enrolment.model.insights.InsightsValue

data class GrowthDetails(
    @SerializedName("chart_details")
    val chartDetails: List<InsightsValue>,
    @SerializedName("growth_count")
    val growthCount: String = "0"
)
