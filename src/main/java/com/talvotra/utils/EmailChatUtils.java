package com.talvotra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Date;

/**
 * Mails a chat conversation: dates of its messages and the mail app hand-over.
 */
public class EmailChatUtils {

    /** The message time (microseconds since the epoch, as stored) as the device shows date and time. */
    public String getMessageDateTime(Context context, long messageTime) {
        Date date = new Date(messageTime / 1000);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /** Opens a mail app with the conversation as body and its media as attachments. */
    public void sendingEmail(Context context, String subject, String body, String[] recipients,
                             ArrayList<Uri> attachments) {
        Intent intent = new Intent(attachments.isEmpty() ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!attachments.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
