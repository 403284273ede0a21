/*
 * Holds one help tutorial video: Gson maps each JSON key, such as video_link, onto its camel-case
 * property, and every field is a mutable string.
 */
package com.melmetra.fittr.helpandsupport.model

import com.google.gson.annotations.SerializedName

data class TutorialModel(
        @SerializedName("id")
        var id: String,
        @SerializedName("title")
        var title: String,
        @SerializedName("video_link")
        var videoLink: String,
        @SerializedName("video_id")
        var videoId: String,
        @SerializedName("thumbnail_url")
        var thumbnailUrl: String
)
