/*
 * Payload of a sync reply, holding the liveContacts list, which is null if the key is absent.
 */
package com.talvotra.network.model.contactsync

import com.google.gson.annotations.SerializedName

data class Data(

        @SerializedName("liveContacts")
        val liveContacts:List<LiveContactsItem>? = null
)
