/*
 * Carries a template id, one source date, a list of target dates and a timezone.
 */
package com.melmetra.fittr.tools.model.model_diet_tool

data class CopyToMultipleDays(
    val from_date: String,
    val template_id: Int,
    val timezone: String,
    val to_dates: List<String>
)
