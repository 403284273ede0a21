/*
 * Immutable count and rating pair, mapped by field name alone.
 */
package com.melmetra.fittr.feedback.feedback_model

data class Ratings(
	val count: Int,
	val rating: Int
)
