/*
 * Gson-mapped request body that wraps an InvoiceDetails under the JSON key invoice_details.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

data class GenerateInvoicePreviewRequestModel(

    @SerializedName("invoice_details")
 val invoiceDetails: InvoiceDetails

)
