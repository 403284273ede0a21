/*
 * Month, year and timezone for invoice requests, written by Gson under JSON keys with the same
 * lowercase names.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

data class InvoiceDetails(

    @SerializedName("month")
 val month: Int,

    @SerializedName("year")
 val year: Int,

    @SerializedName("timezone")
 val timezone: String

)
