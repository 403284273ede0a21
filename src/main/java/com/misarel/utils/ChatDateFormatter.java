package com.misarel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import com.talvotra.utils.LogMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;

/**
 * Provides a utility to represent Time/Date values in the UI.
 *
 */

public class ChatDateFormatter {
    /**
     * The cache and the reused Date change on every call, so one instance serves one thread at a
     * time.
     */
    private final TimeFormatCache timeFormatCache;

    /**
     * Shared across calls instead of allocating a Date per row. Each public formatter overwrites
     * it first.
     */
    private final Date reusableDate;

    private SimpleDateFormat dayMonthFormat;

    private SimpleDateFormat dateFormat;

    private SimpleDateFormat shortDayMonthFormat;

    /**
     * Initializes the Date formatter.
     */
    public ChatDateFormatter() {
        this.timeFormatCache = new TimeFormatCache();
        this.reusableDate = new Date();
    }

    /**
     * Returns whether the same day.
     *
     * @param date Date  to be compared.
     * @param day  Day to be compared.
     * @return Returns the true if the two are same and false otherwise
     */
    private boolean isDayMatch(Date date, String day) {
        // Any day string other than "Yesterday" is compared against today.
        Calendar messageCalender = Calendar.getInstance();
        if (day.equals("Yesterday")) {
            messageCalender.add(Calendar.DATE, -1);
        }

        try {
            // Formatting to yyyy/MM/dd and parsing back drops the time of day. Equality therefore
            // means the same calendar date in the default time zone: 23:59 and 00:01 of the next
            // day do not match.
            Date date1 = getDateFormat().parse(getDateFormat().format(Long.valueOf(messageCalender.getTimeInMillis())));
            Date date2 = getDateFormat().parse(getDateFormat().format(date));
            return date1.equals(date2);
        } catch (ParseException e) {
            // A parse failure is logged and treated as no match.
            LogMessage.e(e);
        }
        return false;
    }


    /**
     * Returns the day and month to be displayed in chat.
     *
     * @return Returns the DateFormat Simple Date Format with day and month.
     */
    private SimpleDateFormat getDayMonthFormat() {
        if (dayMonthFormat == null) {
            dayMonthFormat = new SimpleDateFormat(" dd MMM",
                    Locale.getDefault());
        }
        return dayMonthFormat;
    }

    /**
     * Formats elapsed time between two timestamps.
     *
     * @param startTime start timestamp
     * @param endTime   end timestamp
     * @return readable duration string
     */
    @SuppressLint("DefaultLocale")
    public static String formatElapsed(Long startTime, Long endTime) {
        // If either timestamp is zero there is no elapsed text, and the result is an empty string.
        if (startTime != 0 && endTime != 0) {
            long elapsedTime = endTime - startTime;
            long elapsedMillis = elapsedTime / 1000L;
            return formatDuration(elapsedMillis);
        } else {
            return "";
        }
    }

