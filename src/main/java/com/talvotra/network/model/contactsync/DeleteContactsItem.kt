/*
 * One contact to remove during sync, keyed by mobileNumber and name, the same keys as an added
 * contact.
 */
package com.talvotra.network.model.contactsync

import com.google.gson.annotations.SerializedName

data class DeleteContactsItem(
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,

    @SerializedName("name")
    val name: String? = null
)
