/*
 * Carries a food item id, its source and destination meal types, a date and a timezone.
 */
package com.melmetra.fittr.tools.model.model_diet_tool

data class CopyFoodItem(
    val date: String,
    val dest_meal_type: String,
    val food_item_id: Int,
    val meal_type: String,
    val timezone: String
)
