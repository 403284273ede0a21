/*
 * Month and year only, the InvoiceDetails fields minus timezone, as nested in
 * GenerateInvoiceSubmitRequestModel.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

data class InvoiceDetailsPreview(

    @SerializedName("month")
 val month: Int,

    @SerializedName("year")
 val year: Int
)
