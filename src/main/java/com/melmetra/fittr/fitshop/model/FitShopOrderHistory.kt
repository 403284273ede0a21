/*
 * Wraps a list of orders together with the server's total count, which is kept as a String.
 */
package com.melmetra.fittr.fitshop.model

import com.google.gson.annotations.SerializedName

data class FitShopOrderHistory (
    @SerializedName("orders")
    val orders: ArrayList<FitShopOrder>,
    @SerializedName("total_count")
    val totalCount: String
)
