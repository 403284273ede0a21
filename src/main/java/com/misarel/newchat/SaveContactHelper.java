package com.misarel.newchat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;

import com.misarel.utils.PermissionUtils;

/**
 * Saves a chat user's mobile number to the phone's contacts: as a new contact, or added to one
 * the user picks (the pick comes back to the activity with request code 1000).
 */
public class SaveContactHelper {

    public boolean hasContactPermission(Context context) {
        return PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)
                && PermissionUtils.hasPermission(context, Manifest.permission.WRITE_CONTACTS);
    }

    /** The answer arrives in onRequestPermissionsResult with request code 101. */
    public void requestContactPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS}, 101);
    }

    public void addNewContact(Activity activity, String mobileNumber) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mobileNumber);
        activity.startActivity(intent);
    }

    public void pickExistingContact(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1000);
    }

    /** Opens the picked contact for editing with the number filled in. */
    public void addToExistingContact(Activity activity, Uri contactUri, String mobileNumber) {
        Intent intent = new Intent(Intent.ACTION_EDIT, contactUri);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mobileNumber);
        activity.startActivity(intent);
    }
}
