/*
 * Describes one package as read by Gson: price and currency, duration, included items, timing
 * strings, a title and two description fields.
 */
package com.melmetra.fittr.consultant_package.model

import com.google.gson.annotations.SerializedName

/**
 * The "description" key holds an Int, while text comes from "pack_des", which defaults to empty;
 * the price stays a string.
 */
data class Package(
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("currency_symbol")
    val currencySymbol: String,
    @SerializedName("description")
    val description: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("package_id")
    val packageId: Int,
    @SerializedName("package_includes")
    val packageIncludes: List<String>,
    @SerializedName("timings")
    val timings: List<String>,
    @SerializedName("title")
    val title: String,
    @SerializedName("package_price")
    val price: String,

    @SerializedName("pack_des")
    val packageDescription: String = ""
)