    /**
     * Returns the simple date format in the "yyyy/MM/dd" pattern in the user's presentation
     * {@link Locale} if initialized else returns the same.
     *
     * @return Returns the simple date format in the "yyyy/MM/dd" pattern in the user's
     * presentation {@link Locale}.
     */
    private SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd",
                    Locale.getDefault());
        }
        return dateFormat;
    }

    /**
     * Converts time duration to lapsed Hrs:Mins:Sec string.
     *
     * @param mlSec time to format
     * @return formatted elapsed time
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(final long mlSec) {
        // Values under 1000 give an empty string. From 3,600,000 upward the result is HH:MM:SS,
        // otherwise MM:SS. For example, 3,725,000 gives 01:02:05 and 65,000 gives 01:05.
        if (mlSec < 1000L) {
            return "";
        }
        return mlSec >= 3600000L ? String.format(
                "%02d:%02d:%02d",
                MILLISECONDS.toHours(mlSec),
                MILLISECONDS.toMinutes(mlSec) -
                        HOURS.toMinutes(MILLISECONDS.toHours(mlSec)),
                MILLISECONDS.toSeconds(mlSec) -
                        MINUTES.toSeconds(MILLISECONDS.toMinutes(mlSec))) :
                String.format(
                        "%02d:%02d",
                        MILLISECONDS.toMinutes(mlSec)
                                - HOURS.toMinutes(MILLISECONDS.
                                toHours(mlSec)),

                        MILLISECONDS.toSeconds(mlSec) -
                                MINUTES.toSeconds(MILLISECONDS.toMinutes(mlSec))
                );

    }

    /**
     * Returns the simple date format in the "dd-MMM" pattern in the user's presentation
     * {@link Locale} if initialized else returns the same.
     *
     * @return Returns the simple date format in the "dd-MMM" pattern in the user's
     * presentation {@link Locale}.
     */
    private SimpleDateFormat getShortDayMonthFormat() {
        if (shortDayMonthFormat == null) {
            shortDayMonthFormat = new SimpleDateFormat("dd-MMM",
                    Locale.getDefault());
        }
        return shortDayMonthFormat;
    }

    /**
     * Returns the string to be displayed for the Timestamp.
     *
     * @param context App Context.
     * @param date    Date.
     * @return Returns the formatted time of day.
     */
    private String formatTimeOfDay(Context context, Date date) {
        // Follows the device's 12/24-hour setting. The number is passed to selectFormat, which
        // treats only 12 as 12-hour.
        int hourFormat = DateFormat.is24HourFormat(context) ?
                24 : 12;
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR);
        calendar.setTime(date);

        SimpleDateFormat format = this.timeFormatCache.selectFormat(hourFormat,
                hourOfDay);
        return format.format(Long.valueOf(date.getTime()));
    }

    /**
     * Returns the formatted chat timestamp.
     *
     * @param context   Context
     * @param timeStamp timestamp.
     * @return a string representing the timestamp.
     */
    public String formatChatTimestamp(Context context, final long timeStamp) {
        this.reusableDate.setTime(timeStamp);

        String datePart;
        String timePart;

        timePart = this.formatTimeOfDay(context, this.reusableDate);

        // The default label is day and month with the leading space from the pattern. It is
        // replaced by "Today" or "Yesterday" when the date matches.
        datePart = this.getDayMonthFormat().format(Long.valueOf(this.reusableDate.getTime()));

        if (isDayMatch(this.reusableDate, "Today")) {
            datePart = "Today";
        } else if (isDayMatch(this.reusableDate, "Yesterday")) {
            datePart = "Yesterday";
        }
        // Both parts are joined with ", ", so the result reads like "Yesterday, " followed by the
        // time.
        return datePart + ", " + timePart;
    }

    /**
     * Returns a {@link String} to be displayed as the date label for a chat group.
     *
     * @param context   Context
     * @param timeInMin timestamp of the chat group, divided by 1000 before use.
     * @return a string representing the timestamp.
     */
    public String formatDateLabel(Context context, final long timeInMin) {
        long timeStamp = timeInMin / 1000L;
        this.reusableDate.setTime(timeStamp);

        String datePart;
        String timePart;

        timePart = this.formatTimeOfDay(context, this.reusableDate);

        datePart = "";
        // The same Calendar is read twice: before setTime it yields the current year, after it the
        // message year.
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        now.setTime(this.reusableDate);
        int messageYear = now.get(Calendar.YEAR);

        // Same-year dates show dd-MMM and other years yyyy/MM/dd. The else-if condition is always
        // true when reached.
        if (currentYear == messageYear) {
            datePart = this.getShortDayMonthFormat().format(Long.valueOf(this.reusableDate.
                    getTime()));
        } else if (currentYear != messageYear) {
            datePart = this.getDateFormat().format(Long.valueOf(this.reusableDate.getTime()));
        }

        // For today the label is the time alone. For yesterday it is upper-case "YESTERDAY",
        // unlike the mixed-case label in formatChatTimestamp.
        if (isDayMatch(this.reusableDate, "Today")) {
            datePart = timePart;
        } else if (isDayMatch(this.reusableDate, "Yesterday")) {
            datePart = "YESTERDAY";
        }

        return datePart;
    }
}
