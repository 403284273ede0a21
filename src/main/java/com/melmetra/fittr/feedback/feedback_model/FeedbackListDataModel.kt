/*
 * Maps one feedback entry read through Gson. Each property is bound by SerializedName to a JSON
 * key of the same name, and the trainee's details come as a nested FeedbackTraineeModel.
 */
package com.melmetra.fittr.feedback.feedback_model

import com.google.gson.annotations.SerializedName

data class FeedbackListDataModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("trainee_id")
    val trainee_id: Int,

    @SerializedName("trainer_id")
    val trainer_id: Int,

    @SerializedName("rating")
    val rating: String,

    @SerializedName("feedback")
    val feedback: String,

    @SerializedName("post_date")
    val post_date: Long,

    @SerializedName("user_trainee")
    val user_trainee: FeedbackTraineeModel

)
