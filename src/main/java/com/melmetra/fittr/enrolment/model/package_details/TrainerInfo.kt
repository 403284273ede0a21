/*
 * Gson-mapped trainer record in which only avgrating is declared nullable, while the other five
 * strings are non-null, and it is Serializable so it can nest in PackageDetailsResponse.
 */
package com.melmetra.fittr.enrolment.model.package_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrainerInfo(
    @SerializedName("avgrating")
    val avgrating: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("profile_picture")
    val profilePicture: String,
    @SerializedName("rating")
    val rating: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("uuid")
    val uuid: String
): Serializable
