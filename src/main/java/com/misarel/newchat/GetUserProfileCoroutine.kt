/*
 * Makes each given JID a chat buddy, then fetches those users' profiles and adds the named ones as
 * local contacts before syncing them. Each API call is awaited, so requests run one after another
 * inside the caller's coroutine. Users with a null or empty name are skipped.
 */
package com.misarel.newchat

import com.misarel.extensions.logTag
import com.misarel.utils.ContactSyncUtils
import com.talvotra.MisaRelApplication
import com.talvotra.chat2.ChatRequests
import com.talvotra.network.model.buddy.MakeBuddyRequest
import com.talvotra.network.model.contactsync.AddContactsItem
import com.talvotra.network.model.getUserList.GetUsersRequest
import com.talvotra.utils.LogMessage

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getUserProfileCoroutine(profileJids: ArrayList<String>) {
    // Awaited so each buddy request completes before the user list is fetched.
    for (profileJid in profileJids) {
        val makeBuddyRequest = MakeBuddyRequest(profileJid)
        MisaRelApplication.getSdkComponent().getApiService().makeChatBuddy(makeBuddyRequest).await()
    }
    val response = MisaRelApplication.getSdkComponent().getApiService()
        .getUsersList(GetUsersRequest(profileJids)).await()
    val addContactsList = ArrayList<AddContactsItem>()
    if (response.isSuccessful) {
        // A status of "1" marks success; any other status ends quietly with nothing added, while
        // only an HTTP failure is logged.
        if ("1" == response.body()!!.status) {
            val userList = response.body()?.result?.data?.userList
            if (userList != null) {
                for (user in userList) {
                    if (!user.name.isNullOrEmpty()) {
                        ChatRequests.addContactFromUser(user.uuid!!, user.name, user.profilePicture)
                        addContactsList.add(AddContactsItem(user.uuid, user.name))
                    }
                }
            }
            if (addContactsList.isNotEmpty()) {
                // Sync runs only when at least one contact was added.
                ContactSyncUtils().syncContacts(addContactsList)
            }
        }
    } else {
        LogMessage.v(logTag, "Internal Server Error!")
    }
}
