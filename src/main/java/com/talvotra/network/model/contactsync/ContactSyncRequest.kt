/*
 * Request body for a contact sync, listing contacts to add and to delete plus a forceDelete flag;
 * any field may stay null.
 */
package com.talvotra.network.model.contactsync

import com.google.gson.annotations.SerializedName

data class ContactSyncRequest(
    @SerializedName("deleteContacts")
    var deleteContacts: List<DeleteContactsItem>?=null,

    @SerializedName("forceDelete")
    var forceDelete:Boolean? = null,

    @SerializedName("addContacts")
    var addContacts: List<AddContactsItem>?=null
)
