/*
 * Static helpers for the app's screens: dialogs, toasts, banners and empty-state views; turning
 * date strings and epoch seconds into calendars, relative "time ago" labels and day labels; number
 * and text formatting; keyboard, analytics and push-topic calls; opening chat and call screens;
 * and building an S3 client and bucket name from the cached home dashboard JSON. Every method is
 * static and works on its arguments, the clock, the default zone, platform services or stored
 * preferences. The class itself holds only timeFormat and a delay constant. Most failures are
 * caught and printed, and the method returns a fallback such as null, an empty string, zero or the
 * current time.
 */
package com.melmetra.fittr.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.melmetra.fittr.network.VolleyManager;
import com.misarel.newchat.ChatActivity;
import com.talvotra.model.Roster;
import com.talvotra.utils.Utils;
import com.talvotra.data.DataManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.service.ContactRosterHelper;
import com.misarel.utils.ContactSyncUtils;
import com.misarel.utils.CallActionHandler;
import com.misarel.utils.CallStateManager;
import com.misarel.utils.PermissionUtils;
import com.misarel.extensions.ChatExtensionsKt;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.activity.ChatInboxActivity;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.livestream.comment_module.model.CryptLib;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.notifications.model.NotificationGroup;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.LocalDateTime;
import org.joda.time.Years;
import org.json.JSONObject;

/**
 * The type App utils.
 */
public class AppUtils {

    /** Delay in milliseconds before a follow-up call posted after a server reply. */
    public static final long CALLBACK_DELAY = 500L;

    /**
     * Show confirm dialog.
     *
     * @param context         the context
     * @param message         the message
     * @param positiveLabel   the positive button label
     * @param negativeLabel   the negative button label
     * @param successListener the positive button listener
     * @param cancelListener  the negative button listener
     */
    public static void showConfirmDialog (Context context, String message, String positiveLabel, String negativeLabel,
                                          DialogInterface.OnClickListener successListener, DialogInterface.OnClickListener cancelListener) {
        // A null context returns without showing anything. setCancelable(false) blocks back-press
        // and outside taps, so the user leaves only through one of the two buttons, whose
        // listeners may be null; the builder still dismisses the dialog on a tap.
        if (context== null) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveLabel, successListener);
            builder.setNegativeButton(negativeLabel, cancelListener);

            AlertDialog alert = builder.create();
            alert.show();

            // The dialog's buttons exist only once show() has run, so these lookups must stay
            // after alert.show(). Letter spacing is reset to zero on both, and any exception here,
            // including from a missing button, is printed and swallowed, so the dialog may already
            // be on screen when it happens.
            final Button buttonYes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            buttonYes.setLetterSpacing(0);

