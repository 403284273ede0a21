/*
 * Sends contacts to the server for sync and, for each live contact it returns, asks the chat
 * service to mark that roster entry as a live user. addToRoster wraps one uuid and name into a
 * list and launches syncContacts on a background coroutine. syncContacts checks the network,
 * builds the request, awaits the API call and routes a successful "200" body to
 * broadcastLiveContacts. Failures inside coroutines started by addToRoster reach
 * CoroutineErrorHandler, which only prints them.
 */
package com.misarel.utils

import com.misarel.extensions.logTag
import com.misarel.newchat.ChatServiceDispatcher
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.chat.util.AppLog
import com.talvotra.network.model.contactsync.AddContactsItem
import com.talvotra.network.model.contactsync.ContactSyncRequest
import com.talvotra.network.model.contactsync.LiveContactsItem
import com.talvotra.utils.LogMessage
import com.talvotra.utils.Utils
import com.talvotra.views.ToastUtils
import com.misarel.StringResourceIds
import kotlinx.coroutines.*
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Utility class for Contact Sync, allows to request server to sync contacts,
 * if live contacts found then broadcasts to UI for enabling chat option.
 */
class ContactSyncUtils : CoroutineScope {

    /**
     * Each read builds a new Job on Dispatchers.Default, so coroutines launched from this scope
     * share no parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    /**
     * Passed to launch so that exceptions thrown during sync, such as the non-null assertions
     * below, are printed and not rethrown.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler()

    /**
     * Broadcast live contacts to UI for enabling chat option
     *
     * @param liveContactsItems specifies the list of live contacts
     */
    private fun broadcastLiveContacts(liveContactsItems: List<LiveContactsItem>) {
        for (item in liveContactsItems) {
            // Sends one service request per live contact, so a list of three contacts sends three
            // requests.
            ChatServiceDispatcher.instance.sendServiceRequest("com.contus.unknown_vcard") {
                // Throws if a returned item has no mobile number, which stops the broadcast for
                // any items after it.
                it.putString("roster_jid", Utils.getJidFromUser(item.mobileNumber!!.trim(), MisaRelApplication.getAppContext()))
                it.putBoolean("is_live_user", true)
            }
        }
    }

    /**
     * Add new user to roster
     */
    fun addToRoster(uuid: String, username: String) {
        // Runs on Dispatchers.Default through this scope, so callers return at once without
        // waiting for the sync.
        launch(exceptionHandler) {
            addSingleContact(uuid, username)
        }
    }

    /**
     * Add new user to roster for contact sync
     */
    private suspend fun addSingleContact(uuid: String, userName: String) {
        val addContactsItems = ArrayList<AddContactsItem>()
        val item = AddContactsItem(uuid, userName)
        addContactsItems.add(item)
        syncContacts(addContactsItems)
    }

    /**
     * Sync To Server, And if any new users found,
     * broadcast to UI for enabling chat option
     */
    suspend fun syncContacts(contactSyncList: List<AddContactsItem>) {
        val requestedContacts = ContactSyncRequest()
        requestedContacts.addContacts = contactSyncList
        // The request only adds contacts, with an empty delete list and forceDelete off.
        requestedContacts.deleteContacts = ArrayList()
        requestedContacts.forceDelete = false

        val appContext = MisaRelApplication.getAppContext()
        if (!MessageSender.isNetworkAvailable(appContext)) {
            // Switches to the main thread because the toast is UI work and the caller runs on a
            // background dispatcher.
            withContext(Dispatchers.Main) {
                ToastUtils.showToast(MisaRelApplication.getAppContext(), MisaRelApplication.getAppContext().getString(StringResourceIds.msg_no_internet))
            }
            return
        } else {
            LogMessage.v("Requested for contact sync::::::", "contacts")
            // The network check comes first, so an empty list with no connection still shows the
            // toast.
            if (contactSyncList.isEmpty()) {
                LogMessage.i(this.logTag, "No un synced contacts found")
                return
            } else {
                val contactSyncApi = MisaRelApplication.getSdkComponent().getApiService().syncContacts(requestedContacts)
                // Suspends until the API call completes.
                val apiResponse = contactSyncApi.await()
                if (apiResponse.isSuccessful) {

                    val apiResult = apiResponse.body()!!
                    // Matches the status as text; any status other than "200" or "401" falls
                    // through and does nothing.
                    when (apiResult.status.toString()) {

                        "200" -> {
                            if (!apiResult.error) {
                                var liveContacts = apiResult.data?.liveContacts
                                // A null live list becomes empty, so the broadcast sends no
                                // requests.
                                if (liveContacts == null) {
                                    liveContacts = ArrayList()
                                }
                                broadcastLiveContacts(liveContacts)
                            }
                        }

                        "401" ->
                            LogMessage.e(this.logTag, "Token refresh error")
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        AppLog.logInfo(CallLogUtils.logTag, "Server error, kindly try again later")
                    }
                }
            }
        }
    }

    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            println("Coroutine Exception :  ${exception.message}")
        }
    }
}
