package com.talvotra.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.talvotra.models.LocalContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the device's address book (needs the contacts permission).
 */
public final class ContactSelection {

    private ContactSelection() {
    }

    /** The device contacts with a valid number, as chat contacts; stores them as local rosters too. */
    public static List<LocalContact> getDeviceContact(Context context) {
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (phones == null) {
            return new ArrayList<>();
        }
        return new DeviceContactOperation().processRetrievedContact(phones, context);
    }
}
