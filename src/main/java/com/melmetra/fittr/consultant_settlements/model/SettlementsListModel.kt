/*
 * Gson-mapped list response with a settlements array and the JSON is_valid flag, exposed as
 * isProfessionalInfoUpdated.
 */
package com.melmetra.fittr.consultant_settlements.model

import com.google.gson.annotations.SerializedName

data class SettlementsListModel(

    @SerializedName("settlements")
    val settlements: List<Settlement>,

    @SerializedName("is_valid")
    val isProfessionalInfoUpdated: Int
)
