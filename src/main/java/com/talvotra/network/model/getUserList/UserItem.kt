/*
 * One user entry in the list; each field is a nullable string tied to its snake_case JSON key, and
 * each defaults to null.
 */
package com.talvotra.network.model.getUserList

import com.google.gson.annotations.SerializedName

data class UserItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("profile_picture")
    val profilePicture: String? = null,

    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("corporate_tag")
    val corporateTag: String? = null
)
