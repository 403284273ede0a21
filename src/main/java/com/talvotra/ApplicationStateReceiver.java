/*
 * Reacts to broadcasts by asking the chat service to reconnect when this app's own process is in
 * the foreground. Broadcasts are debounced: each one cancels the pending check and schedules a new
 * one a second later. That check requires network access, looks for this package's process among
 * the running ones and, if it is in the foreground, sends a reconnect request to ChatService. The
 * request is sent only when the user is logged in and chat is configured.
 */
package com.talvotra;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;

import java.lang.reflect.Field;
import java.util.List;

public class ApplicationStateReceiver extends BroadcastReceiver {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the receiver, so the
     * delayed check runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable pendingRunnable;

    /**
     * Reads the processState field by reflection and counts any state other than 10 as foreground.
     * If the field is missing or unreadable, the error is logged and false is returned, so no
     * reconnect happens.
     */
    private boolean isAppInForeground(ActivityManager.RunningAppProcessInfo processInfo) {
        try {
            Field field = processInfo.getClass().getDeclaredField("processState");
            field.setAccessible(true);
            return field.isAccessible() && field.getInt(processInfo) != 10;
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException e) {
            LogMessage.e(e);
        }
        return false;
    }

    private void onAppStateChanged(final Context context) {
        reconnectIfForeground(context);
    }

    private void reconnectIfForeground(final Context context) {
        if (MessageSender.isNetworkAvailable(context)) {
            ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo>
                    foregroundProcesses = activityManager.getRunningAppProcesses();
            // A null process list is treated as having no processes, so no reconnect is sent.
            for (int i = 0; foregroundProcesses != null && i < foregroundProcesses.size(); i++) {
                ActivityManager.RunningAppProcessInfo processInfo = foregroundProcesses.get(i);
                if (processInfo.processName.equals(context.getPackageName())
                        && isAppInForeground(processInfo)) {
                    reconnectChatService(context);
                }
            }
        }
    }

    private void reconnectChatService(final Context context) {
        // Both the login flag and the chat-configured flag must be true; otherwise nothing is
        // sent.
        if (SharedPreferenceManager.instance.getBooleanFromPreference("is_logged_in") &&
                SharedPreferenceManager.instance.getBooleanFromPreference("is_configured_chat")) {
            final Intent serviceIntent = new Intent(context, ChatService.class);
            serviceIntent.setAction("com.contus.reconnect");
            ChatOperationRequestHandler.sendChatServiceRequest(context, serviceIntent);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // For example, three broadcasts 200 ms apart cause a single check, run one second after
        // the last one and using that broadcast's context.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        pendingRunnable = () -> onAppStateChanged(context);
        handler.postDelayed(pendingRunnable, 1000L);
    }
}
