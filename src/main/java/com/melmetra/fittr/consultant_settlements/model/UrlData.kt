/*
 * Gson-mapped file name and URL, each defaulting to an empty string.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

data class UrlData(
    @SerializedName("filename")
    var filename: String = "",
    @SerializedName("url")
    var url: String = "",
)
