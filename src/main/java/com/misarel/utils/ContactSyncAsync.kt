/*
 * Synchronises the device's phone contacts with the server's contact list and the local roster.
 * start checks for a network connection and a live context, snapshots the roster, reads the device
 * contacts and lets computeContactDiff fill the add and delete lists of one ContactSyncRequest.
 * The request is sent only when either list has entries, and a successful response then drives
 * handleLiveContacts. The lists, map and flag are instance state filled while start runs, so the
 * diff must come before the request and the response handling. Each outcome start reaches is
 * reported through ContactSyncCallback on the main dispatcher, while a cancellation is rethrown.
 */
package com.misarel.utils

import android.annotation.SuppressLint
import android.content.Context
import com.misarel.R
import com.misarel.extensions.logTag
import com.misarel.newchat.ChatServiceDispatcher
import com.talvotra.MisaRelApplication
import com.talvotra.api.ApiCalls
import com.talvotra.chat.util.AppLog
import com.talvotra.data.DataManager
import com.talvotra.MessageSender.isNetworkAvailable
import com.talvotra.models.LocalContact
import com.talvotra.network.model.contactsync.AddContactsItem
import com.talvotra.network.model.contactsync.ContactSyncRequest
import com.talvotra.network.model.contactsync.DeleteContactsItem
import com.talvotra.network.model.contactsync.LiveContactsItem
import com.talvotra.utils.ContactSelection
import com.talvotra.utils.LogMessage
import com.talvotra.utils.Utils
import com.talvotra.views.ToastUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * forceSync picks the path in computeContactDiff: true sends every device contact as an add with
 * forceDelete set, while false sends only the differences against the stored rosters.
 */
