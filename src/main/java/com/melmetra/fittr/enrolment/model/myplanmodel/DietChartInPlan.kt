/*
 * Holds one diet chart entry; url may be null, note accepts any type.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel

data class DietChartInPlan(
    val is_fittr_chart: Int,
    val name: String,
    val note: Any,
    val plan: String,
    val template_id: String,
    val url: String?,
    val type:Int

)
