/*
 * Reads the device contacts on a background thread and builds one PhoneContact per phone number.
 * It then strips formatting from every number, drops one leading zero and collapses equal entries.
 * The caller registers a ContactsLoadListener and passes the Context, wrapped in a WeakReference,
 * as the first execute argument. onLoadStarted fires before the query and onContactsLoaded
 * receives the list afterwards, both on the main thread.
 */
package com.melmetra.fittr.attachment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.melmetra.fittr.profile.model.PhoneContact;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ContactsLoadTask extends AsyncTask<WeakReference<Context>, String, ArrayList<PhoneContact>> {
    private ContactsLoadListener listener = null;

    @Override
    @SafeVarargs
    protected final ArrayList<PhoneContact> doInBackground(WeakReference<Context>... strings) {
        // Only the first argument is read. If its Context has already been collected, the query is
        // skipped and an empty list is returned.
        Context context = strings[0].get();
        ArrayList<PhoneContact> phoneContacts = new ArrayList<>();

        if (context != null) {

            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            // A null or empty contacts cursor skips the loop and the number clean-up, but a
            // non-null cursor is still closed below.
            if ((cursor != null ? cursor.getCount() : 0) > 0) {
                while (cursor.moveToNext()) {

                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {

                        // A second query per contact fetches all of its phone rows, so a contact
                        // with two numbers yields two entries that share the same name.
                        Cursor pCur = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        while (pCur != null && pCur.moveToNext()) {

                            final String phoneNo = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));

                            PhoneContact contact = new PhoneContact(name, phoneNo);
                            phoneContacts.add(contact);

                        }
                        if (pCur != null) {
                            pCur.close();
                        }
                    }

                }

                for (PhoneContact phoneContact : phoneContacts) {
                    String phoneNumber = phoneContact.getPhoneNumber();
                    // Removes parentheses, commas, spaces, hyphens and plus signs, and the next
                    // step drops one leading zero: "(022) 555-01" becomes "02255501" and then
                    // "2255501".
                    phoneNumber = phoneNumber.replaceAll("[(,) \\-+]", "");
                    if (phoneNumber.startsWith("0")) {
                        phoneNumber = phoneNumber.replaceFirst("0", "");

                    }
                    phoneContact.setPhoneNumber(phoneNumber);
                }

                // Collapses entries that PhoneContact's equals and hashCode treat as the same. The
                // resulting list order follows the HashSet, not the contacts cursor.
                Set<PhoneContact> hs = new HashSet<>();
                hs.addAll(phoneContacts);
                phoneContacts = new ArrayList<>(hs);

            }

            if (cursor != null) {
                cursor.close();
            }

        }

        return phoneContacts;
    }

    @Override
    protected void onPostExecute(ArrayList<PhoneContact> phoneContacts) {
        super.onPostExecute(phoneContacts);
        if (listener != null) listener.onContactsLoaded(phoneContacts);
    }

    /**
     * Stores whatever the weak reference holds at call time as a plain field. Call this before
     * execute so that onLoadStarted can reach the listener.
     */
    public void setListener(WeakReference<ContactsLoadListener> listener) {
        this.listener = listener.get();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onLoadStarted();
    }

    public interface ContactsLoadListener {
        void onContactsLoaded(ArrayList<PhoneContact> phoneContacts);

        void onLoadStarted();
    }
}
