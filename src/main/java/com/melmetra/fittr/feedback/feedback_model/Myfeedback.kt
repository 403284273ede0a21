/*
 * Holds one feedback entry. post_date may be null.
 */
package com.melmetra.fittr.feedback.feedback_model

data class Myfeedback(
	val feedback: String,
	val feedback_id: Int,
	val post_date: Int?,
	val rating: Float
)
