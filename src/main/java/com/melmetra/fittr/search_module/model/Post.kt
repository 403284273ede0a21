/*
 * Holds one group of posts from a search response, with its PostDetails entries.
 */
package com.melmetra.fittr.search_module.model

import com.google.gson.annotations.SerializedName

data class Post(
    val key: String,
    val value: String,
    @SerializedName("list")
    val list: List<PostDetails>
)
