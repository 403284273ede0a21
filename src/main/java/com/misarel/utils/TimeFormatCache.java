package com.misarel.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Responsible for caching the {@link SimpleDateFormat} instances for optimizing the Date Formatter.
 *
 */

class TimeFormatCache {

    /**
     * Each pattern is created on first use and then reused. The default locale is captured at
     * creation, so later locale changes do not reach an existing instance. SimpleDateFormat is not
     * thread-safe, so an instance must not be shared across threads.
     */
    private SimpleDateFormat twentyFourHourPaddedFormat;

    private SimpleDateFormat twelveHourPaddedFormat;

    private SimpleDateFormat twentyFourHourFormat;

    private SimpleDateFormat twelveHourFormat;

    /**
     * Returns the DateFormat Simple Date Format with pattern {@code H:mm} in the user's
     * presentation {@link Locale} if initialized else returns the simple date format in the user's
     * presentation {@link Locale}.
     *
     * @return Returns the DateFormat Simple Date Format with pattern {@code H:mm} in the user's
     * presentation {@link Locale}.
     */
    private SimpleDateFormat getTwentyFourHourFormat() {
        if (twentyFourHourFormat == null) {
            // Unpadded 24-hour pattern, e.g. 15:05.
            twentyFourHourFormat = new SimpleDateFormat("H:mm",
                    Locale.getDefault());
        }
        return twentyFourHourFormat;
    }

    /**
     * Returns the DateFormat Simple Date Format with pattern {@code HH:mm} in the user's
     * presentation {@link Locale} if initialized else returns the simple date format in the user's
     * presentation {@link Locale}.
     *
     * @return Returns the DateFormat Simple Date Format with pattern {@code HH:mm} in the user's
     * presentation {@link Locale}.
     */
    private SimpleDateFormat getTwentyFourHourPaddedFormat() {
        if (twentyFourHourPaddedFormat == null) {
            // Zero-padded hour, e.g. 09:05.
            twentyFourHourPaddedFormat = new SimpleDateFormat(
                    "HH:mm", Locale.getDefault());
        }
        return twentyFourHourPaddedFormat;
    }

    /**
     * Returns the DateFormat Simple Date Format with pattern {@code h:mm aa} in the user's
     * presentation {@link Locale} if initialized else returns the simple date format in the user's
     * presentation {@link Locale}.
     *
     * @return Returns the DateFormat Simple Date Format with pattern {@code h:mm aa} in the user's
     * presentation {@link Locale}.
     */
    private SimpleDateFormat getTwelveHourFormat() {
        if (twelveHourFormat == null) {
            // aa yields the AM/PM marker, e.g. 3:05 PM.
            twelveHourFormat = new SimpleDateFormat("h:mm aa",
                    Locale.getDefault());
        }
        return twelveHourFormat;
    }

    /**
     * Returns the DateFormat Simple Date Format with pattern {@code hh:mm aa} in the user's
     * presentation {@link Locale} if initialized else returns the simple date format in the user's
     * presentation {@link Locale}.
     *
     * @return Returns the DateFormat Simple Date Format with pattern {@code hh:mm aa} in the user's
     * presentation {@link Locale}.
     */
    private SimpleDateFormat getTwelveHourPaddedFormat() {
        if (twelveHourPaddedFormat == null) {
            // Zero-padded 12-hour pattern, e.g. 09:05 AM.
            twelveHourPaddedFormat = new SimpleDateFormat(
                    "hh:mm aa", Locale.getDefault());
        }
        return twelveHourPaddedFormat;
    }

    /**
     * Returns the SimpleDateFormat instances based on the 12-hour or 24-hour format.
     *
     * @param format       12 for the 12-hour clock, any other value for the 24-hour clock
     * @param hourOfTheDay hour value; below 10 a zero-padded pattern is chosen
     * @return Simple Date Format depending upon the time.
     */
    public SimpleDateFormat selectFormat(int format, int hourOfTheDay) {

        // Only 12 selects a 12-hour pattern; every other value, including 24, selects 24-hour. An
        // hour below 10 picks the padded variant: hour 9 with format 24 gives HH:mm, and hour 15
        // gives H:mm.
        return format == 12 ?
                hourOfTheDay < 10 ?
                        getTwelveHourPaddedFormat() :
                        getTwelveHourFormat() :
                hourOfTheDay < 10 ?
                        getTwentyFourHourPaddedFormat() :
                        getTwentyFourHourFormat();
    }
}
