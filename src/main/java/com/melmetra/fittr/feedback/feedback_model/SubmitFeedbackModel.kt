/*
 * Pairs a Data payload with a message string.
 */
package com.melmetra.fittr.feedback.feedback_model

data class SubmitFeedbackModel(
	val data: Data,
	val message: String
)
