package com.talvotra.utils;

/**
 * Short logging for the meeting and call screens; goes through LogMessage.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String message) {
        LogMessage.d(TAG, message);
    }

    public static void i(String message) {
        LogMessage.i(TAG, message);
    }

    public static void i(String tag, String message) {
        LogMessage.i(tag, message);
    }

    public static void e(String tag, String message) {
        LogMessage.e(tag, message);
    }
}
