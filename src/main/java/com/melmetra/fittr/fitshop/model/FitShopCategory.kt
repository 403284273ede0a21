package com.melmetra.fittr.fitshop.model

import com.google.gson.annotations.SerializedName

/**
 * A FitShop product category; the filter sheet offers one chip per category.
 */
data class FitShopCategory(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
