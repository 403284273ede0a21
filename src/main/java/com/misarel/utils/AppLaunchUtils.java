package com.misarel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.talvotra.MisaRelApplication;

/**
 * Generic application launch helpers.
 *
 */
public class AppLaunchUtils {

    /**
     * Checks connectivity state on the provided context.
     *
     * @param context application context
     * @return {@code true} when network is active and connected
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as offline.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Starts the activity class supplied by the application in a fresh task after a short delay.
     *
     * @param context application context
     */
    public static void openHomeDelayed(final Context context) {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The activity starts 1000 ms later.
        new Handler().postDelayed(() -> {
            Intent i = new Intent(context, MisaRelApplication.resolveChatActivityClass());
            // NEW_TASK allows starting from a non-Activity context. CLEAR_TASK removes the
            // activities already in that task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }, 1000);
    }

}
