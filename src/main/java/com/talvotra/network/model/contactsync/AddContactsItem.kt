/*
 * One contact to add during sync, serialized by Gson under the keys mobileNumber and name.
 */
package com.talvotra.network.model.contactsync

import com.google.gson.annotations.SerializedName

data class AddContactsItem(

    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,

    @SerializedName("name")
    val name: String? = null
)
