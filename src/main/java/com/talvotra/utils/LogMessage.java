/*
 * Wraps android.util.Log behind a static switch: d, v and i log only after
 * enableDebugLogging(true), while warnings and errors always log. The switch is global and starts
 * off.
 */
package com.talvotra.utils;

import android.util.Log;

/**
 * Chat SDK logging: errors always reach the log, the other levels only while debug logging is on.
 */
public class LogMessage {

    private static final String DEFAULT_TAG = "LogMessage";

    /**
     * Static and unsynchronized: one setting for the whole process.
     */
    private static boolean debugLogging = false;

    private LogMessage() {
    }

    public static void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public static void d(String tag, String message) {
        if (debugLogging) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void v(String tag, String message) {
        if (debugLogging) {
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void i(String tag, String message) {
        if (debugLogging) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable throwable) {
        // A throwable's message may be null, so it also goes through String.valueOf; the throwable
        // itself is passed on so its stack trace is logged.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(Throwable throwable) {
        Log.e(DEFAULT_TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
