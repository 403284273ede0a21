/*
 * A food report body whose id defaults to 0 and whose types and comment default to null.
 */
package com.melmetra.fittr.search_module.model

data class ReportFoodModel(
    var food_item_id : Int = 0,
    var report_type: ArrayList<String>? = null,
    var comment: String? = null
)
