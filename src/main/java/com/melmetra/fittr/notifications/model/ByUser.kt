package com.melmetra.fittr.notifications.model

import com.google.gson.annotations.SerializedName

/** The user a notification is by: who a coach can call or open from it. */
class ByUser {
    @SerializedName("uuid")
    var UUID: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("profile_picture")
    var profilePicture: String? = null
}
