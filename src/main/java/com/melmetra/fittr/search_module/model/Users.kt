/*
 * Users group of a search response, with a key, a value and a mutable ArrayList of UserDetails.
 */
package com.melmetra.fittr.search_module.model

import com.google.gson.annotations.SerializedName

data class Users(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("list")
    val list: ArrayList<UserDetails>
)
