/*
 * Wraps a list of DietChartInPlan entries together with a message string.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel

data class GetClientDietChart(
    val diet_charts: List<DietChartInPlan>,
    val message: String
)
