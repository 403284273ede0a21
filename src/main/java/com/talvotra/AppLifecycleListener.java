package com.talvotra;

import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talvotra.utils.SharedPreferenceManager;

/**
 * Watches the lifecycle of the whole process (registered on ProcessLifecycleOwner): keeps whether
 * the app is in the foreground and, for the app lock, since when it has been in the background.
 */
public class AppLifecycleListener implements DefaultLifecycleObserver {

    /** The app has a started activity. */
    public static boolean isForeground = false;

    /** Same state, as the app lock reads it. */
    public static boolean appInForeground = false;

    /** The PIN screen was asked for and not yet answered. */
    public static boolean pinRequested = false;

    /** The PIN screen is showing. */
    public static boolean pinScreenShown = false;

    /** A share screen is open; leaving the app for it does not lock the app. */
    public static boolean isShareScreenActive = false;

    public static boolean isShareScreenVisible = false;

    private static boolean appStarted = false;

    /** When the app last went to the background (elapsed realtime), 0 while it never has. */
    private static long backgroundSince = 0L;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        isForeground = true;
        appInForeground = true;
        appStarted = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        isForeground = false;
        appInForeground = false;
        if (!isShareScreenActive) {
            backgroundSince = SystemClock.elapsedRealtime();
        } else {
            backgroundSince = 0L;
        }
    }

    /** Resets the app lock state when a chat screen starts afresh. */
    public static void init() {
        pinRequested = false;
        pinScreenShown = false;
    }

    /** An activity of the app has started in this process. */
    public static boolean isAppRunning() {
        return appStarted;
    }

    /** The user has set a PIN and turned the app lock on. */
    public static boolean isPinEnabled() {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance;
        return preferences.getBooleanFromPreference("show_pin")
                && !preferences.getStringFromPreference("my_pin").isEmpty();
    }

    /** The app has stayed in the background longer than the PIN time-out ("pinTimeOut", seconds). */
    public static boolean isPinTimeElapsed() {
        if (backgroundSince == 0L) {
            return false;
        }
        long timeOut = SharedPreferenceManager.instance.getIntFromPreference("pinTimeOut") * 1000L;
        return SystemClock.elapsedRealtime() - backgroundSince > timeOut;
    }

    /**
     * Asks for the PIN by bringing up the app's main screen, which shows the PIN screen while
     * pinRequested is set.
     */
    public static void launchPinActivity(String from) {
        Class<?> mainClass = MisaRelApplication.getMainClass();
        pinRequested = true;
        if (mainClass != null) {
            Intent intent = new Intent(MisaRelApplication.getAppContext(), mainClass);
            intent.putExtra("from", from);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MisaRelApplication.getAppContext().startActivity(intent);
        }
    }
}
