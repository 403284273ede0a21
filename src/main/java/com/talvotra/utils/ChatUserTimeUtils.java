package com.talvotra.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations shown in chats.
 */
public class ChatUserTimeUtils {

    /** The day of a message time (microseconds since the epoch, as stored): "December 16, 2026". */
    public String getDateFromTimestamp(long messageTime) {
        return new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date(messageTime / 1000));
    }

    /** A duration in seconds as minutes and seconds: 75 gives "01:15". */
    public String getFormattedTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setFormattedTimeTextView(int seconds, TextView textView) {
        textView.setText(getFormattedTime(seconds));
    }
}
