/*
 * Gson-mapped count and rating pair, both mutable; count defaults to zero.
 */
package com.melmetra.fittr.feedback.feedback_model

import com.google.gson.annotations.SerializedName

data class Rating(
@SerializedName("count")
var count: Int=0,
@SerializedName("rating")
var rating: Int
)
