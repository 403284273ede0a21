package com.talvotra.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * The time shown beside a chat message.
 */
public class ChatMsgTime {

    /**
     * A message time (microseconds since the epoch, as stored) as the clock time for today's
     * messages, else as date and time.
     */
    public String getDaySentMsg(Context context, long messageTime) {
        Date date = new Date(messageTime / 1000);
        String time = DateFormat.getTimeFormat(context).format(date);
        if (DateUtils.isToday(date.getTime())) {
            return time;
        }
        return DateFormat.getDateFormat(context).format(date) + " " + time;
    }
}
