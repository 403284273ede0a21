package com.talvotra.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.AppLifecycleListener;
import com.talvotra.MessageSender;
import com.talvotra.service.ChatService;

import java.util.List;

/**
 * Handler class for chat service requests.
 */
public final class ChatOperationRequestHandler {

    /** Field for Tag. */
    private static final String TAG = ChatOperationRequestHandler.class.getSimpleName();

    /** Whether a reconnect is in progress. */
    private static boolean isReconnecting;

    /** Field for XMPP connected status. */
    private static final String IS_XMPP_AUTHENTICATED = "IsXmppAuthenticated: ";

    /**
     * Private constructor for the utility class.
     */
    private ChatOperationRequestHandler() {

    }

    /**
     * Reconnect chat service.
     */
    private static void reconnectChat(final Context context, final Intent intent) {
        // Only the first request while no reconnect is pending sends the reconnect action. Later
        // requests only schedule their own check, so each intent is still delivered or reported
        // when its check runs.
        if (!isReconnecting) {
            MessageSender.logEvent(TAG, "RECONNECT called from reconnectChat()");
            sendConnectionRequest(context, new Intent(context, ChatService.class).setAction("com.contus.reconnect"));
            // The check runs on the main looper 3000 ms later, whether or not the reconnect has
            // finished by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> validateConnection(context, intent),
                    3000L);
            // The flag is cleared in validateConnection, so once any scheduled check has run, the
            // next failed request sends a fresh reconnect.
            isReconnecting = true;
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> validateConnection(context, intent),
                    3000L);
        }
    }

    /**
     * Sending chat service requests to chat service and if the service is not connected, re-connect will be triggered prior to It.
     *
     * @param context The application context.
     * @param intent  The intent data.
     */
    public static void sendChatServiceRequest(final Context context, final Intent intent) {
        LogMessage.d(TAG, "sendChatServiceRequest");
        // When connected, the intent goes straight to the service without the foreground check
        // used on the reconnect path.
        if (ChatService.isConnectedAndAuthenticated()) {
            LogMessage.d(TAG, "isXmppConnectedAndAuthenticated()()");
            context.startService(intent);
        } else {
            LogMessage.d(TAG, "notXmppConnectedAndAuthenticated");
            reconnectChat(context, intent);
        }
    }

    /**
     * send chat service connection request to start the service. From android 8 (O) onwards, this method
     * checks whether application is in foreground or not. If application is in foreground chat service will be
     * started, otherwise not.
     *
     * @param context The application context.
     * @param intent  The intent data.
     */
    private static void sendConnectionRequest(final Context context, final Intent intent) {
        LogMessage.v("sendConnectionRequest", "Action --- " + intent.getAction());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            // Condition to start the service if application is in foreground, or else don't start the service.
            if (procInfos != null && procInfos.get(0).importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                context.startService(intent);
            }
        }
    }

    /**
     * Function to check whether the chat connected or not.
     * @param context Interface to the global Context
     * @param intent  The intent data.
     */
    private static void validateConnection(final Context context, final Intent intent) {
        // This is cleared before the connection check. With several checks pending, the first one
        // to run re-enables reconnecting for all later requests.
        isReconnecting = false;
        if (ChatService.isConnectedAndAuthenticated()) {
            // When connected but in the background, the intent is dropped and no error broadcast
            // is sent.
            if (AppLifecycleListener.isForeground) {
                context.startService(intent);
            }
        } else {
            // The failure is reported only as an in-process local broadcast. The original intent
            // is not retried.
            final Intent intent1 = new Intent("com.contus.chat.connection.error.response");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);

        }
    }
}