            final Button buttonNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            buttonNo.setLetterSpacing(0);

        } catch (Exception exp) {exp.printStackTrace();}
    }

    /**
     * A non-cancelable dialog with one OK button whose listener only dismisses it, so OK is the
     * only way to close it. A null context returns at once, and builder or show failures are
     * printed, not thrown.
     */
    public static void showMessageDialog (Context context, String message) {
        if (context== null) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception exp) {exp.printStackTrace();}
    }

    /**
     * Show the custom loader in the given progress dialog.
     *
     * @param dialog the dialog
     */
    public static void showProgressDialog(ProgressDialog dialog) {
        // Order matters: the cancel flags and the transparent window background are set before
        // show(), and setContentView with the custom loader layout runs after show(), replacing
        // the spinner view the dialog built while showing. A null window returns early, leaving
        // the dialog set up but never shown; a null dialog raises an exception that is caught and
        // printed.
        try {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() == null) return;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();

            dialog.setContentView(R.layout.custom_loader_view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Safe to call with null or with a dialog that is already hidden: it dismisses only a dialog
     * that is showing, and any exception, such as one thrown when the dialog's window is already
     * gone, is printed.
     */
    public static void dismissProgressDialog(ProgressDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Show short toast.
     *
     * @param context the context
     * @param message the message
     */
    public static void showShortToast(Context context, String message) {
        // Returns without a toast for a null context, a null or empty message, or the four-letter
        // text "null" that String.valueOf gives for a null object, so callers can pass server text
        // straight through.
        if (context == null || message == null || message.isEmpty() || message.equals("null"))
            return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show long toast.
     *
     * @param context the context
     * @param message the message
     */
    public static void showLongToast(Context context, String message) {
        // Same guards as showShortToast; only the display length differs.
        if (context == null || message == null || message.isEmpty() || message.equals("null"))
            return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Convert time 24 to 12 string.
     *
     * @param _24HourTime the 24 hour time
     * @return the string
     */
    public static String convertTime24To12 (String _24HourTime) {
        // Parses "HH:mm:ss" and prints "hh:mm a" in the default locale, so "14:05:00" becomes
        // "02:05 PM" in an English locale. The seconds part is required: "14:05" fails to parse
        // and, like null, is returned unchanged.
        try {
            if (_24HourTime != null){
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                Date dt = sdf.parse(_24HourTime);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                return sdfs.format(dt);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return _24HourTime;
    }


    /**
     * Parse date.
     *
     * @param dateString the date string
     * @param format     the format
     * @return the parsed date, or null if it cannot be parsed
     */
    public static Date parseDate(String dateString, String format) {
        // The pattern is applied in the default locale and zone. Text that does not match format
        // gives null after the stack trace is printed; reformatDate relies on that null.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            return dateFormat.parse(dateString);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return null;
    }

    /**
     * Parse a "hh:mm aa" time into a calendar.
     *
     * @param _24HourTime the time
     * @return the calendar
     */
    public static Calendar parseTimeToCalendar(String _24HourTime) {
        // Uses the shared timeFormat, so input must look like "07:30 PM" in the locale timeFormat
        // was built with. setTime replaces the whole instant, so the calendar holds the parsed
        // time on the epoch day rather than today. Null, empty or unparseable input leaves the
        // calendar at the current moment.
        Calendar mCalendar = Calendar.getInstance();
        if (_24HourTime != null && !_24HourTime.isEmpty()){
            try {
                Date dt = timeFormat.parse(_24HourTime);
                mCalendar.setTime(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mCalendar;
    }

    /**
     * A "yyyy-MM-dd" string becomes local midnight of that day. The zone set afterwards is the
     * default zone the calendar already had, so the instant does not move. Null input or any parse
     * failure returns a calendar at the current moment.
     */
    public static Calendar parseDateToCalendar(String date) {
        Calendar mCalendar = Calendar.getInstance();
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dt = dateFormat.parse(date);
                TimeZone defaultZone = TimeZone.getDefault();
                mCalendar.setTime(dt);
                mCalendar.setTimeZone(defaultZone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mCalendar;
    }

    /**
     * The full "yyyy-MM-dd HH:mm:ss" string is read as wall-clock time in the default zone. On
     * null input or a failed parse the caller gets the current moment, so a bad value cannot be
     * told apart from "now".
     */
    public static Calendar parseDateTimeToCalendar(String date) {
        Calendar mCalendar = Calendar.getInstance();
        if (date != null){
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            try {
                Date dt = dateFormat.parse (date);
                TimeZone defaultZone = TimeZone.getDefault();
                mCalendar.setTime (dt);
                mCalendar.setTimeZone (defaultZone);
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }
        return mCalendar;
    }

    /**
     * The same steps as parseDateTimeToCalendar, so the two return equal calendars for the same
     * input, including the current-moment fallback.
     */
    public static Calendar parseDateTimeLocal (String date) {
        Calendar mCalendar = Calendar.getInstance();
        if (date != null){
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            try {
                Date dt = dateFormat.parse (date);
                TimeZone defaultZone = TimeZone.getDefault();
                mCalendar.setTime (dt);
                mCalendar.setTimeZone (defaultZone);
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }
        return mCalendar;
    }

    /**
     * Epoch seconds of the given date at the current time of day.
     *
     * @param date the date as yyyy-MM-dd
     * @return the epoch seconds
     */
    public static Long getEpochSecondsForDate(String date) {
        // The current hour, minute and second are read before setTime overwrites the calendar,
        // then put back onto the parsed day, giving that date at the present wall-clock time. The
        // parsed date has zero milliseconds, so dividing by 1000 loses nothing. Null or
        // unparseable input gives the current moment in epoch seconds.
        Calendar mCalendar = Calendar.getInstance();
        int todayHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int todayMinutes = mCalendar.get(Calendar.MINUTE);
        int todaySeconds = mCalendar.get(Calendar.SECOND);

        if (date != null){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dt = dateFormat.parse(date);
                TimeZone defaultZone = TimeZone.getDefault();
                mCalendar.setTime(dt);
                mCalendar.set(Calendar.HOUR_OF_DAY, todayHour);
                mCalendar.set(Calendar.MINUTE, todayMinutes);
                mCalendar.set(Calendar.SECOND, todaySeconds);
                mCalendar.setTimeZone(defaultZone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (mCalendar.getTimeInMillis() / 1000);
    }

    /**
     * Epoch seconds of the calendar after switching it to UTC.
     *
     * @param calendar the calendar
     * @return the epoch seconds
     */
    public static Long getUtcEpochSeconds(Calendar calendar) {
        // Switching the zone does not move the instant, so the result equals getTimeInMillis()
        // divided by 1000. The caller's calendar keeps the UTC zone afterwards, so later field
        // reads on it, such as HOUR_OF_DAY, return UTC values.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
    }

    /**
     * Same value as getUtcEpochSeconds but as text; it also leaves the calendar in UTC. A null
     * calendar throws inside the try and yields an empty string.
     */
    public static String getUtcEpochString(Calendar calendar) {
        try {
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            return String.valueOf(calendar.getTimeInMillis() / 1000);
        } catch (Exception exp) {
            exp.printStackTrace();
            return "";
        }
    }

    /**
     * Epoch seconds as text without touching the calendar's zone; a null calendar gives an empty
     * string.
     */
    public static String getEpochSecondsString(Calendar calendar) {
        try {
            return String.valueOf(calendar.getTimeInMillis() / 1000);
        } catch (Exception exp) {
            exp.printStackTrace();
            return "";
        }
    }

    /**
     * The pattern is read in the default locale, so the AM or PM marker must be written as that
     * locale writes it. Null or unparseable text returns the current moment in epoch seconds.
     */
    public static Long getEpochFromFormattedDate(String date) {
        Calendar mCalendar = Calendar.getInstance();

        if (date != null){
            //2005-08-02 5:6 AM
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
            try {
                Date dt = dateFormat.parse(date);
                TimeZone defaultZone = TimeZone.getDefault();
                mCalendar.setTime(dt);
                mCalendar.setTimeZone(defaultZone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (mCalendar.getTimeInMillis() / 1000);
    }

    /**
     * Shared by parseTimeToCalendar. The locale is read once, when the class is first loaded, so a
     * later change to appLocale does not reach this formatter.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", FittrApplication.appLocale);

    /**
     * Accepts either seconds or milliseconds and returns a localized "time ago" label, or null for
     * a non-positive or future value.
     */
    public static String getRelativeTimeFromEpoch(long epochSeconds){
        String fuzzyDate = null;
        /*Values below 13 digits are treated as seconds*/
        if (epochSeconds < 1000000000000L) {
            epochSeconds *= 1000;
        }
        long nowMillis =  System.currentTimeMillis();
        long SECOND_MILLIS = 1000;
        long MINUTE_MILLIS = 60 * SECOND_MILLIS;
        long HOUR_MILLIS = 60 * MINUTE_MILLIS;
        long DAY_MILLIS = 24 * HOUR_MILLIS;

        long diff= nowMillis - epochSeconds;
        // Only past, positive instants get a label; anything else leaves fuzzyDate null, so
        // callers must handle a null return.
        if (epochSeconds <= nowMillis && epochSeconds > 0) {

            // Thresholds run in order and the first that fits wins: under 1 s just now, under 60 s
            // whole seconds, under 2 min one minute, under 50 min whole minutes, under 90 min one
            // hour, under 24 h whole hours. So 70 min gives one hour and 100 min also gives one
            // hour, since 100 / 60 truncates to 1.
            if (diff < SECOND_MILLIS * 1) {
                fuzzyDate = ResourceUtils.getString(R.string.just_now);
            } else if (diff < MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_seconds, (int)((diff) / SECOND_MILLIS));
            } else if (diff < 2 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_minute, 1);
            } else if (diff <  MINUTE_MILLIS * 50) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_minute, (int)((diff) / MINUTE_MILLIS));
            } else if (diff < 90 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_hours, 1);
            } else if ( diff < HOUR_MILLIS * 24) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_hours, (int)((diff) / HOUR_MILLIS));
            } else if (diff < 2 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_day, 1);
            }else if (diff < 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_day, (int)((diff) / DAY_MILLIS));
            } else if (diff < 14 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_week_ago);
            } else if (diff <  5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_weeks_ago, (int)((diff) / (DAY_MILLIS * 7)));
            } else if (diff < 2 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_month_ago);
            } else if (diff < 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_months_ago, (int)((diff) / (DAY_MILLIS * 5 * 7)));
            }else if (diff < 2 * 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_year_ago);
            }else {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_years_ago, (int)((diff) / (DAY_MILLIS * 5 * 7 * 12)));
            }
        }
        return fuzzyDate;
    }

    /**
     * Returns a relative label for a "yyyy-MM-dd HH:mm:ss" string, with an empty result for empty
     * input.
     */
    public static String getRelativeTimeWithTimezone (String timeStamp) {
        String fuzzyDate = "";
        if (TextUtils.isEmpty (timeStamp)) return fuzzyDate;
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            // The string is parsed as local wall time, then the zone's raw offset is added.
            // Parsing wall time W in a zone with offset o yields the instant W minus o, so adding
            // o yields W read as UTC. getRawOffset leaves out daylight saving, so the shift added
            // is the zone's standard offset.
            Date date = df.parse (timeStamp);
            Calendar cal = Calendar.getInstance ();
            TimeZone Zone_Id = TimeZone.getDefault ();
            String TimeZone_Name = Zone_Id.getDisplayName (false, TimeZone.SHORT);
            String cityName = "TimeZone   " + TimeZone_Name + " Timezon id :: " + Zone_Id.getID ();
            cal.setTime (date);
            cal.setTimeZone (Zone_Id);
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
            dateFormatLocal.setTimeZone (Zone_Id);
            l = cal.getTime ().getTime ();
            int mTimeZoneOffset = Zone_Id.getRawOffset ();
            l = l + mTimeZoneOffset;
            /*Values below 13 digits are treated as seconds*/
            if (l < 1000000000000L)
                l = l * 1000;

            long nowMillis = System.currentTimeMillis ();
            long SECOND_MILLIS = 1000;
            long MINUTE_MILLIS = 60 * SECOND_MILLIS;
            long HOUR_MILLIS = 60 * MINUTE_MILLIS;
            long DAY_MILLIS = 24 * HOUR_MILLIS;

            long diff = nowMillis - l;
            // Unlike getRelativeTimeFromEpoch, a future or non-positive instant gives an empty
            // string rather than null.
            if (l > nowMillis || l <= 0) {
                return "";
            }

            // Same threshold ladder and resources as getRelativeTimeFromEpoch: 35-day months,
            // 420-day years, integer counts.
            if (diff < SECOND_MILLIS * 1) {
                fuzzyDate = ResourceUtils.getString (R.string.just_now);
            } else if (diff < MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_seconds, (int) ((diff) / SECOND_MILLIS));
            } else if (diff < 2 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_minute, 1);
            } else if (diff < MINUTE_MILLIS * 50) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_minute, (int) ((diff) / MINUTE_MILLIS));
            } else if (diff < 90 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_hours, 1);
            } else if (diff < HOUR_MILLIS * 24) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_hours, (int) ((diff) / HOUR_MILLIS));
            } else if (diff < 2 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_day, 1);
            } else if (diff < 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_day, (int) ((diff) / DAY_MILLIS));
            } else if (diff < 14 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString (R.string.fuzzy_time_a_week_ago);
            } else if (diff < 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_weeks_ago, (int) ((diff) / (DAY_MILLIS * 7)));
            } else if (diff < 2 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString (R.string.fuzzy_time_a_month_ago);
            } else if (diff < 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_months_ago, (int) ((diff) / (DAY_MILLIS * 5 * 7)));
            } else if (diff < 2 * 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString (R.string.fuzzy_time_a_year_ago);
            } else {
                fuzzyDate = ResourceUtils.getFormattedString (R.string.fuzzy_time_years_ago, (int) ((diff) / (DAY_MILLIS * 5 * 7 * 12)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            fuzzyDate = ResourceUtils.getString (R.string.just_now);
        }
        return fuzzyDate;
    }

    /**
     * Input is epoch seconds, multiplied by 1000 for the calendar. The result is day, short month
     * name and 12-hour time with AM/PM in the default zone.
     */
    public static String formatDateTimeShort (long epoch) {
        Calendar calendar = Calendar.getInstance ();
        calendar.setTimeZone (TimeZone.getDefault ());
        calendar.setTimeInMillis (epoch * 1000);
        String date = DateFormat.format ("dd MMM hh:mm aa", calendar).toString ();
        return date;
    }

    /**
     * Like formatDateTimeShort, but with a two-digit year and a comma before the time.
     */
    public static String formatEpochDateTimeShort(long epochSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(epochSeconds * 1000);
        String date = DateFormat.format("dd MMM yy, hh:mm aa", calendar).toString();
        return date;
    }

    /**
     * Format date fuzzy relative string.
     *
     * @param timestampDatetime the date time as yyyy-MM-dd HH:mm:ss
     * @return the string
     */
    public static String getRelativeTimeFromDate(String timestampDatetime)  {
        // Relative label for a "yyyy-MM-dd HH:mm:ss" string read in the default zone, with its own
        // wording resources.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String fuzzyDate = null;
        long l = 0;
        try {
            // A failed parse leaves l at 0, and 0 fails the positive check below, so unparseable
            // text yields null instead of a label.
            l = df.parse(timestampDatetime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        /*Values below 13 digits are treated as seconds*/
        if (l < 1000000000000L){
            l = l * 1000;
        }

        long nowMillis =  System.currentTimeMillis();
        long SECOND_MILLIS = 1000;
        long MINUTE_MILLIS = 60 * SECOND_MILLIS;
        long HOUR_MILLIS = 60 * MINUTE_MILLIS;
        long DAY_MILLIS = 24 * HOUR_MILLIS;

        long diff= nowMillis - l;
        if (l <= nowMillis && l > 0) {

            // Differs from the epoch version in one step, a separate "a second ago" text for gaps
            // from 1 s up to 2 s, and in using the *_ago resources with long arguments. The later
            // thresholds use the same 35-day month and 420-day year.
            if (diff < SECOND_MILLIS * 1) {
                fuzzyDate = ResourceUtils.getString(R.string.just_now);
            } else if (diff < SECOND_MILLIS * 2){
                fuzzyDate = ResourceUtils.getString(R.string.a_second_ago);
            } else if (diff < MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.seconds_ago, (diff) / SECOND_MILLIS);
            } else if (diff < 2 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.a_minute_ago);
            } else if (diff <  MINUTE_MILLIS * 50) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.minutes_ago, (diff) / MINUTE_MILLIS);
            } else if (diff < 90 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.one_hour_ago);
            } else if ( diff < HOUR_MILLIS * 24) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.hours_ago, (diff) / HOUR_MILLIS);
            } else if (diff < 2 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.one_day_ago);
            }else if (diff < 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.days_ago, (diff) / DAY_MILLIS);
            } else if (diff < 14 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_week_ago);
            } else if (diff <  5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_weeks_ago, (diff) / (DAY_MILLIS * 7));
            } else if (diff < 2 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_month_ago);
            } else if (diff < 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_months_ago, (diff) / (DAY_MILLIS * 5 * 7));
            }else if (diff < 2 * 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_year_ago);
            }else {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_years_ago, (diff) / (DAY_MILLIS * 5 * 7 * 12));
            }
        }
        return fuzzyDate;
    }

    /**
     * Relative day label (today, yesterday, days ago...) for a date time.
     *
     * @param dateStr the date time as yyyy-MM-dd HH:mm:ss
     * @return the string
     */
    public static String getRelativeDayLabel(String dateStr) {
        // Labels by calendar day rather than elapsed hours. Empty input gives an empty string and
        // a parse failure gives the just_now text.
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat curFormat1 =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat curFormat =new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date oldDate = curFormat1.parse(dateStr);
            dateStr = curFormat.format(oldDate);
            Date oldDate1 = curFormat.parse(dateStr);
            Date currentDate = new Date();
            Calendar cal = Calendar.getInstance();
            TimeZone defaultZone = TimeZone.getDefault();
            cal.setTime(oldDate1);
            cal.setTimeZone(defaultZone);
            curFormat.setTimeZone(defaultZone);
            // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so both the
            // stored date and today become local midnights and the difference is a whole number of
            // days.
            String time = curFormat.format(oldDate);
            oldDate = curFormat.parse(time);
            String catime = curFormat.format(currentDate);
            currentDate = curFormat.parse(catime);
            long currentTimeEpoch = currentDate.getTime();
            long oldTimeEpoch = oldDate.getTime();
            long difference = currentTimeEpoch - oldTimeEpoch;
            // Integer division by 86,400,000 ms. An entry from 23:50 yesterday checked at 00:10
            // today gives days = 1, "yesterday", though only 20 minutes passed; a future date
            // gives a negative count and so "today".
            long days = difference / (24 * 60 * 60 * 1000);
            if (days < 1) {
                return ResourceUtils.getString(R.string.today);
            }
            if (days < 2) {
                return ResourceUtils.getString(R.string.yesterday);
            } else if (days < 7){
                return ResourceUtils.getFormattedString(R.string.time_ago_day, days);
            }else if (days < 14) {
                return ResourceUtils.getString(R.string.fuzzy_time_a_week_ago);
            }else if (days <  30) {
                return ResourceUtils.getFormattedString(R.string.fuzzy_time_weeks_ago, (days) / 7);
            }else if (days < 60) {
                return ResourceUtils.getString(R.string.fuzzy_time_a_month_ago);
            }else if (days < 365) {
                return ResourceUtils.getFormattedString(R.string.fuzzy_time_months_ago, (days) / 30);
            }else if (days < 730) {
                return ResourceUtils.getString(R.string.fuzzy_time_a_year_ago);
            }else {
                return ResourceUtils.getFormattedString(R.string.fuzzy_time_years_ago, (days) / 365);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return ResourceUtils.getString(R.string.just_now);
        }
    }

    /**
     * Format date with zone string.
     *
     * @param d the d
     * @return the string
     */
    public static String formatDateWithZone(Date d) {
        // Adds the numeric zone offset, written like +0530, after the seconds.
        return formatDate(d, "yyyy-MM-dd HH:mm:ss Z");
    }

    /**
     * Format date string.
     *
     * @param d      the d
     * @param format the format
     * @return the string
     */
    public static String formatDate(Date d, String format) {
        // A new formatter per call, in the default locale and zone; a null date or bad pattern
        // throws to the caller.
        SimpleDateFormat formater = new SimpleDateFormat(format);
        return formater.format(d);
    }

    /**
     * Reformat date string.
     *
     * @param s       the s
     * @param format1 the format 1
     * @param format2 the format 2
     * @return the string
     */
    public static String reformatDate(String s, String format1, String format2) {
        // Returns null when s does not match format1. For example "14:05:00" with "HH:mm:ss" and
        // "hh:mm a" gives "02:05 PM" in an English locale.
        Date d = parseDate(s, format1);

        if (d != null) {
            return formatDate(d, format2);
        } else {
            return null;
        }
    }

    /**
     * Show keyboard.
     */
    public static void showKeyboard(Context context, View view) {
        // The context must be an AppCompatActivity or the cast throws. toggleSoftInput flips the
        // keyboard's state, so a keyboard that is already showing gets hidden.
        AppCompatActivity activity = (AppCompatActivity) context;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
    }

    /**
     * hide keyboard.
     */
    public static void hideKeyboard( AppCompatActivity activity) {
        // Needs a focused view for its window token; with a null activity or nothing focused it
        // does nothing.
        if (activity!=null){
            View view = activity.getCurrentFocus();
            if (view != null){
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * hide keyboard for the given view.
     */
    public static void hideKeyboardFromView(Context context, View view) {
        // Uses the given view's window token, so it works even when no view has focus. The context
        // must be an AppCompatActivity, and view must not be null.
        InputMethodManager imm = (InputMethodManager) ((AppCompatActivity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Log Event.
     */
    public static void logAnalyticsEvent(Context context, String eventName, Bundle data) {
        try {
            // Any analytics failure is printed and swallowed, so logging never interrupts the
            // caller.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent(eventName, data);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public static void logException(Throwable e) {
        // Records the throwable with Crashlytics as a non-fatal report; the caller's flow
        // continues.
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * Clear temp images and Videos.
     */
    public static void clearTempFolders(Context context) {
        // Without the storage write permission it returns at once. Each of the seven folders below
        // the storage root is emptied one level deep; file delete results are ignored, and a
        // subfolder that still has content stays because File.delete removes only empty folders.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) return;
        // The folders are, in order: CompressedVideos, Temp, CroppedVideos, CoverImages,
        // TrimVideos, CapturedImages and CapturedVideos, each under fittr in the storage root. A
        // folder that does not exist is skipped by the isDirectory check.
        File dir = new File(StorageDirs.getStorageDir(), File.separator + "fittr/CompressedVideos/");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
        File dir1 = new File(StorageDirs.getStorageDir(), File.separator + "fittr/Temp/");
        if (dir1.isDirectory()) {
            String[] children = dir1.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir1, children[i]).delete();
            }
        }
        File dir2 = new File(StorageDirs.getStorageDir(), File.separator + "fittr/CroppedVideos/");
        if (dir2.isDirectory()) {
            String[] children = dir2.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir2, children[i]).delete();
            }
        }
        File dir3 = new File(StorageDirs.getStorageDir(), File.separator + "fittr/CoverImages/");
        if (dir3.isDirectory()) {
            String[] children = dir3.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir3, children[i]).delete();
            }
        }
        File dir4 = new File(StorageDirs.getStorageDir(), File.separator + "fittr/TrimVideos/");
        if (dir4.isDirectory()) {
            String[] children = dir4.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir4, children[i]).delete();
            }
        }
        File dir5 = new File(StorageDirs.getStorageDir(), File.separator + "fittr/CapturedImages/");
        if (dir5.isDirectory()) {
            String[] children = dir5.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir5, children[i]).delete();
            }
        }
        File dir6 = new File(StorageDirs.getStorageDir(), File.separator + "fittr/CapturedVideos/");
        if (dir6.isDirectory()) {
            String[] children = dir6.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir6, children[i]).delete();
            }
        }
    }

    /**
     * Format decimal string.
     *
     * @param strString the str string
     * @param round     the number of decimals
     * @return the string
     */
    public static String formatDecimal(String strString, int round) {
        // The pattern accepts an optional minus, then plain digits, comma-grouped thousands or
        // nothing, then optionally a '.' or ',' followed by digits or standing alone. Text that
        // does not match, and a null that throws, both give an empty string.
        try {
            if (strString.matches("^-?(?:\\d+||\\d{1,3}(?:,\\d{3})+)((?:(\\.|,)\\d+)|(?:(\\.|,)))?$")) {
                // Text with neither separator is returned as it came in.
                if (strString.contains(".") || strString.contains(",")) {
                    String afterDecimal;
                    if (strString.contains(".")) {
                        // The fraction is taken after the last '.', or after the last ',' when
                        // there is no dot, so "1,234" is treated here as having fraction 234.
                        afterDecimal = strString.substring(strString.lastIndexOf(".") + 1);
                    } else {
                        afterDecimal = strString.substring(strString.lastIndexOf(",") + 1);
                    }
                    String roundValue;
                    // Only the first five fraction digits decide whether the fraction is zero, so
                    // "1.000001" is treated as a whole number and returns "1".
                    if (afterDecimal.length()> 5){
                        roundValue = afterDecimal.substring(0 , 5);
                    }else {
                        roundValue = afterDecimal;
                    }
                    int toalDigit = 0;
                    if (roundValue.length() > 0) {
                        toalDigit = Integer.parseInt(roundValue);
                    }
                    // A non-zero fraction is rounded to round places: "12.50" with round 1 gives
                    // "12.5", and "1,234" with round 2 in a dot locale gives "1234.00". A zero or
                    // empty fraction drops everything from the last separator, so "12.000" and
                    // "5." give "12" and "5". String.format uses the default locale's decimal
                    // mark.
                    if (toalDigit > 0) {
                        return String.format("%." + round + "f", parseLocalizedNumber(strString).doubleValue());
                    } else {
                        return strString.substring(0, strString.lastIndexOf(strString.contains(".") ? "." : ","));
                    }
                } else {
                    return strString;
                }
            } else {
                return "";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static Number parseLocalizedNumber(String numberString) {

        Number result = 0.0F;

        //Check if numberString has text value
        if (numberString == null || numberString.isEmpty()) {
            return result;
        }

        // When the locale's decimal separator is not '.', every comma becomes a dot so
        // Float.parseFloat can read it: "1,5" in a comma locale gives 1.5. Otherwise commas are
        // grouping and are dropped: "1,234" gives 1234. Unparseable text, null and empty all
        // give 0.0. The result is always a Float.
        char decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();

        if (decimalSeparator != '.') {
            numberString = numberString.replace(',', '.');
        } else {
            numberString = numberString.replace(",", "");
        }

        try {
            result = Float.parseFloat(numberString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The first character is upper-cased and the rest lower-cased in the default locale, then the
     * result is trimmed, so "hELLO world " gives "Hello world". Trimming happens last, so " abc"
     * gives "abc" with the leading space, not the a, as the upper-cased character.
     */
    public static String capitalizeFirst(String text) {
        if (text != null) {
            if (text.length() == 0) {
                return text;
            } else {
                return (text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase()).trim();
            }
        } else {
            return text;
        }
    }

    /**
     * Encode spaces string.
     *
     * @param uri the uri
     * @return the string
     */
    public static String encodeSpaces(String uri) {
        // Replaces only spaces with %20; other characters are untouched. A null uri throws inside
        // the try and the method returns null.
        String response = uri;
        try {
            response = uri.replaceAll(" ", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Rotate arrow up.
     *
     * @param imageView the image view
     */
    public static void rotateArrowUp(ImageView imageView) {
        // Rotates from 180 to 360 degrees about the view's centre over 300 ms; fillAfter keeps the
        // final angle, and 360 degrees leaves the image in its drawn orientation.
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Rotate arrow down.
     *
     * @param imageView the image view
     */
    public static  void rotateArrowDown(ImageView imageView) {
        // The reverse turn, 360 back to 180 degrees about the centre, leaving the image upside
        // down until rotateArrowUp is run.
        RotateAnimation rotateAnimation = new RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /** linkify hashtag related*/
    public static void linkifyHashtags(Context context, TextView tv) {
        // The text is copied into a SpannableString, and each '#' followed by letters, digits, '_'
        // or '-' gets a DiscoverLinkSpan built from the tag including '#', plus the link color. In
        // "#leg_day!" the span covers "#leg_day" and stops before '!'.
        Spannable text = new SpannableString(tv.getText());
        Pattern p = Pattern.compile("#([A-Za-z0-9_-]+)"); // to match hashtags
        Matcher m = p.matcher(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            text.setSpan(new DiscoverLinkSpan(text.subSequence(start, end).toString()), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_link_color)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(text);
    }

    /**
     * Picks by the current local hour: 0 to 11 morning icon, 12 to 15 afternoon, 16 to 20 the
     * evening icon, 21 to 23 the moon icon.
     */
    public static int getGreetingIcon(){
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        int image;
        if (timeOfDay < 12) {
           image = R.drawable.ic_sun_good_morning;
        } else if (timeOfDay < 16) {
            image = R.drawable.ic_sun_good_afternoon;
        } else if (timeOfDay < 21) {
            image = R.drawable.ic_evg_four_seven;
        } else {
            image = R.drawable.ic_moon_good_evng;
        }
        return image;
    }

    /**
     * Format double string.
     *
     * @param value the value
     * @return the string
     */
    public static String formatDouble(double value) {
        // Up to two decimals with trailing zeros dropped, in the default locale: 3.10 gives "3.1"
        // and 3.0 gives "3".
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(value);
    }

    /**
     * month is the zero-based Calendar.MONTH value, so 1 means February and gives 29 in a leap
     * year. Setting the day to 1 keeps a long current day, such as the 31st, from rolling the
     * calendar into the next month.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH,month);
        cal.set(Calendar.YEAR,year);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formatFloat(float value) {
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(value);
    }

    /**
     * Divides by 1000 until the value is under 1000 and counts the steps to pick the suffix, so
     * 1,234,567 becomes 1.234567 and prints "1.23M". Negative input never divides and prints
     * without a suffix.
     */
    public static String formatCompactNumber(float value) {
        final String[] sizes = {"", "K", "M", "B", "T", "P", "E"};
        int i = 0;
        while (value / 1000 >= 1) {
            value /= 1000;
            i++;
        }
        DecimalFormat format = new DecimalFormat("#.##");
        return String.format("%s%s", format.format(value), sizes[i]);
    }

    /**
     * Truncates rather than rounds: 1,500,000 gives "1M+", 2,500 gives "2K+" and 999 gives "999".
     * The abs checks let negatives through too, so -2,500 gives "-2K+".
     */
    public static String formatCompactCount(int value) {
        int millions = value / 1000000;
        if(Math.abs(millions) >= 1) {
            return String.valueOf(millions).concat("M+");
        } else {
            int thousands = value / 1000;
            if(Math.abs(thousands) >= 1){
                return String.valueOf(thousands).concat("K+");
            }else {
                return String.valueOf(value);
            }
        }
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" in the default zone; the calendar round trip keeps the same
     * milliseconds as the parsed date. A failed parse leaves l at 0 and the method returns null.
     */
    public static String getRelativeTimeFromDateTime(String timestampDatetime)  {
        long l = 0;
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = df.parse(timestampDatetime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            l = cal.getTime().getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        /*Values below 13 digits are treated as seconds*/
        if (l < 1000000000000L){
            l = l * 1000;
        }

        String fuzzyDate = null;
        long nowMillis =  System.currentTimeMillis();
        long SECOND_MILLIS = 1000;
        long MINUTE_MILLIS = 60 * SECOND_MILLIS;
        long HOUR_MILLIS = 60 * MINUTE_MILLIS;
        long DAY_MILLIS = 24 * HOUR_MILLIS;

        long diff= nowMillis - l;
        if (l <= nowMillis && l > 0) {

            // Same ladder and resources as getRelativeTimeFromDate, including "a second ago" for 1
            // to 2 seconds and the 35-day month and 420-day year.
            if (diff < SECOND_MILLIS * 1) {
                fuzzyDate = ResourceUtils.getString(R.string.just_now);
            } else if (diff < SECOND_MILLIS * 2){
                fuzzyDate = ResourceUtils.getString(R.string.a_second_ago);
            } else if (diff < MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.seconds_ago, (diff) / SECOND_MILLIS);
            } else if (diff < 2 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.a_minute_ago);
            } else if (diff <  MINUTE_MILLIS * 50) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.minutes_ago, (diff) / MINUTE_MILLIS);
            } else if (diff < 90 * MINUTE_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.one_hour_ago);
            } else if ( diff < HOUR_MILLIS * 24) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.hours_ago, (diff) / HOUR_MILLIS);
            } else if (diff < 2 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.one_day_ago);
            }else if (diff < 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.days_ago, (diff) / DAY_MILLIS);
            } else if (diff < 14 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_week_ago);
            } else if (diff <  5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_weeks_ago, (diff) / (DAY_MILLIS * 7));
            } else if (diff < 2 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_month_ago);
            } else if (diff < 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_months_ago, (diff) / (DAY_MILLIS * 5 * 7));
            }else if (diff < 2 * 12 * 5 * 7 * DAY_MILLIS) {
                fuzzyDate = ResourceUtils.getString(R.string.fuzzy_time_a_year_ago);
            }else {
                fuzzyDate = ResourceUtils.getFormattedString(R.string.fuzzy_time_years_ago, (diff) / (DAY_MILLIS * 5 * 7 * 12));
            }
        }
        return fuzzyDate;
    }


    /**
     * Epoch seconds become short month, two-digit day and four-digit year.
     */
    public static String formatSecondsAsMonthDayYear(long epochSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(epochSeconds * 1000);
        String date = DateFormat.format("MMM dd, yyyy", calendar).toString();
        return date;
    }

    /** A calendar at the given epoch seconds (the form the server sends dates in). */
    public static Calendar convertToCalendar(long epochSeconds) {
        // The calendar uses the default zone and locale; the input is multiplied by 1000, so it
        // must be seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epochSeconds * 1000);
        return calendar;
    }

    /**
     * Year, month and day with dashes, taken in the calendar's own zone.
     */
    public static String formatCalendarIso(Calendar calendar) {
        return DateFormat.format("yyyy-MM-dd", calendar).toString();
    }

    /**
     * Two-digit day, short month name and four-digit year, in the calendar's zone.
     */
    public static String formatCalendarLong(Calendar calendar) {
        return DateFormat.format("dd MMM yyyy", calendar).toString();
    }

    /**
     * Any child with id no_posts_layout is removed first, so calling again does not leave an old
     * empty view in the layout. The new view is inflated without a parent and returned unattached;
     * the caller adds it. The button keeps the layout's own visibility unless isbutton is true.
     */
    public static View showEmptyView(Context ctx, LinearLayout layout, Drawable emptyMessageImage, String emptyMessageStringResId, String buttonText, boolean isbutton) {
        layout.removeView(layout.findViewById(R.id.no_posts_layout));
        View emptyLayout = LayoutInflater.from(ctx).inflate(R.layout.empty_view, null);
        ImageView emptyTextImage = (ImageView) emptyLayout.findViewById(R.id.empty_view_image);
        TextView emptyMessageTextView = (CustomFittrTextView) emptyLayout.findViewById(R.id.empty_view_text);
        Button emptyButton = (CustomButton) emptyLayout.findViewById(R.id.empty_view_button);
        emptyTextImage.setImageDrawable(emptyMessageImage);
        emptyMessageTextView.setText(emptyMessageStringResId);
        if (isbutton) {
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setText(buttonText);
        }
        return emptyLayout;
    }

    /**
     * Same pattern as showEmptyView, but it removes a child with id empty_posts_layout and adds a
     * title. An emptyImage of -1 means no icon, and a failed drawable lookup is printed and leaves
     * the default image.
     */
    public static View showNewEmptyView(Context ctx, LinearLayout container, int emptyImage, String heading, String emptyMessageStringResId, String buttonText, boolean hasButton) {
        container.removeView(container.findViewById(R.id.empty_posts_layout));
        View emptyView = LayoutInflater.from(ctx).inflate(R.layout.new_empty_view, null);
        ImageView iconImageView = emptyView.findViewById(R.id.empty_view_image);
        TextView messageTitleView = (CustomFittrTextView) emptyView.findViewById(R.id.empty_view_title);
        TextView messageDescView = (CustomFittrTextView) emptyView.findViewById(R.id.empty_view_desc);
        Button actionButton = (CustomButton) emptyView.findViewById(R.id.empty_view_button);

        messageTitleView.setText(heading);
        messageDescView.setText(emptyMessageStringResId);

        if (hasButton) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(buttonText);
        }

        if(emptyImage != -1) {
            try {
                iconImageView.setImageDrawable(ContextCompat.getDrawable(ctx, emptyImage));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return emptyView;
    }

    /** An error banner. */
    public static void showSnackBar(View anchorView, Context context, String message) {
        // Always uses the error banner style and icon.
        showBanner(anchorView, context, message, com.shasin.notificationbanner.Banner.ERROR);
    }

    /** Orders the day's appointments by their time, e.g. "09:00 AM" before "06:00 PM". */
    public static void sortAppointments(ArrayList<com.melmetra.fittr.home.model.appointmet_slot.AppointmentSlot> appointments) {
        // Sorts the list in place by parsed "hh:mm a" time in English. If either value fails to
        // parse, that pair falls back to comparing the raw text, with null turned into "null" by
        // String.valueOf. Collections.sort is stable, so equal times keep their order.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        java.util.Collections.sort(appointments, (first, second) -> {
            try {
                return timeFormat.parse(first.getTimeHour()).compareTo(timeFormat.parse(second.getTimeHour()));
            } catch (Exception e) {
                return String.valueOf(first.getTimeHour()).compareTo(String.valueOf(second.getTimeHour()));
            }
        });
    }

    public static void showBanner(View anchorView, Context ctx, String message, int type) {
        // Nothing is shown without an anchor view, a context and a non-empty message.
        if (anchorView != null && ctx != null && !TextUtils.isEmpty(message)) {
            // The banner is built at the top of the screen from R.layout.banner; the message,
            // full-width fill, status icon, top animation and a 2000 ms duration are then set
            // before show().
            com.shasin.notificationbanner.Banner.make(anchorView, ctx, com.shasin.notificationbanner.Banner.TOP, R.layout.banner);
            TextView msgTextView = com.shasin.notificationbanner.Banner.getInstance().getBannerView().findViewById(R.id.tvMessage);
            ImageView iconImageView = com.shasin.notificationbanner.Banner.getInstance().getBannerView().findViewById(R.id.imgStatusIcon);
            msgTextView.setText(message);
            com.shasin.notificationbanner.Banner.getInstance().setFillScreen();
            setStatusIcon(iconImageView, type);
            com.shasin.notificationbanner.Banner.getInstance().setAnimationStyle(R.style.NotificationAnimationTop);
            com.shasin.notificationbanner.Banner.getInstance().setDuration(2000);
            com.shasin.notificationbanner.Banner.getInstance().show();
        }
    }

    // 1 success, 2 info, 3 warning, 4 error
    private static void setStatusIcon(ImageView iconImageView, int status) {
        // Any type outside the four cases leaves the icon the banner layout already has.
        switch (status) {
            case com.shasin.notificationbanner.Banner.SUCCESS:
                iconImageView.setImageResource(R.drawable.ic_success);
                break;
            case com.shasin.notificationbanner.Banner.INFO:
                iconImageView.setImageResource(R.drawable.ic_info);
                break;
            case com.shasin.notificationbanner.Banner.WARNING:
                iconImageView.setImageResource(R.drawable.ic_warning);
                break;
            case com.shasin.notificationbanner.Banner.ERROR:
                iconImageView.setImageResource(R.drawable.ic_banner_error);
                break;
        }
    }

    /**
     * Get App Version.
     */
    public static String getAppVersion() {
        // A fixed text in the code, not read from the package info, so it must be changed by hand
        // along with the build settings.
        return "7.7.4";
    }

    /**
     * Get App Code
     */
    public static String getAppCode() {
        // Also fixed in the code; the result is the number as text.
        String versionCode = "";
        try {
            versionCode = String.valueOf(136);
        } catch (Exception exception) {
            exception.getMessage();
        }
        return versionCode;
    }

    /**
     * Get Device Info
     */
    public static String getDeviceInfoJson() {
        // Keys and values sent to the server: device-type is always android, app_code and app_ver
        // come from the two fixed methods, and base is always 1. version_code holds the OS release
        // string, not the app code. A JSON error is printed and the keys added so far are still
        // returned.
        JSONObject deviceInfoJson = new JSONObject();
        try {
            deviceInfoJson.put("device-type", "android");
            deviceInfoJson.put("app_code", getAppCode());
            deviceInfoJson.put("app_ver", getAppVersion());

            deviceInfoJson.put("model", Build.MODEL);
            deviceInfoJson.put("id", Build.ID);
            deviceInfoJson.put("manufacture", Build.MANUFACTURER);
            deviceInfoJson.put("brand", Build.BRAND);
            deviceInfoJson.put("type", Build.TYPE);
            deviceInfoJson.put("user", Build.USER);
            deviceInfoJson.put("base", 1);
            deviceInfoJson.put("incremental", Build.VERSION.INCREMENTAL);
            deviceInfoJson.put("board", Build.BOARD);
            deviceInfoJson.put("brand", Build.BRAND);
            deviceInfoJson.put("host", Build.HOST);
            deviceInfoJson.put("version_code", Build.VERSION.RELEASE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deviceInfoJson.toString();
    }

    /**
     * Product of the app signature hash codes, encrypted when possible.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignatureHash(Context context) {
        // Multiplies the hash codes of the app's signing certificates, starting from 1, with int
        // overflow wrapping; the order of signers does not change the product, and one signer
        // gives just its hash code.
        Signature[] signatures = null;
        int hash = 1;
        boolean cryptAvailable = false;
        CryptLib cryptLib;
        try {
            // If CryptLib cannot be built, cryptAvailable stays false and the plain number is
            // returned instead of an encrypted one.
            cryptLib = new CryptLib();
            cryptAvailable = true;
        } catch (Exception e) {
            cryptLib = null;
        }
        try {
            // From Android P the signing-certificate API is tried first; any throwable there
            // leaves signatures null and falls back to the older GET_SIGNATURES lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                            .getApkContentsSigners();
                } catch (Throwable ignored) {}
            }
            if (signatures == null) {
                signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            for (Signature signature : signatures) {
                hash *= signature.hashCode();
            }
            // A failed encryption also returns the plain number. A failed package lookup returns
            // "0".
            if (cryptAvailable) {
                try {
                    return cryptLib.encryptPlainTextWithRandomIV(String.valueOf(hash), "SIGNATURE_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    return String.valueOf(hash);
                }
            }
            return String.valueOf(hash);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(0);
        }
    }

    /**
     * Get current timezone
     */
    public static String getTimeZoneId() {
        String timeZoneId = "";
        try {
            // The default zone's region ID; an empty string is kept if the lookup throws.
            timeZoneId = TimeZone.getDefault().getID();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return timeZoneId;
    }

    /**
     * Get App Package Name
     */
    public static String getAppPackageName(Context context) {
        String packageName = "";
        try {
            // A null context throws inside the try and gives an empty string.
            packageName = context.getPackageName();
        } catch (Exception exception) {
            exception.getMessage();
        }
        return packageName;
    }

    /**
     * show no internet connection dialog
     */
    public static void showNoInternetDialog(Context context) {
        // Builds a new non-cancelable dialog with one OK button on every call, so several calls
        // can show several dialogs at once.
        if (context == null) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(ResourceUtils.getString(R.string.internet_connection_error_msg));
            builder.setCancelable(false);
            builder.setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            if (!alert.isShowing()) {
                alert.show();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Counts a network that is only connecting as available. A null context or a missing
     * connectivity service gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * A null list is ignored. Each name is subscribed separately; the success listener does
     * nothing and failures are not handled here.
     */
    public static void subscribeToTopics(List<String> channels) {
        if (channels != null) {
            for (String i : channels) {
                FirebaseMessaging.getInstance().subscribeToTopic(i).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
            }
        }
    }

    /**
     * Only groups with isJoined equal to 1 are subscribed, to "android" followed by the group name
     * with no separator, so a group named Runners becomes androidRunners.
     */
    public static void subscribeGroupTopics(List<NotificationGroup> groups) {
        for (NotificationGroup group_id : groups) {
            if (group_id.getIsJoined() == 1) {
                FirebaseMessaging.getInstance().subscribeToTopic("android" + group_id.getName()).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                });
            }
        }
    }

    /**
     * Uses the same topic names and the same joined filter as subscribeGroupTopics, so the two
     * undo each other for the same list.
     */
    public static void unsubscribeGroupTopics(List<NotificationGroup> groups) {
        for (NotificationGroup group_id : groups) {
            if (group_id.getIsJoined() == 1) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("android" + group_id.getName()).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                });
            }
        }
    }

    /**
     * The cached groups JSON is parsed into a list; null or empty JSON gives a null list and the
     * method returns null. groupId is parsed as an integer for each group compared, so non-numeric
     * text throws when the list is not empty. The first group with a matching ID is returned, or
     * null if none matches.
     */
    public static Group findGroupById(String groupId, Context ctx){
        String json = FittrPreferences.getGroupsJson(ctx);
        Gson gson = new Gson();
        Type founderListType = new TypeToken<List<Group>>() {

        }.getType();
        List<Group> groups   = gson.fromJson(json, founderListType);
        Group group1 = null;
        if (groups != null){
            for (Group q : groups) {
                if (q.getGroupId() == Integer.parseInt(groupId)) {
                    group1 = q;
                    break;
                }
            }
        }
        return group1;
    }

    /**
     * A user missing from the roster is first stored as a temporary entry and sent to addToRoster,
     * so the chat screen can show them. ChatActivity is then opened with the JID and chat type
     * "chat".
     */
    public static void openChat(Activity activity, String user, String fName, String mName) {
        String jid = Utils.getJidFromUser(user, activity);
        Roster userRoster = DataManager.rosterManager.getRosterByJid(jid);
        if (userRoster == null) {
            ContactRosterHelper.insertTempRosterWithImage(user, fName, mName);
            ContactSyncUtils contactSync = new ContactSyncUtils();
            contactSync.addToRoster(user, fName);
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("jid", Utils.getJidFromUser(user, activity));
        intent.putExtra("chat_type", "chat");
        activity.startActivity(intent);
    }

    /**
     * Builds a three-screen stack, home, chat inbox, then the chat, so back from the chat leads to
     * the inbox and then home. CLEAR_TASK with NEW_TASK on the home intent replaces the current
     * task.
     */
    public static void openChatWithBackStack(Activity activity, String user, String fName, String mName) {
        String jid = Utils.getJidFromUser(user, activity);
        Roster userRoster = DataManager.rosterManager.getRosterByJid(jid);
        if (userRoster == null) {
            ContactRosterHelper.insertTempRosterWithImage(user, fName, mName);
            ContactSyncUtils contactSync = new ContactSyncUtils();
            contactSync.addToRoster(user, fName);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stackBuilder.addNextIntent(intent);

        Intent parentIntent = new Intent(activity, ChatInboxActivity.class);
        parentIntent.setAction(Intent.ACTION_VIEW);
        stackBuilder.addNextIntent(parentIntent);

        Intent chatIntent = new Intent(activity, ChatActivity.class);
        chatIntent.setAction(Intent.ACTION_VIEW);
        chatIntent.putExtra("jid", Utils.getJidFromUser(user, activity));
        chatIntent.putExtra("chat_type", "chat");
        stackBuilder.addNextIntent(chatIntent);
        activity.startActivities(stackBuilder.getIntents());

    }

    /**
     * Group form of openChatWithBackStack: the same home and inbox stack, chat type "groupchat",
     * and no roster check since the JID is already a group JID.
     */
    public static void openGroupChatWithBackStack(Activity activity, String groupJid) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stackBuilder.addNextIntent(intent);

        Intent parentIntent = new Intent(activity, ChatInboxActivity.class);
        parentIntent.setAction(Intent.ACTION_VIEW);
        stackBuilder.addNextIntent(parentIntent);

        Intent chatIntent = new Intent(activity, ChatActivity.class);
        chatIntent.setAction(Intent.ACTION_VIEW);
        chatIntent.putExtra("jid", groupJid);
        chatIntent.putExtra("chat_type", "groupchat");
        stackBuilder.addNextIntent(chatIntent);
        activity.startActivities(stackBuilder.getIntents());
    }

    /**
     * Opens the group chat on top of the current screen with no extra back stack.
     */
    public static void openGroupChat(Activity activity, String groupJid) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("jid", groupJid);
        intent.putExtra("chat_type", "groupchat");
        activity.startActivity(intent);
    }

    /**
     * Ensures a roster entry exists as openChat does, reads the entry again so the new one is
     * used, and starts a call through CallActionHandler with the entry's block flag and JID.
     */
    public static void openContactDetails(Activity activity, String user, String fName, String mName) {
        String jid = Utils.getJidFromUser(user, activity);
        RosterRepository rosters = DataManager.rosterManager;
        Roster userRoster = rosters.getRosterByJid(jid);
        if (userRoster == null) {
            ContactRosterHelper.insertTempRosterWithImage(user, fName, mName);

            ContactSyncUtils contactSync = new ContactSyncUtils();
            contactSync.addToRoster(user, fName);
        }
        Roster roster = rosters.getRosterByJid(jid);
        new CallActionHandler(activity, roster.getIsBlock(), roster.getJid()).onCallClicked();
    }

    /**
     * Runs the same steps as openContactDetails, ending in a call rather than a details screen.
     */
    public static void openContactInfo(Activity activity, String user, String fName, String mName) {
        String jid = Utils.getJidFromUser(user, activity);
        RosterRepository rosters = DataManager.rosterManager;
        Roster userRoster = rosters.getRosterByJid(jid);
        if (userRoster == null) {
            ContactRosterHelper.insertTempRosterWithImage(user, fName, mName);

            ContactSyncUtils contactSync = new ContactSyncUtils();
            contactSync.addToRoster(user, fName);
        }
        Roster roster = rosters.getRosterByJid(jid);
        new CallActionHandler(activity, roster.getIsBlock(), roster.getJid()).onCallClicked();
    }

    public static void startGroupCall(Activity activity, ArrayList<String> userJidList, String groupJid) {
        // Checks run in order and the first failure stops the call: a call already in progress, a
        // restricted device, an empty member list, then missing audio, camera or phone-state
        // permission, which triggers a request with code 235. The handler is built from the first
        // member's JID with block set to false before the group call starts.
        if (CallStateManager.isCallInProgress(activity)) {
            ChatExtensionsKt.showToast(activity, ResourceUtils.getString(R.string.msg_telephony_call_alert));
        } else if (ChatExtensionsKt.isRestrictedDevice()) {
            ChatExtensionsKt.showToast(activity, ResourceUtils.getString(R.string.msg_ongoing_call_alert));
        } else if (userJidList.size() == 0) {
            ChatExtensionsKt.showToast(activity, ResourceUtils.getString(R.string.select_atlist_one_member));
        } else if (!PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO) ||
                !PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA) ||
                !PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestVideoCallPermissions(activity, 235);
        } else {
            String userJid = userJidList.get(0);
            CallActionHandler handler = new CallActionHandler(activity, false, userJid);
            handler.startGroupCallWithParticipants(groupJid, userJidList);
        }
    }
    
    /**
     * Multiplies by the system display density and truncates: 3 dp at density 2.75 gives 8.25 and
     * returns 8.
     */
    public static int dpToPx(int dp){
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Only activities are checked for finishing or destroyed; any other non-null context counts as
     * alive.
     */
    public static boolean isContextAlive(Context ctx) {
        if (ctx == null) {
            return false;
        } else if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public static boolean isYoutubeUrl(String youTubeURl) {
        boolean success;
        // Empty text is false and null throws. The pattern allows an optional http or https
        // scheme, an optional www with one more character, "youtu" with optional endings, an
        // optional ".com", then a slash and at least one more character, so both
        // youtube.com/watch?v=x and youtu.be/x forms match.
        if (youTubeURl.isEmpty()){
            return false;
        }else{
            String pattern = "^(http(s)?://)?((w){3}.)?youtu(be|.be)?(\\.com)?/.+";
            success = youTubeURl.matches(pattern);
        }
        return success;
    }

    /**
     * Create S3 Client.
     */
    public static AmazonS3Client createS3Client(Context mContext,View v) {
        // Builds S3 access from the cognito keys stored in the cached home dashboard JSON, read
        // with snake_case field names. Empty JSON returns null without logging out. Missing keys
        // or malformed JSON log the user out, open the login screen with a cleared task and finish
        // the context, which must be an AppCompatActivity.
        CognitoCachingCredentialsProvider credentialsProvider = null;
        try{
            Gson gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            String json = FittrPreferences.getHomeDashboard(mContext);
            HomeModel homeModel = gson.fromJson(json, HomeModel.class);
            if (!TextUtils.isEmpty(json)) {
                if (homeModel != null && homeModel.getCognitoKeys() != null) {
                    // The identity and token services are asked at the server setting, as the REST calls are.
                    AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
                    identityClient.setRegion(Region.getRegion(homeModel.getCognitoKeys().getRegionConstant()));
                    identityClient.setEndpoint(VolleyManager.serverAddress);
                    AWSSecurityTokenServiceClient tokenClient = new AWSSecurityTokenServiceClient(new AnonymousAWSCredentials());
                    tokenClient.setEndpoint(VolleyManager.serverAddress);
                    // The caching provider gets the account ID, identity pool, both roles and the
                    // two clients pointed at the server address, so credential requests go there
                    // rather than to the default service hosts.
                    credentialsProvider = new CognitoCachingCredentialsProvider(mContext,
                            homeModel.getCognitoKeys().getAccountId(),
                            homeModel.getCognitoKeys().getIdentityPoolId(),
                            homeModel.getCognitoKeys().getUnauthRole(),
                            homeModel.getCognitoKeys().getAuthRole(),
                            identityClient, tokenClient);
                } else {
                    if(v != null && mContext != null) {
                        AppUtils.showBanner(v, mContext, ResourceUtils.getString(R.string.re_login_request), com.shasin.notificationbanner.Banner.ERROR);
                    }

                    if (mContext != null) {
                        FittrPreferences.logout(mContext);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        ((AppCompatActivity) mContext).finish();
                    }
                }

            }
            // Null here means empty JSON or missing keys; the cognito keys are only read further
            // on once credentials exist.
            if (credentialsProvider == null) {
                return null;
            }
            AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(homeModel.getCognitoKeys().getRegionConstant()));
            // Objects go to the server setting too, addressed by path (/bucket/key).
            s3Client.setEndpoint(VolleyManager.serverAddress);
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
            return s3Client;
        } catch (JsonSyntaxException exception){
            if (mContext != null){
                FittrPreferences.logout(mContext);
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                ((AppCompatActivity)mContext).finish();
            }
        }
        return null;
    }

    /**
     * Get S3 Bucket Name.
     */
    public static String getS3BucketName(Context mContext,View v) {
        // Same checks and logout path as createS3Client, but it returns only the bucket name, or
        // null when the JSON is empty, the keys are missing or parsing fails.
        String bucketName = null;
        try{
            Gson gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            String json = FittrPreferences.getHomeDashboard(mContext);

            if (!TextUtils.isEmpty(json)) {
                HomeModel home = gson.fromJson(json, HomeModel.class);
                if (home != null && home.getCognitoKeys() != null) {
                    bucketName = home.getCognitoKeys().getBucket();
                }else {
                    if(v != null && mContext != null) {
                        AppUtils.showBanner(v, mContext, ResourceUtils.getString(R.string.re_login_request), com.shasin.notificationbanner.Banner.ERROR);
                    }

                    if (mContext != null) {
                        FittrPreferences.logout(mContext);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        ((AppCompatActivity) mContext).finish();
                    }
                }
            }
        } catch (JsonSyntaxException exception){
            if (mContext != null){
                FittrPreferences.logout(mContext);
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                ((AppCompatActivity)mContext).finish();
            }
        }
        return bucketName;
    }

    /**
     * Text is always sent; with a URI the stream is attached and the type becomes image/jpeg,
     * otherwise text/plain. The read grant lets the receiving app open the URI. The chooser is
     * titled "send".
     */
    public static void shareText(Context ctx, String text, Uri localBitmapUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        if (localBitmapUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, localBitmapUri);
            shareIntent.setType("image/jpeg");
        } else {
            shareIntent.setType("text/plain");
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(Intent.createChooser(shareIntent, "send"));
    }

    /**
     * The platform's extension lookup is tried first. When it returns empty, the text after the
     * last dot is used, so "archive.tar.gz" gives "gz", and a name without a dot gives an empty
     * string.
     */
    public static String getFileExtension (final String url) {
        String suffix = MimeTypeMap.getFileExtensionFromUrl (url);
        if (suffix.isEmpty ()) {
            // Fall back to the text after the last '.'
            final int lastDot = url.lastIndexOf ('.');
            suffix = (lastDot >= 0) ? url.substring(lastDot + 1) : "";
        }
        return suffix;
    }

    /**
     * Returns null when the platform has no MIME type for the extension, including an empty one.
     */
    public static String getMimeType(String url) {
        String extension = getFileExtension(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = mime.getMimeTypeFromExtension(extension);
        return mimeType;
    }

    /**
     * True only when the context and activity exist, the activity is not finishing and the
     * fragment is added. The fragment is not null-checked, so callers must pass one.
     */
    public static Boolean canUpdateUi(Context context, Activity activity, Fragment fragment){
        return context != null
                && activity != null
                && !activity.isFinishing()
                && fragment.isAdded();
    }

    /**
     * Form encoding in UTF-8: spaces become '+', so "a b&c" gives "a+b%26c". The %20 fallback runs
     * only if UTF-8 is reported unsupported.
     */
    public static String urlEncode(String input) {
        try {
            return URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return input.replaceAll(" ", "%20");
        }
    }

    public static String ensureHttpPrefix(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
        } else url = "http://" + url;
        return url;
    }

    /**
     * Expects "yyyy-MM-dd": year from characters 0 to 3, month from 5 and 6, day from 8 onward. A
     * zero part gives 0 and malformed text throws NumberFormatException. Joda counts whole years
     * from midnight of the birth date to now, so the age goes up on the birthday itself.
     */
    public static int getAgeFromDate (String dateTime) {
        if (TextUtils.isEmpty(dateTime)) return 0;
        int year = 0, month = 0, day = 0;
        year = Integer.parseInt (dateTime.substring (0, 4));
        month = Integer.parseInt (dateTime.substring (5, 7));
        day = Integer.parseInt (dateTime.substring (8));

        if (year == 0 || month == 0 || day == 0) return 0;

        LocalDateTime birthdate = new LocalDateTime (year, month, day, 0, 0, 0);
        LocalDateTime now = new LocalDateTime ();
        Years age = Years.yearsBetween (birthdate, now);
        return age.getYears ();
    }

    /**
     * Reports the screen name for the given activity with no class override; failures are printed.
     */
    public static void logScreenView (Context context, Activity activity, String name) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance (context);
            mFirebaseAnalytics.setCurrentScreen (activity, name, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a PNG into the app's external pictures folder under a name built from the current
     * milliseconds, so each call makes a new file. Returns the absolute path, or null for a null
     * bitmap or a write failure.
     */
    public static String saveShareImage (Context context, Bitmap bitmap) {
        if (bitmap != null) {
            File file = null;
            try {
                file = new File (context.getExternalFilesDir (Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis () + ".png");
                FileOutputStream stream = new FileOutputStream (file);
                bitmap.compress (Bitmap.CompressFormat.PNG, 100, stream);
                stream.close ();
                return file.getAbsolutePath ();
            } catch (IOException e) {
                e.printStackTrace ();
            }
        }
        return null;
    }

    /**
     * Keeps the first occurrence of each element in its original order, judged by equals and
     * hashCode, and rewrites the same list in place, so [a, b, a, c, b] becomes [a, b, c] and the
     * returned list is the argument.
     */
    public static ArrayList removeDuplicates(ArrayList list) {
        // Tracks elements already seen
        Set set = new HashSet<>();
        // Create a new ArrayList
        List newList = new ArrayList<>();

        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    /**
     * Makes partial numeric input parseable: "" becomes "0" and "12." becomes "12.0"; other text
     * is unchanged. Null throws.
     */
    public static String normalizeNumberText (String val) {
        if (val.isEmpty ()) val = "0";
        else if (val.endsWith (".")) val += "0";
        return val;
    }

    // The helpers above under the names other screens call them by.

    public static void hideKeyboardForView(Context context, View view) {
        hideKeyboardFromView(context, view);
    }

    /**
     * Same call as hideKeyboardForView; both need an AppCompatActivity context.
     */
    public static void hideKeyboardForLayout(Context context, View view) {
        hideKeyboardFromView(context, view);
    }

    /**
     * Forwards to showProgressDialog, so the same early return on a null window applies.
     */
    public static void showLoaderDialog(ProgressDialog dialog) {
        showProgressDialog(dialog);
    }

    public static void dismissDialog(ProgressDialog dialog) {
        dismissProgressDialog(dialog);
    }

    public static void logEvent(Context context, String eventName, Bundle data) {
        logAnalyticsEvent(context, eventName, data);
    }

    public static void showMessage(Context context, String message) {
        showMessageDialog(context, message);
    }

    public static String getTimeZone() {
        return getTimeZoneId();
    }

    public static String encodeUrl(String text) {
        return urlEncode(text);
    }

    /**
     * Truncating K+ and M+ form, so 2,500 gives "2K+".
     */
    public static String formatCount(int value) {
        return formatCompactCount(value);
    }

    /**
     * Capitalizes the first character and lower-cases the rest, then trims.
     */
    public static String formatText(String text) {
        return capitalizeFirst(text);
    }

    /**
     * Takes epoch seconds, not milliseconds, since formatDateTimeShort multiplies by 1000.
     */
    public static String formatScheduledAt(long epochSeconds) {
        return formatDateTimeShort(epochSeconds);
    }

    /**
     * Identical to formatScheduledAt; both give the same text for the same seconds.
     */
    public static String formatScheduleTime(long epochSeconds) {
        return formatDateTimeShort(epochSeconds);
    }

    /**
     * Returns the unattached view from showNewEmptyView; pass -1 as emptyImage for no icon.
     */
    public static View createEmptyView(Context context, LinearLayout container, int emptyImage, String heading, String message, String buttonText, boolean hasButton) {
        return showNewEmptyView(context, container, emptyImage, heading, message, buttonText, hasButton);
    }
}
