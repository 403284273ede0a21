package com.talvotra.utils;

import java.util.Calendar;

/**
 * Day arithmetic on message times.
 */
public class ChatTimeOperations {

    /**
     * The start of the local day of a message time (microseconds since the epoch, as stored), in
     * milliseconds: two messages of the same day give the same value.
     */
    public long getDateInMilli(long messageTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(messageTime / 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
