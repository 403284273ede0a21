/*
 * Screen-less trampoline that decides where a launch or notification tap should land and then
 * finishes. onCreate clears notification 123, records a call-notification flag, and sends the user
 * to SplashActivity unless the stored login, profile and chat-configured flags are all true. When
 * they are, checkNotificationIntent picks a chat view (for a known "jid") or a dashboard. Both
 * choices read shared static state in AppLifecycleListener (pin requested, pin screen shown, pin
 * time elapsed, foreground) to choose between building an in-app back stack and handing off with a
 * "GO_TO" extra to the class that MisaRelApplication names as its service class.
 */
package com.melmetra.fittr.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.misarel.extensions.ChatExtensionsKt;
import com.misarel.newchat.ChatActivity;
import com.misarel.utils.CallStateManager;
import com.talvotra.AppLifecycleListener;
import com.talvotra.MisaRelApplication;
import com.talvotra.api.ApiCalls;
import com.talvotra.chat.util.AppLog;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.utils.SharedPreferenceManager;
import com.melmetra.fittr.chat.activity.ChatInboxActivity;
import com.melmetra.fittr.home.activity.HomeActivity;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class StartActivity extends AppCompatActivity implements CoroutineScope {

    /**
     * Assigned from outside through StartActivityHelper.setChatComponent.
     */
    public ApiCalls misaRelComponent;

    /**
     * Holds this activity so the handler can read its log tag when reporting.
     */
    private final CoroutineErrorHandler coherenceErrorHandler =
            new CoroutineErrorHandler(CoroutineExceptionHandler.Key, this);
    /**
     * With a "jid" extra, opens the chat only when the roster entry has both a type and a vcard;
     * otherwise goes to the dashboard with jidFromMessage set to running-and-pin-enabled. Without
     * the extra, jidFromMessage is just whether the app is running.
     */
    private final void checkNotificationIntent(Intent intent) {
        String jid;
        if (intent.hasExtra("jid")) {
            // The expression evaluates to 123, so this removes the notification posted under id
            // 123.
            NotificationManagerCompat.from(getApplicationContext()).cancel(Integer.parseInt(123 + ""));
            jid = intent.getStringExtra("jid");
            Roster roster = DataManager.rosterManager.getRosterByJid(jid);
            if (roster != null && roster.getRosterType() != null && roster.getVcard() != null) {
                String chatType = roster.getRosterType();
                openChatView(jid, chatType);
                AppLog.logWarning(ChatExtensionsKt.getLogTag(this), "chatview");
            } else {
                AppLog.logDebug(ChatExtensionsKt.getLogTag(this), ""
                        + "inside checkNotificationIntent if else " + AppLifecycleListener.appInForeground);
                openDashboard(AppLifecycleListener.isAppRunning() && AppLifecycleListener.isPinEnabled());
            }
        } else {
            AppLog.logDebug(ChatExtensionsKt.getLogTag(this),
                    "inside checkNotificationIntent else else "
                            + AppLifecycleListener.appInForeground);
            openDashboard(AppLifecycleListener.isAppRunning());
        }

    }


    /**
     * When a pin was requested and its time has elapsed, or the app is in the background with
     * shouldShowPin true, or the pin screen is shown, the jump goes through openChatViewIntent.
     * Otherwise it builds a stack, so a foreground app with no pin pending and no pin screen ends
     * up on Home, then ChatInbox, then Chat.
     */
    public final void openChatView(String jid, String chatType) {
        AppLog.logDebug("GO_TO_CHAT",
                        String.valueOf(AppLifecycleListener.pinRequested) + " "
                         + AppLifecycleListener.isPinTimeElapsed() + " "
                         + shouldShowPin() + " "
                        + AppLifecycleListener.appInForeground);

        if (!AppLifecycleListener.pinRequested || !AppLifecycleListener.isPinTimeElapsed()) {
            if (!AppLifecycleListener.appInForeground && shouldShowPin()) {
                openChatViewIntent(jid, chatType);
            } else if (AppLifecycleListener.pinScreenShown) {
                openChatViewIntent(jid, chatType);
            } else {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent((new Intent(this, HomeActivity.class)).setAction
                        ("android.intent.action.VIEW"));

                stackBuilder.addNextIntent((new Intent(this, ChatInboxActivity.class)).setAction
                        ("android.intent.action.VIEW"));

                stackBuilder.addNextIntent((new Intent(this,
                        ChatActivity.class)).setAction("android.intent.action.VIEW")
                        .putExtra("jid", jid).putExtra("chat_type", chatType));

                // Intents start in the order added, so ChatActivity with the jid and chat type is
                // on top and Back goes to the inbox, then home.
                startActivities(stackBuilder.getIntents());
            }
        } else {
            openChatViewIntent(jid, chatType);
        }

    }

    /**
     * Checks run in order and the first match wins. A true jidFromMessage opens the inbox whatever
     * the pin state. Each pin or background case goes through openDashboardIntent, and a
     * foreground app with no pin pending opens the inbox with "fromDashboard" and CLEAR_TOP.
     */
    public final void openDashboard(boolean jidFromMessage) {
        AppLog.logDebug(ChatExtensionsKt.getLogTag(this), "go to dashboard " + jidFromMessage
                + " " + AppLifecycleListener.appInForeground + " "
                + shouldShowPin() + AppLifecycleListener.pinRequested + " "
                + AppLifecycleListener.pinScreenShown);
        if (jidFromMessage) {
            startActivity(new Intent(this, ChatInboxActivity.class));
        } else if (AppLifecycleListener.pinRequested && AppLifecycleListener.isPinTimeElapsed()) {
            openDashboardIntent();
        }else if (!AppLifecycleListener.appInForeground && shouldShowPin()) {
            openDashboardIntent();
        }else if (AppLifecycleListener.pinScreenShown || (!AppLifecycleListener.appInForeground
                && AppLifecycleListener.isPinTimeElapsed())) {
            openDashboardIntent();
        }else{
            startActivity((new Intent(this, ChatInboxActivity.class)).putExtra("fromDashboard",
                    true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }


    /**
     * Starts the application's service class from the application context with "GO_TO"="CHATVIEW"
     * plus the jid and chat type; FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
     * non-activity context.
     */
    public final void openChatViewIntent(String jid, String chatType) {
        Intent callIntent = new Intent(MisaRelApplication.Companion.getAppContext(),
                        MisaRelApplication.Companion.getServiceClass());
        callIntent.putExtra("GO_TO", "CHATVIEW");
        callIntent.putExtra("jid", jid);
        callIntent.putExtra("chat_type", chatType);
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MisaRelApplication.Companion.getAppContext().startActivity(callIntent);
    }

    /**
     * Same hand-off as openChatViewIntent but with "GO_TO"="DASHBOARD" and no chat extras.
     */
    public final void openDashboardIntent() {
        Intent callIntent = new Intent(MisaRelApplication.Companion.getAppContext(),
                        MisaRelApplication.Companion.getServiceClass());
        callIntent.putExtra("GO_TO", "DASHBOARD");
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MisaRelApplication.Companion.getAppContext().startActivity(callIntent);
    }

    /**
     * True only when the pin is enabled and its time has elapsed; either false gives false.
     */
    public final boolean shouldShowPin() {
        AppLog.logDebug("StartActivity", AppLifecycleListener.isPinEnabled() + " shouldShowPinOrNot " +
                AppLifecycleListener.isPinTimeElapsed() + "");
        return AppLifecycleListener.isPinEnabled() && AppLifecycleListener.isPinTimeElapsed();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChatExtensionsKt.getLogTag(this);
        SharedPreferenceManager instance;
        instance = SharedPreferenceManager.instance;
        instance.getStringFromPreference("email");
        // Clears notification 123 on every launch, even when the intent has no "jid".
        NotificationManagerCompat.from(getApplicationContext()).cancel(Integer.parseInt(123 + ""));
        Intent intent;
        // The call flag is updated only when the extra is present; otherwise CallStateManager
        // keeps its earlier value.
        if (getIntent().hasExtra("is_call_notification")) {
            intent = getIntent();
            CallStateManager.setCallFlag(intent.getBooleanExtra("is_call_notification", false));
        }
        // All three stored flags must be true to route by the intent; a logged-in user missing
        // either of the other two is sent back through SplashActivity.
        if (instance.getBooleanFromPreference("is_logged_in")) {
            if (instance.getBooleanFromPreference("is_profile_logged")
                    && instance.getBooleanFromPreference("is_configured_chat")) {
                intent = getIntent();
                this.checkNotificationIntent(intent);
            } else {
                startActivity(new Intent(this, SplashActivity.class));
            }
        } else {
            startActivity(new Intent(this, SplashActivity.class));
        }

        // Runs on every path, so this activity never stays on screen after choosing a destination.
        finish();
        ChatExtensionsKt.getLogTag(this);
    }

    /**
     * Each call builds a new Job on the IO dispatcher, so work launched from separate calls shares
     * no parent and cannot be cancelled together.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getIO().plus(JobKt.Job(null));
    }
}
