/*
 * Gson fills this from the search response as a list of post groups plus one Users group.
 */
package com.melmetra.fittr.search_module.model

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("posts")
    val posts: List<Post>,
    @SerializedName("users")
    val users: Users
)
