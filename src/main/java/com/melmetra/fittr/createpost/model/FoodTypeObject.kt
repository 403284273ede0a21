/*
 * Nullable food type paired with a checked flag that starts false.
 */
package com.melmetra.fittr.createpost.model

data class FoodTypeObject (
    var foodType: String? = null,
    var isCheckedFlag: Boolean= false
)
