/*
 * Gson maps each user entry in a search response, and every JSON key matches its property name.
 */
package com.melmetra.fittr.search_module.model

import com.google.gson.annotations.SerializedName

data class UserDetails(
    @SerializedName("bio")
    val bio: Any,
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: Any,
    @SerializedName("country_obj")
    val country_obj: CountryObj,
    @SerializedName("is_coach")
    val is_coach: Int,
    @SerializedName("is_trainer")
    val is_trainer: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("profile_picture")
    val profile_picture: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("username")
    val username: String
)
