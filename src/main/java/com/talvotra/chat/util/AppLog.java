package com.talvotra.chat.util;

/**
 * Logging helpers; only exception stack traces are printed.
 */
public class AppLog {

    /**
     * Used for storing the Debug log status.
     */
    private static boolean debugEnabled = false;

    /**
     * Debug log entry point; currently logs nothing.
     *
     * @param strLocalClassName Local class name.
     * @param strInfo           Information must be displayed.
     */
    public static void logDebug(final String strLocalClassName,
                                final String strInfo) {
        if (debugEnabled) {

        }
    }


    /**
     * Verbose log entry point; currently logs nothing.
     *
     * @param strLocalClassName Log Cat Tag.
     * @param strInfo           Information must be displayed.
     */
    public static void logVerbose(final String strLocalClassName,
                                  final String strInfo) {
        if (debugEnabled) {

        }
    }

    /**
     * Prints Stack Trace in Log Cat.
     *
     * @param exception Information to be logged.
     */
    public static void logException(final Throwable exception) {
        exception.printStackTrace();

        if (debugEnabled && exception.getMessage() != null)
            exception.getMessage();
    }

    /**
     * This Method is used to Enable/Disable Log Details.
     *
     * @param enabled Enable/Disable log
     */
    public static void setDebugEnabled(final boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Information log entry point; currently logs nothing.
     *
     * @param strLocalClassName Log Cat Tag.
     * @param strInfo           Information must be displayed.
     */
    public static void logInfo(final String strLocalClassName, final String strInfo) {
        if (debugEnabled) {

        }

    }

    /**
     * Warning log entry point; currently logs nothing.
     *
     * @param strLocalClassName Log Cat Tag.
     * @param strError          Information must be displayed.
     */
    public static void logWarning(final String strLocalClassName,
                                  final String strError) {
        if (debugEnabled) {

        }

    }

}
