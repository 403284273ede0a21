/*
 * Groups the average, growth and positive rating figures with can_give_feedback and package_id.
 * Only avg_rating, myfeedback and rating are nullable.
 */
package com.melmetra.fittr.feedback.feedback_model

data class FeedbackRatingsModel(

    val avg_rating: String?,

    var can_give_feedback : Int,

    var package_id: Int,

    val growth_data: Float,

    val myfeedback: Myfeedback?,

    val positive_data: Float,

    val rating: List<Ratings>?

)
