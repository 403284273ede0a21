package com.misarel.newchat.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import com.misarel.StringResourceIds
import com.misarel.activities.PickContactActivity
import com.talvotra.models.Contact
import com.talvotra.utils.LogMessage
import com.talvotra.views.ToastUtils

/**
 * Resolves a picked contact URI into a list of [Contact]s with deduplicated
 * phone numbers and opens [PickContactActivity] with that list.
 */
object ContactPicker {

    /**
     * Walks the rows of [phones] (its caller closes it) and collects a [Contact] named [contactName]
     * for each phone number that isn't already contained in a collected number.
     */
    private fun collectContacts(phones: Cursor, contactName: String): ArrayList<Contact> {
        val contacts = ArrayList<Contact>()
        try {
            while (phones.moveToNext()) {
                val contact = Contact()
                val phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Strips dashes and whitespace before comparing, so "98-765 43210" and
                // "9876543210" count as the same number.
                val formattedNo = phoneNo.replace("-", "").replace("\\s".toRegex(), "")
                var isSelected = true
                for (contacts1 in contacts) {
                    val addedNos = contacts1.contactNos
                    // This is a substring test on the stored string, so a number contained in an
                    // already collected one (e.g. "12345" after "+9112345") is skipped as well.
                    if (addedNos.contains(formattedNo)) {
                        isSelected = false
                        break
                    }
                }
                if (isSelected) {
                    contact.contactName = contactName
                    contact.contactNos = formattedNo
                    contact.selected = 1
                    contacts.add(contact)
                }
            }
        } catch (e: Exception) {
            // A failure mid-walk still returns the contacts collected so far.
            LogMessage.e(e)
        }
        return contacts
    }

    /**
     * Resolves the contact behind [data] and, when it has phone numbers, starts
     * [PickContactActivity] for result with the parsed contact list.
     * Shows a toast instead when the contact has no phone number.
     */
    fun handleContactResult(context: Context, data: Intent) {
        try {
            val cr = context.contentResolver
            // A result intent without a URI throws here; the outer catch only logs it.
            val cur = cr.query(data.data!!, null, null, null, null)
            var contacts = ArrayList<Contact>()
            var contactName: String?
            var userId: String
            if (cur != null) cur.use {
                cur.moveToFirst()
                userId = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                val hasPhone = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                contactName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                if ("1".equals(hasPhone, ignoreCase = true)) {
                    val phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(userId), null)
                    if (phones != null) phones.use {
                        contacts = collectContacts(phones, contactName!!)
                    }
                } else {
                    ToastUtils.showToast(context, context.getString(StringResourceIds.error_no_mobile_nos))
                }
            }

            // Nothing is started when no row yielded a number, including after a toast or a caught
            // failure.
            if (contacts.isNotEmpty()) {
                // A non-Activity context throws here and is only logged.
                context as Activity
                val i = Intent(context, PickContactActivity::class.java)
                // The picked list comes back under request code 124.
                context.startActivityForResult(i.putParcelableArrayListExtra("username", contacts), 124)
            }
        } catch (e: Exception) {
            LogMessage.e("ChatApp", e)
        }
    }
}
