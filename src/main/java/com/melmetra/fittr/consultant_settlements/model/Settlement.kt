/*
 * Gson-mapped record of one settlement entry, where each camelCase property reads its snake_case
 * JSON key, for example total_price into totalPrice.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

/**
 * totalPrice, withdrawDt, withdrawId, filename and period stay as raw strings, while withdrawAmt
 * is an Int, so callers must parse or format them.
 */
data class Settlement(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("total_price")
    val totalPrice: String,
    @SerializedName("trainer_id")
    val trainerId: Int,
    @SerializedName("withdraw_amt")
    val withdrawAmt: Int,
    @SerializedName("withdraw_dt")
    val withdrawDt: String,
    @SerializedName("withdraw_id")
    val withdrawId: String,

    @SerializedName("filename")
    val filename: String,

    @SerializedName("period")
    val period: String

)
