package com.melmetra.fittr.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melmetra.fittr.home.model.appointmet_slot.AppointmentSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * The helpers of AppUtils under the names the tool, schedule and plan screens call them by.
 */
public class Utils extends AppUtils {

    /** Delay in milliseconds before a follow-up call posted after a server reply. */
    public static final long CALLBACK_DELAY = 500L;

    public static String convert24HrTo12Time(String time24) {
        return convertTime24To12(time24);
    }

    public static boolean isInValidState(Context context, Activity activity, Fragment fragment) {
        return canUpdateUi(context, activity, fragment);
    }

    public static String getUrlEncodedString(String text) {
        return urlEncode(text);
    }

    public static void expandArrow(ImageView arrow) {
        rotateArrowDown(arrow);
    }

    public static void collapseArrow(ImageView arrow) {
        rotateArrowUp(arrow);
    }

    public static View setNewEmptyMessage(Context context, LinearLayout container, int emptyImage, String heading, String message, String buttonText, boolean hasButton) {
        return showNewEmptyView(context, container, emptyImage, heading, message, buttonText, hasButton);
    }

    /** yyyy-MM-dd */
    public static String getFormattedDate(Calendar calendar) {
        return formatCalendarIso(calendar);
    }

    /** Epoch seconds of a yyyy-MM-dd date. */
    public static Long dateStringToMillis(String date) {
        return getEpochSecondsForDate(date);
    }

    /** A "yyyy-MM-dd HH:mm:ss" date-time in the default zone. */
    public static Calendar getCalenderDate(String dateTime) {
        return parseDateTimeToCalendar(dateTime);
    }

    /** A time of day such as "13:30:00" on today's date. */
    public static Calendar getStringToCalenderTime(String time24) {
        return parseTimeToCalendar(time24);
    }

    public static Long getLongDate(Calendar calendar) {
        return getUtcEpochSeconds(calendar);
    }

    public static String getTimeStamp(Calendar calendar) {
        return getUtcEpochString(calendar);
    }

    public static String getTimeStampLocalTime(Calendar calendar) {
        return getEpochSecondsString(calendar);
    }

    public static String getTimeStampLocalTimeZone(Calendar calendar) {
        return getEpochSecondsString(calendar);
    }

    public static String getCurrentTimeZone() {
        return getTimeZoneId();
    }

    public static String roundOff(String value, int places) {
        return formatDecimal(value, places);
    }

    public static Number parseDouble(String value) {
        return parseLocalizedNumber(value);
    }

    public static String formatValue(float value) {
        return formatFloat(value);
    }

    public static void showSnackbar(View anchorView, Context context, String message, int type) {
        showBanner(anchorView, context, message, type);
    }

    /** An error banner. */
    public static void showSnackBar(View anchorView, Context context, String message) {
        showBanner(anchorView, context, message, 4);
    }

    /** Orders the day's appointments by their time. */
    public static void sortAppointments(ArrayList<AppointmentSlot> appointments) {
        Collections.sort(appointments, (first, second) -> String.valueOf(first.getTimeHour()).compareTo(String.valueOf(second.getTimeHour())));
    }
}