class ContactSyncAsync(
    private val apiCalls: ApiCalls,
    private val context: Context,
    private val contactSyncSuccess: ContactSyncCallback, private val forceSync: Boolean
) {

    /**
     * A fun interface, so callers can pass a lambda, and start invokes it on the main dispatcher.
     */
    fun interface ContactSyncCallback {
        fun onSyncResult(success: Boolean)
    }

    /**
     * Set by computeContactDiff whenever it finds a difference; when both lists stay empty, start
     * reports this flag as the result instead of calling the server.
     */
    private var hasChanges: Boolean = false

    /**
     * start reads this before doing any work and reports false if the reference has been cleared.
     */
    private val contextRef = WeakReference(context)

    private var deviceContacts = ArrayList<LocalContact>()

    private val addContacts = ArrayList<AddContactsItem>()

    private val deleteContacts = ArrayList<DeleteContactsItem>()

    /**
     * Snapshot built in start, holding each roster's nickname or, without a vcard, the id taken
     * from its jid, and used only by the final name check in computeContactDiff.
     */
    private var rosterContacts = ArrayList<LocalContact>()

    // jid -> (first: live contact in the roster, second: present in the device contacts)
    private val rosterStatusMap = HashMap<String, Pair<Boolean, Boolean>>()

    /**
     * Filled by computeContactDiff and sent as the body of syncContacts.
     */
    private val contactSyncRequest = ContactSyncRequest()

    /**
     * Removes the deleted contacts from the roster and requests the vcards of the live contacts.
     */
    private fun handleLiveContacts(liveContactsItem: List<LiveContactsItem>) {


        LogMessage.d(
            logTag,
            "Contacts Sync liveContactsItem:" + liveContactsItem.size
        )

        // Deletions found by the diff are applied to the local roster only here, after the server
        // accepted the request, by mapping each phone number back to a jid.
        deleteContacts.forEach {
            DataManager.rosterManager.deleteAllRoster(
                Utils.getJidFromPhoneNumber(
                    MisaRelApplication.getAppContext(),
                    it.mobileNumber!!.trim()
                )
            )
        }

        //For Add
        liveContactsItem.forEach {
            // Sends one service request per live contact, with its jid built from the trimmed
            // number and flagged as a live user.
            ChatServiceDispatcher.instance.sendServiceRequest("com.contus.unknown_vcard") { extras ->
                extras.putString(
                    "roster_jid",
                    Utils.getJidFromPhoneNumber(
                        MisaRelApplication.getAppContext(),
                        it.mobileNumber!!.trim()
                    )
                )
                extras.putBoolean("is_live_user", true)
            }
        }

    }

    /**
     * Find difference in roster and local device contacts.
     * Fills the add and delete contact lists of the sync request.
     *
     * @param forceSync         true to sync all contacts, false to sync changes only.
     * @param contactList   contacts of the device
     */
    @SuppressLint("LogNotTimber")
    private fun computeContactDiff(
        forceSync: Boolean, contactList: ArrayList<LocalContact>
    ) {
        // deleteContacts is not filled on this path, so the request carries only adds plus
        // forceDelete = true.
        if (forceSync) {
            hasChanges = true
            contactList.forEach {
                addContacts.add(AddContactsItem(it.mobileNumber, it.getname()))
            }

            contactSyncRequest.addContacts = addContacts
            contactSyncRequest.deleteContacts = deleteContacts
            contactSyncRequest.forceDelete = forceSync

        } else {

            var rosterListInDb = DataManager.rosterManager.getGroupRosters()

            contactList.forEach {
                // Every device jid starts as (not live, on device), and the roster pass below then
                // upgrades or adds entries.
                rosterStatusMap[it.jid.trim()] = Pair(first = false, second = true)
            }

            rosterListInDb.forEach { roster ->
                val key = roster.jid.trim()
                // Example: device holds A and B, and the stored rosters hold A and C as
                // live_contact. The map ends as A (true,true), B (false,true) and C (true,false),
                // so B is added, C is deleted and A is checked for a rename.
                if (rosterStatusMap.containsKey(key)) {
                    roster.isActiveType?.let { type ->
                        when (type) {
                            "live_contact" -> {
                                rosterStatusMap[key] = Pair(true, true)
                            }
                            "local_contact" -> {
                                // A roster stored as a local contact stays "not live", so it is
                                // sent as an add again.
                                rosterStatusMap[key] = Pair(false, true)
                            }
                        }
                    }
                } else {
                    // Rosters missing from the device are tracked only if live, and other types
                    // are ignored.
                    roster.isActiveType?.let { type ->
                        if (type == "live_contact") {
                            rosterStatusMap[key] = Pair(true, false)
                        }
                    }
                }
            }

            // Each filter reads one half of the pair, and an entry is either added or deleted,
            // never both, because no entry is (false,false).
            val toBeAdded = rosterStatusMap.filter { !it.value.first }
            val toBeDeleted = rosterStatusMap.filter { !it.value.second }
            val active = rosterStatusMap.filter { it.value.first && it.value.second }

            for ((key) in toBeAdded) {
                hasChanges = true
                contactList.first { it.jid == key }
                    .let {
                        addContacts.add(
                            AddContactsItem(it.mobileNumber, it.getname())
                        )
                    }
            }

            for ((key) in toBeDeleted) {
                hasChanges = true
                rosterListInDb.first { it.jid == key }.let {
                    // The delete item takes its number from the jid and its name from the stored
                    // vcard, since there is no device contact for it.
                    val mobileNumber = Utils.getTrimmedPhoneNumber(key)
                    deleteContacts.add(DeleteContactsItem(mobileNumber, it.vcard.nickName))
                }
            }

            // A live contact whose device name matches none of the stored nicknames is treated as
            // a rename and sent as a delete of the old name plus an add of the new one, both with
            // the first device match's number.
            for ((key) in active) {
                rosterListInDb.first { it.jid == key }.let {
                    val addCandidate = contactList.filter { local -> local.jid == key }
                    if (!addCandidate.any { local ->
                            local.getname().trim() == it.vcard.nickName.trim()
                        }) {
                        hasChanges = true
                        deleteContacts.add(
                            DeleteContactsItem(
                                addCandidate[0].mobileNumber, it.vcard.nickName
                            )
                        )
                        addContacts.add(
                            AddContactsItem(addCandidate[0].mobileNumber, addCandidate[0].getname())
                        )
                    }
                }
            }

            // Runs only when nothing else changed: it compares device names against the roster
            // snapshot and may set hasChanges without adding any item, so start then reports true
            // without a network call.
            if (!hasChanges) {
                for (entry in active.entries) {
                    if (rosterContacts.any { cont -> cont.jid == entry.key }) {
                        val addCandidate = contactList.filter { local -> local.jid == entry.key }
                        val rosterCandidate = rosterContacts.first { roster -> roster.jid == entry.key }
                        if (!addCandidate.any { local ->
                                local.getname().trim() == rosterCandidate.getname().trim()
                            }) {
                            hasChanges = true; break
                        }
                    }
                }
            }
            LogMessage.d(
                logTag,
                "Contacts Sync addContacts:" + addContacts.size
            )
            LogMessage.d(
                logTag,
                "Contacts Sync deleteContacts:" + deleteContacts.size
            )
            contactSyncRequest.addContacts = addContacts
            contactSyncRequest.deleteContacts = deleteContacts
            contactSyncRequest.forceDelete = forceSync
        }
    }

    suspend fun start() {
        if (isNetworkAvailable(MisaRelApplication.getAppContext())) {
            contextRef.get()?.let {
                // The flag and the snapshot are reset on each run before the diff reads them.
                hasChanges = false
                rosterContacts.clear()
                DataManager.rosterManager.getGroupRosters().forEach {
                    rosterContacts.add(LocalContact(it.jid, it.vcard?.nickName ?: Utils.getIdFromJid(it.jid), ""))
                }
                deviceContacts = ContactSelection.getDeviceContact(contextRef.get()!!) as ArrayList<LocalContact>

                computeContactDiff(forceSync, deviceContacts)

                LogMessage.v("Requested for contact sync::::::", "contacts")

                // With nothing to send, the result is hasChanges alone.
                if (addContacts.isNotEmpty() || deleteContacts.isNotEmpty()) {
                    val syncResponse = try {
                        apiCalls.syncContacts(contactSyncRequest).await()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            contactSyncSuccess.onSyncResult(false)
                        }
                        LogMessage.e(logTag, "Contact sync request failed: " + e.message)
                        return
                    }
                    when {
                        !syncResponse.isSuccessful -> withContext(Dispatchers.Main) {
                            contactSyncSuccess.onSyncResult(false)
                            LogMessage.e(logTag, "Server error, kindly try again later")
                        }
                        else -> {
                            val contactSyncResponse = syncResponse.body()!!
                            // The status is compared as text, so a numeric 200 and a string "200"
                            // both match.
                            val status = contactSyncResponse.status.toString()
                            when {
                                "200" == status && !contactSyncResponse.error -> {
                                    // The roster is updated before the caller hears true. The !!
                                    // calls throw if the body lacks data or liveContacts.
                                    handleLiveContacts(contactSyncResponse.data!!.liveContacts!!)
                                    withContext(Dispatchers.Main) {
                                        contactSyncSuccess.onSyncResult(true)
                                    }
                                }
                                "401" == status -> {
                                    withContext(Dispatchers.Main) {
                                        contactSyncSuccess.onSyncResult(false)
                                    }
                                    LogMessage.e("ContactSync", "Token refresh error")
                                }
                                else -> {
                                    withContext(Dispatchers.Main) {
                                        contactSyncSuccess.onSyncResult(false)
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    withContext(Dispatchers.Main) {
                        contactSyncSuccess.onSyncResult(hasChanges)
                    }
                }
            } ?: run {
                // Reached when the context reference has been cleared.
                withContext(Dispatchers.Main) {
                    contactSyncSuccess.onSyncResult(false)
                }
            }
        } else {
            // Without a network, the user gets a toast and the caller gets false, and no contacts
            // are read.
            withContext(Dispatchers.Main) {
                ToastUtils.showToast(
                    MisaRelApplication.getAppContext(),
                    MisaRelApplication.getAppContext().getString(R.string.msg_no_internet)
                )
                contactSyncSuccess.onSyncResult(false)
            }
        }
    }
}
