package com.talvotra.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.talvotra.StringResourceIds;

import java.util.Calendar;

public class ChatTimeUtils {

    /**
     * To find last seen.
     *
     * @param context         the context
     * @param lastSeen        the last seen
     * @param presenceChanged the presence changed
     * @return the last seen time
     */
    public String getLastSeenTime(Context context, long lastSeen, boolean presenceChanged) {
        String lastSeenTime = "";
        // -1 means there is no last-seen value, so the result is an empty string and is not
        // formatted.
        if (lastSeen == -1) {
            lastSeenTime = "";
        } else {
            // 0 with no presence change shows "Online". 0 after a presence change falls through
            // and is formatted relative to now.
            if (lastSeen == 0 && !presenceChanged) {
                lastSeenTime = "Online";
            } else {
                Calendar calendar = Calendar.getInstance();
                // lastSeen is a count of seconds elapsed. For example, 3600 moves the calendar
                // back one hour.
                calendar.add(Calendar.SECOND, (int) -lastSeen);
                final String relTime =
                        DateUtils.getRelativeTimeSpanString(context, calendar.getTimeInMillis(), true)
                                .toString();

                Calendar calendarToday = Calendar.getInstance();
                lastSeenTime = relTime;


                if (lastSeenTime.contains("at")) {
                    String amPM = lastSeenTime.substring(lastSeenTime
                            .length() - 2);
                    String subTime = lastSeenTime.substring(0, lastSeenTime
                            .length() - 2);
                    lastSeenTime = subTime + amPM;
                } else {
                    // The calendar date one day before today is compared by year and day of year.
                    // For example, the 1st against the 31st of the previous month gives "on Yesterday".
                    calendarToday.add(Calendar.DATE, -1);
                    if (calendarToday.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                            && calendarToday.get(Calendar.DAY_OF_YEAR) == calendar
                            .get(Calendar.DAY_OF_YEAR))
                        lastSeenTime = "on Yesterday";
                }

                lastSeenTime = String
                        .format(context.getString(StringResourceIds.status_last_seen),
                                lastSeenTime);
            }
        }
        return lastSeenTime;
    }

    /**
     * To find Message Info views time format.
     *
     * @param context       the context
     * @param timeInSeconds the message time in microseconds
     * @return the message info time
     */
    public String getMessageInfoTime(final Context context, final long timeInSeconds) {
        // The input is divided by 1000, so it is expected in microseconds, as getCurrentTime
        // produces. For example, 5,000,000 becomes 5,000 ms.
        return DateUtils.getRelativeDateTimeString(context, timeInSeconds / 1000, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0).toString();

    }
}
