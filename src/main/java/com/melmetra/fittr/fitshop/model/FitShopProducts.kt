/*
 * Wraps a list response of products, together with a count that is parsed but private, so callers
 * see only the list.
 */
package com.melmetra.fittr.fitshop.model

import com.google.gson.annotations.SerializedName

data class FitShopProducts(
        @SerializedName("products") val products: ArrayList<FitShopProduct>,
        @SerializedName("total_count") private val totalCount: Int = 0
)
