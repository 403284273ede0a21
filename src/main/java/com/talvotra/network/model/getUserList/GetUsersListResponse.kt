/*
 * Top-level user-list reply; its result and status are nullable and default to null.
 */
package com.talvotra.network.model.getUserList

import com.google.gson.annotations.SerializedName

data class GetUsersListResponse(
    @SerializedName("result")
    val result: Result? = null,

    @SerializedName("status")
    val status: String? = null
)
