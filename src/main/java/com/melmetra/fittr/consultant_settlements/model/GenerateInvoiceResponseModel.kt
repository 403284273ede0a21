/*
 * Gson-mapped response that holds is_submitted as an Int and a UrlData object read from url_data.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

data class GenerateInvoiceResponseModel(

    @SerializedName("is_submitted")
    val is_submitted: Int,

    @SerializedName("url_data")
    val url_data: UrlData,
)
