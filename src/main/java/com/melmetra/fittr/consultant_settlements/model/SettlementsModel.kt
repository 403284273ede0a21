package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

// settlement de tails data out put from api
data class SettlementsModel(
    @SerializedName("consultant_change")
    var consultantChange: String = "0",

    @SerializedName("growth")
    var growth: String = "0",

    @SerializedName("gst_payable")
    var gstPayable: String = "0",

    @SerializedName("deposit_amount")
    var netEarnings: String = "0",

    @SerializedName("new_clients")
    var newClients: String = "0",

    @SerializedName("refunds")
    var refunds: String = "0",

    @SerializedName("renewals")
    var renewals: String = "0",

    @SerializedName("settled_amount")
    var settledAmount: String  = "0",

    @SerializedName("squats_commission")
    var squatsCommission: String = "0",

    @SerializedName("tds_payable")
    var tdsPayable: String = "0"
)
