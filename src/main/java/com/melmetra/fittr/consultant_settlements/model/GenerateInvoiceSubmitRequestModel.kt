/*
 * Gson-mapped request body that pairs an InvoiceDetailsPreview, which has no timezone, with a
 * filename string.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

data class GenerateInvoiceSubmitRequestModel(

    @SerializedName("invoice_details")
 val invoiceDetails: InvoiceDetailsPreview,

    @SerializedName("filename")
val filename: String

)
