/*
 * Gson maps this trainee profile from snake_case JSON keys. Only profile_picture may be null;
 * every other field must arrive, including gender.
 */
package com.melmetra.fittr.feedback.feedback_model

import com.google.gson.annotations.SerializedName

data class FeedbackTraineeModel(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("profile_picture")
    val profile_picture: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone_number")
    val phone_number: String,
    @SerializedName("country_code")
    val country_code: String,
    @SerializedName("city")
    val city: String,


    @SerializedName("gender")
    val gender: String
)
