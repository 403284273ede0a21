package com.talvotra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvotra.StringResourceIds;

/**
 * Invites a contact who is not on the chat yet, by SMS or by email.
 */
public class InviteContactUtils {

    /** Option 0 sends the invitation by SMS to the mobile number, option 1 by email. */
    public void handleSelectedOptions(int position, Context context, String email, String mobileNumber) {
        String text = context.getString(StringResourceIds.invite_message) + " "
                + context.getString(StringResourceIds.invite_link);
        Intent intent;
        if (position == 0) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Utils.returnEmptyStringIfNull(mobileNumber)));
            intent.putExtra("sms_body", text);
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Utils.returnEmptyStringIfNull(email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResourceIds.title_invite_friend));
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
