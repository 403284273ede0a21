/*
 * Wraps the FeedbackListDataModel entries that Gson reads from the JSON key "feedback".
 */
package com.melmetra.fittr.feedback.feedback_model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FeedbackModel(

    @SerializedName("feedback")

    val feedbackListDataModel : ArrayList<FeedbackListDataModel>
)
