// Stand-in for HyperLog (com.hypertrack.hyperlog.HyperLog): a logger that, once initialized, writes entries at
// or above its log level to logcat and keeps them in a file in the app's files directory.
package com.hypertrack.hyperlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class HyperLog {
    private static File logFile;
    private static int logLevel = Log.WARN;

    private HyperLog() {}

    public static synchronized void initialize(Context context) {
        logFile = new File(context.getApplicationContext().getFilesDir(), "hyperlog.txt");
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void i(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    private static synchronized void log(int priority, String tag, String message) {
        if (priority < logLevel) return;
        Log.println(priority, tag, String.valueOf(message));
        if (logFile == null) return;
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(stamp + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.w("HyperLog", "could not write the log file", e);
        }
    }
}
