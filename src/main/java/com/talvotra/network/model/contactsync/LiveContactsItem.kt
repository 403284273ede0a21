/*
 * One entry of the reply's liveContacts list, with the same two nullable keys as the request
 * items.
 */
package com.talvotra.network.model.contactsync

import com.google.gson.annotations.SerializedName

data class LiveContactsItem(

    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,

    @SerializedName("name")
    val name: String? = null
)
