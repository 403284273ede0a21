/*
 * Chat base activity that turns local broadcasts from the chat service into calls on overridable
 * hook methods, and drives first-time chat setup. onCreate builds the receivers, starts
 * configuration and watches MessageSender progress; configuration runs from the device token
 * through a config request to ChatConfigHelper. onStart registers the receivers after 500 ms, and
 * onStop or onDestroy removes them. Each received intent enters dispatchIntentAction and passes
 * down a chain of private dispatchers until one matches its action. After recent messages arrive,
 * recent chats without a usable name are resolved through group-profile and user-list requests,
 * ending in scheduleChatFetch, with progress kept in SharedPreferenceManager flags such as
 * is_chat_message_fetch_completed and in static MessageSender fields.
 */
package com.melmetra.fittr.chat.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talvotra.AppLifecycleListener;
import com.talvotra.MessageSender;
import com.talvotra.NetworkStateReceiver;
import com.talvotra.chat.ChatManager;
import com.talvotra.chat.compose.ProfileApi;
import com.talvotra.chat.models.Profile;
import com.talvotra.chat2.ChatRequests;
import com.talvotra.data.DataManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.model.Message;
import com.talvotra.model.Recent;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.network.model.contactsync.AddContactsItem;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.ConstantActions;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.UserUtils;
import com.talvotra.utils.Utils;
import com.talvotra.worker.FetchRecentChatsWorker;
import com.talvotra.worker.FetchRecentGroupNameWorker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chat.model.ChatUser;
import com.melmetra.fittr.chat.model.ChatUserListResponse;
import com.melmetra.fittr.login.model.ChatConfig;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.ChatConfigHelper;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity for chat — entry point for Chat.
 * Handles broadcast receivers, lifecycle, and callback dispatching to subclasses.
 */
public abstract class ChatBaseActivity extends BaseActivity implements ProfileApi, CoroutineScope {
    /**
     * Application context captured in onCreate; fetchUserProfiles sends its request with it rather
     * than with the activity.
     */
    protected Context appContext;
    /**
     * Set to this in onCreate; the user-list response handler checks that it is non-null before
     * adding contacts.
     */
    protected Activity activity;
    /**
     * In-process receiver created in onCreate that forwards every delivered intent to
     * dispatchIntentAction. It is registered with LocalBroadcastManager, so only broadcasts sent
     * through that manager in this process reach it.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Registered on the activity's own Context for connectivity changes, apart from the local
     * receiver, so it has to be unregistered apart from it too.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Epoch milliseconds of the last reconnect started by the upload-progress observer, used to
     * ignore repeats within 3000 ms.
     */
    private long lastFetchTime;
    /**
     * Built with CoroutineExceptionHandler.Key so it acts as the exception-handler element; it is
     * handed out only through getCoroutineExceptionHandler and is not part of getCoroutineContext.
     */
    private final CoroutineExceptionHandler exceptionHandler = new ChatCoroutineErrorHandler(CoroutineExceptionHandler.Key, this);
    private final String disableGroupFunctionKey = "is_disable_group_function";
    /**
     * Holds the delayed registration posted in onStart so that onStop can cancel it if it has not
     * run yet.
     */
    private Handler registerHandler;

    {
        MapsKt.mapOf(TuplesKt.to("is_disable_group_function", Boolean.TRUE));
    }

    // Each dispatcher handles its own actions and hands every other action on to the next one.
    private final void dispatchParticipantCallback(String action, Intent intent) {
        // Reached from dispatchConnectionCallback. A missing boolean extra arrives as false and a
        // missing string as null, so these hooks may get a null message or group id.
        try {
            switch (action) {
                case "com.contus.remove.participant.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onParticipantRemoved(error, message, groupId);
                    return;
                }
                case "com.contus.create.group.callback": {
                    String groupJid = intent.getStringExtra("group_id");
                    onGroupCreated(groupJid);
                    return;
                }
                case "com.contus.update.group.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onGroupUpdated(error, message, groupId);
                    return;
                }
                case "com.contus.add.participant.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onParticipantAdded(error, message, groupId);
                    return;
                }
            }
            // Actions not matched here go on to dispatchExitCallback. Each dispatcher catches its
            // own exceptions, so an exception thrown further down the chain is logged by the
            // innermost dispatcher and never reaches this catch.
            dispatchExitCallback(action, intent);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Reached from dispatchExitCallback; unmatched actions go on to dispatchBroadcastCallback.
     */
    private final void dispatchAdminCallback(String action, Intent intent) {
        try {
            switch (action) {
                case "com.contus.remove.admin.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onAdminRemoved(error, message, groupId);
                    return;
                }
                case "com.contus.get.groups.callback":
                    onGroupsFetched();
                    return;
                case "com.contus.make.admin.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onAdminMade(error, message, groupId);
                    return;
                }
                case "com.contus.group.profile.updated": {
                    // Gson returns null for a null string, so onGroupMessage receives null when
                    // the message extra is absent. Here and in the admin-changed case the message
                    // hook runs before the group-specific hook.
                    Message message = Utils.getGSONInstance().fromJson(intent.getStringExtra("message"), Message.class);
                    onGroupMessage(message);
                    String groupId = intent.getStringExtra("group_id");
                    onGroupProfileUpdated(groupId);
                    return;
                }
                case "com.contus.group.admin.changed": {
                    Message adminMsg = Utils.getGSONInstance().fromJson(intent.getStringExtra("message"), Message.class);
                    onGroupMessage(adminMsg);
                    String groupId = intent.getStringExtra("group_id");
                    onGroupAdminChanged(groupId);
                    return;
                }
            }
            dispatchBroadcastCallback(action, intent);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Reached from dispatchParticipantCallback; unmatched actions go on to dispatchAdminCallback.
     */
    private final void dispatchExitCallback(String action, Intent intent) {
        try {
            switch (action) {
                case "com.contus.exit.participant.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onParticipantExited(error, message, groupId);
                    return;
                }
                case "com.contus.remove.user.removed.callback": {
                    Message removedMsg = Utils.getGSONInstance().fromJson(intent.getStringExtra("message"), Message.class);
                    onGroupMessage(removedMsg);
                    String groupId = intent.getStringExtra("group_id");
                    onUserRemovedFromGroup(groupId);
                    return;
                }
                case "com.contus.get.participants.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String groupId = intent.getStringExtra("group_id");
                    onParticipantsFetched(error, groupId);
                    return;
                }
                case "com.contus.new.users.add.callback":
                    // The added-users action is handled in handleNewUsersAdded, which reports the
                    // system message first and then the added user.
                    handleNewUsersAdded(intent);
                    return;
            }
            dispatchAdminCallback(action, intent);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Second link of the chain, called from dispatchIntentAction; anything not matched here goes
     * to dispatchMessageCallback.
     */
    private final void dispatchUserCallback(String action, Intent intent) {
        try {
            switch (action) {
                case "com.contus.user.blocked.or.unblocked": {
                    String userJid = intent.getStringExtra("user_jid");
                    // The boolean extra named type carries the blocked state; when it is absent it
                    // reads as false, that is, unblocked.
                    onUserBlockedStatus(userJid, intent.getBooleanExtra("type", false));
                    return;
                }
                case "com.contus.blocking.contact.list.callback": {
                    // The blockedMe extra is passed through as one string.
                    String userJid = intent.getStringExtra("blockedMe");
                    onBlockedUsersReceived(userJid);
                    return;
                }
                case "com.contus.getprofile.callback": {
                    Parcelable profile = intent.getParcelableExtra("profile");
                    // getParcelableExtra gives null when the extra is missing, and the cast lets
                    // that through. A Parcelable of another type throws ClassCastException, which
                    // the catch below logs.
                    onProfileFetched((Profile) profile);
                    return;
                }
                case "com.contus.roster.callback":
                    onRosterUpdated();
                    return;
                case "com.contus.profile.callback":
                    onProfileUpdated(intent.getBooleanExtra("profile", false));
                    return;
                case "com.contus.updateprofile.callback": {
                    String userJid = intent.getStringExtra("user_jid");
                    onUpdateProfile(userJid);
                    return;
                }
            }
            dispatchMessageCallback(action, intent);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Reached from dispatchMessageCallback; unmatched actions go on to
     * dispatchParticipantCallback.
     */
    private final void dispatchConnectionCallback(String action, Intent intent) {
        try {
            switch (action) {
                case "com.contus.connection.not_authorized.called":
                    // A not-authorized connection logs the user out: logoutUser clears the login
                    // flags and deletes the account data.
                    logoutUser();
                    return;
                case "com.contus.connection.failed.called": {
                    String message = intent.getStringExtra("message");
                    onConnectionFailed(message);
                    return;
                }
                case "jabber:iq:user_activities":
                    onUserActivities();
                    return;
                case "com.contus.compose.result": {
                    String username = intent.getStringExtra("username");
                    String groupId = intent.getStringExtra("group_id");
                    String composing = intent.getStringExtra("Composing");
                    onComposing(username, groupId, composing);
                    return;
                }
                case "com.contus.lastactivity":
                    // A missing lastseen extra arrives as 0.
                    onLastActivity(intent.getLongExtra("lastseen", 0L), intent.getBooleanExtra("presence_changed", false));
                    return;
            }
            dispatchParticipantCallback(action, intent);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Last link of the chain, reached from dispatchBroadcastCallback; an action that matches none
     * of these tests is dropped with no call and no log.
     */
    private final void dispatchBlockMuteCallback(String action, Intent intent) {
        try {
            if (action.equals("com.contus.block.contact.list.callback")) {
                onBlockStatusChanged(intent.getBooleanExtra("error", false), intent.getBooleanExtra("is_blocked", false));
            } else if (action.equals("com.contus.change_web_chat_key.callback")) {
                onWebChatKeyChanged(intent.getBooleanExtra("error", false));
            } else if (action.equals("com.contus.clear.messages.callback") || action.equals("com.contus.clear.all.messages.callback") || action.equals("com.contus.delete.messages.callback")) {
                onMessagesCleared();
            } else if (action.equals("mute_update_callback")) {
                String jid = intent.getStringExtra("roster_jid");
                onMuteUpdated(jid, intent.getBooleanExtra("is_mute", false));
            } else if (action.equals(ConstantActions.INTENT_ACTION_FORCIBLE_UPDATE)) {
                onForcibleUpdate();
            } else if (action.equals("com.contus.received")) {
                onMessagesReceived();
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Called from the delayed runnable in onStart. An action reaches a hook only if it is added to
     * this filter and also matched by a dispatcher; a filtered action that no dispatcher matches
     * ends silently in dispatchBlockMuteCallback.
     */
    private final void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter("com.contus.login.callback");
        intentFilter.addAction("com.contus.roster.callback");
        intentFilter.addAction("com.contus.connection.callback");
        intentFilter.addAction("com.contus.sync.callback");
        intentFilter.addAction("com.contus.contact.sync");
        intentFilter.addAction("com.contus.profile");
        intentFilter.addAction("com.contus.getprofile.callback");
        intentFilter.addAction("com.contus.profile.callback");
        intentFilter.addAction("com.contus.msgcallback");
        intentFilter.addAction("com.contus.historymsgcallback");
        intentFilter.addAction("com.contus.historymsgfetchcallback");
        intentFilter.addAction("com.contus.recentmsgfetchcallback");
        intentFilter.addAction("com.contus.media.load");
        intentFilter.addAction("com.contus.msgstatus");
        intentFilter.addAction("com.misarel.service.action.mediadownloadcallback");
        intentFilter.addAction("com.contus.connection.network_change");
        intentFilter.addAction("com.contus.compose");
        intentFilter.addAction("com.contus.compose.result");
        intentFilter.addAction("com.contus.lastactivity");
        intentFilter.addAction("com.contus.connection.failed.called");
        intentFilter.addAction("com.contus.updateprofile.callback");
        intentFilter.addAction("com.contus.presence");
        intentFilter.addAction("com.contus.connection.not_authorized.called");
        intentFilter.addAction("jabber:iq:user_activities");
        intentFilter.addAction("com.contus.block.contact.list.callback");
        intentFilter.addAction("com.contus.change_web_chat_key.callback");
        intentFilter.addAction("com.contus.clear.messages.callback");
        intentFilter.addAction("com.contus.delete.messages.callback");
        intentFilter.addAction("com.contus.clear.all.messages.callback");
        intentFilter.addAction("mute_update_callback");
        intentFilter.addAction("com.contus.upstream");
        intentFilter.addAction("com.contus.connection.failed.reconnectionsuccess");
        intentFilter.addAction("com.contus.connection.failed.reconnecting");
        intentFilter.addAction("com.contus.create.group.callback");
        intentFilter.addAction("com.contus.update.group.callback");
        intentFilter.addAction("com.contus.add.participant.callback");
        intentFilter.addAction("com.contus.get.participants.callback");
        intentFilter.addAction("com.contus.new.users.add.callback");
        intentFilter.addAction("com.contus.remove.user.removed.callback");
        intentFilter.addAction("com.contus.remove.participant.callback");
        intentFilter.addAction("com.contus.exit.participant.callback");
        intentFilter.addAction("com.contus.make.admin.callback");
        intentFilter.addAction("com.contus.remove.admin.callback");
        intentFilter.addAction("com.contus.group.profile.updated");
        intentFilter.addAction("com.contus.group.admin.changed");
        intentFilter.addAction("com.contus.get.groups.callback");
        intentFilter.addAction("com.contus.user.blocked.or.unblocked");
        intentFilter.addAction("com.contus.blocking.contact.list.callback");
        intentFilter.addAction("com.contus.meeting.attend.status");
        intentFilter.addAction("com.contus.create.broadcast.callback");
        intentFilter.addAction("com.contus.add.users.callback");
        intentFilter.addAction("com.contus.remove.users.callback");
        intentFilter.addAction("com.contus.update.broadcast.name.callback");
        intentFilter.addAction("com.contus.delete.broadcast.callback");
        intentFilter.addAction("com.contus.received");
        intentFilter.addAction(ConstantActions.INTENT_ACTION_FORCIBLE_UPDATE);
        intentFilter.addAction("com.contus.quickshare.reponse");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver broadcastReceiver = this.broadcastReceiver;
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        // Registered with the activity's own Context rather than the local manager, which is why
        // unregisterReceivers removes the two receivers separately.
        registerReceiver(this.networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * The observer is bound to this activity's lifecycle, so LiveData delivers values only while
     * the activity is started and drops the observer on destroy. Two values matter:
     * initialProgress starts a reconnect, at most once per 3000 ms, and midProgress sets
     * skipCompression and republishes the value on compressionProgress. Any other value is
     * ignored.
     */
    private final void observeNetworkState() {
        MessageSender.uploadProgress.observe(this, new Observer<Float>() {
            @Override
            public final void onChanged(Float progress) {
                // Objects.equals tolerates a null progress value, which matches neither branch.
                if (Objects.equals(progress, MessageSender.initialProgress)) {
                    // Throttle example: a value at 10 000 ms, with the last attempt at 8 000 ms,
                    // gives a gap of 2 000, which is not over 3 000, so nothing happens; at 11 500
                    // the gap is 3 500 and a connection is attempted.
                    if (System.currentTimeMillis() - ChatBaseActivity.this.getLastFetchTime() > 3000L) {
                        CharSequence stringFromPreference = SharedPreferenceManager.instance.getStringFromPreference("username");
                        // Only null or zero length counts as blank here. Without a stored username
                        // no reconnect happens and the timestamp stays unchanged, so the next
                        // value is checked again at once.
                        boolean isBlank = stringFromPreference == null || stringFromPreference.length() == 0;
                        if (isBlank) return;
                        MessageSender.skipCompression = false;
                        // The time is stamped before connecting, so values that arrive while the
                        // connection is being made are throttled.
                        ChatBaseActivity.this.setLastFetchTime(System.currentTimeMillis());
                        ChatManager.makeXMPPConnection();
                    }
                } else if (Objects.equals(progress, MessageSender.midProgress)) {
                    // Once skipCompression is set, startChatWorkers also returns without enqueuing
                    // work.
                    MessageSender.skipCompression = true;
                    MessageSender.compressionProgress.postValue(MessageSender.midProgress);
                }
            }
        });
    }

    /**
     * One-shot end of the first fetch. The completion flag is stored before the delayed post, so a
     * second call, whether from a response callback or the no-users path, returns at once. After
     * that, configureChatIfNeeded, onRecentMessagesFetched and startChatWorkers stop early too.
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one; ChatStatePoster runs 1000 ms later.
     */
    private final void scheduleChatFetch() {
        SharedPreferenceManager instance = SharedPreferenceManager.instance;
        if (instance.getBooleanFromPreference("is_chat_message_fetch_completed")) return;
        instance.storeBooleanInPreference("is_chat_message_fetch_completed", true);
        new Handler().postDelayed(ChatStatePoster.INSTANCE, 1000L);
    }

    /**
     * Both unregister calls are needed because the receivers live in different registries.
     * Context.unregisterReceiver throws if the receiver was never registered, for example when the
     * activity is stopped within the 500 ms before registerReceivers ran, or destroyed after onStop
     * already removed it; the catch logs that.
     */
    private final void unregisterReceivers() {
        try {
            BroadcastReceiver broadcastReceiver = this.broadcastReceiver;
            if (broadcastReceiver != null) {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                localBroadcastManager.unregisterReceiver(broadcastReceiver);
            }
            NetworkStateReceiver networkStateReceiver = this.networkStateReceiver;
            if (networkStateReceiver != null) {
                unregisterReceiver(networkStateReceiver);
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    private final void collectRecentChats() {
        ArrayList<String> groupJID = new ArrayList<>();
        ArrayList<String> updateContact = new ArrayList<>();
        RecentChatDatabaseManager recentChatDatabaseManager = DataManager.contactManager;
        Collection recentList = recentChatDatabaseManager.getRecentList();
        // The size is read once, but every iteration calls getRecentList() again and indexes into
        // it, so the returned list must support get(i) and keep at least this size while the loop
        // runs.
        int size = recentList.size();
        for (int i = 0; i < size; i++) {
            Recent recent = DataManager.contactManager.getRecentList().get(i);
            Roster roster = recent.getRoster();
            if (roster != null) {
                if ("chat".equals(roster.getRosterType())) {
                    Vcard vcard = roster.getVcard();
                    if (vcard != null) {
                        if (vcard.getNickName() == null || vcard.getNickName().length() == 0) {
                            updateContact.add(recent.getJid());
                        } else {
                            String jid = vcard.getJid();
                            String nickname = vcard.getNickName();
                            if (jid.contains(nickname))
                                updateContact.add(recent.getJid());
                        }
                    }
                } else if ("groupchat".equals(roster.getRosterType())) {
                    Vcard vcard = roster.getVcard();
                    if (vcard != null) {
                        if (vcard.getNickName() == null || vcard.getNickName().length() == 0) {
                            groupJID.add(recent.getJid());
                        } else {
                            String jid = vcard.getJid();
                            String nickname = vcard.getNickName();
                            if (jid.contains(nickname))
                                groupJID.add(recent.getJid());
                        }
                    }
                }
            } else {
                String jid = recent.getJid();
                if (jid.contains("@mix."))
                    groupJID.add(recent.getJid());
                else
                    updateContact.add(recent.getJid());
            }
        }
        // Reached from the delayed runnable in onRecentMessagesFetched.
        fetchContactsAndGroups(updateContact, groupJID);
    }

    /**
     * Static bridges like this one let the anonymous callbacks reach private methods of the
     * activity they were created in; this one is called after the device token arrives.
     */
    public static final void sendDeviceToken(ChatBaseActivity activity, String token) {
        activity.fetchChatConfig(token);
    }

    /**
     * Same pattern as the group-profile case: the system message is decoded and reported before
     * the group and user ids are passed on, and a missing message extra gives null.
     */
    private final void handleNewUsersAdded(Intent intent) {
        Message message = Utils.getGSONInstance().fromJson(intent.getStringExtra("message"), Message.class);
        onGroupMessage(message);
        String groupId = intent.getStringExtra("group_id");
        String userJid = intent.getStringExtra("user_jid");
        onNewUserAdded(groupId, userJid);
    }

    /**
     * Called from the local receiver's onReceive for every delivered intent.
     */
    public static final void handleIntent(ChatBaseActivity activity, Intent intent) {
        activity.dispatchIntentAction(intent);
    }

    /**
     * Called from both the success and the error callback of the user-list request.
     */
    public static final void scheduleChatFetchFromCallback(ChatBaseActivity activity) {
        activity.scheduleChatFetch();
    }

    /**
     * Called from the 500 ms runnable posted in onStart.
     */
    public static final void registerReceiversDelayed(ChatBaseActivity activity) {
        activity.registerReceivers();
    }

    /**
     * Called from the 1000 ms runnable posted in onRecentMessagesFetched.
     */
    public static final void collectRecentChatsDelayed(ChatBaseActivity activity) {
        activity.collectRecentChats();
    }

    /**
     * Sends the device token to the chat-config endpoint as a query parameter. On success,
     * result.chat_config is parsed with Gson into ChatConfig and applied through configureChat; if
     * either key is missing, the JSONException is printed and nothing is configured. Error and
     * array responses are ignored, so a failed request leaves chat unconfigured until
     * configureChatIfNeeded runs in a later onCreate.
     */
    private final void fetchChatConfig(String token) {
        String url = "https://api.service.example/v8/chat/config?device_token=" + token;
        ApiClient.sendJsonRequest(this, 1, 0, url, null, new ResponseListener() {
            @Override
            public void onResponse(int statusCode, JSONObject response) {
                String message = "GoggleToken success response -> " + response;
                try {
                    JSONObject chatConfigJson = response.getJSONObject("result").getJSONObject("chat_config");
                    ChatConfig config = new Gson().fromJson(chatConfigJson.toString(), ChatConfig.class);
                    ChatBaseActivity chatBaseActivity = ChatBaseActivity.this;
                    chatBaseActivity.configureChat(config);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String message2 = "GoggleToken fail response -> " + response;
                }
            }

            @Override
            public void onError2(int statusCode, JSONObject errorResponse) {
            }

            @Override
            public void onArrayResponse(int statusCode, JSONArray response) {
            }
        }, false);
    }

    /**
     * Posts the collected ids as a user_ids JSON array to the user-list endpoint, using the
     * application context. The response updates local contacts, and either callback then ends the
     * first fetch.
     */
    private final void fetchUserProfiles(ArrayList<String> arraylist_user_ids) {
        LogMessage.d(MessageSender.restoringKey, "GetProfile From Our API " + arraylist_user_ids);
        Map hashMap = new HashMap();
        hashMap.put("user_ids", arraylist_user_ids);
        JSONObject jsonObject = new JSONObject(hashMap);
        ApiClient.sendJsonRequestWithFlags(appContext, 1, 1, "https://api.service.example/v8/client/userlist", jsonObject, new ResponseListener() {
            @Override
            public void onResponse(int statusCode, JSONObject response) {
                // String.valueOf turns a null response into the text null, which Gson parses to
                // null. In that case both blocks below are skipped, and only the progress post and
                // scheduleChatFetch run.
                ChatUserListResponse chatUserListResponse = new GsonBuilder().create().fromJson(String.valueOf(response), ChatUserListResponse.class);
                if (ChatBaseActivity.this.activity != null) {
                    List addContacts = new ArrayList();
                    if (chatUserListResponse != null) {
                        Iterable users = chatUserListResponse.getUsers();
                        if (users != null) {
                            Iterator it = users.iterator();
                            while (it.hasNext()) {
                                ChatUser chatUser = (ChatUser) it.next();
                                // Users with an empty name are skipped, and the activity field is
                                // checked again for each user.
                                if (chatUser.getName().length() > 0 && ChatBaseActivity.this.activity != null) {
                                    ChatRequests.INSTANCE.addContactFromUser(chatUser.getUuid(), chatUser.getName(), chatUser.getProfilePicture());
                                    addContacts.add(new AddContactsItem(chatUser.getUuid(), chatUser.getName()));
                                    String jid = chatUser.getUuid();
                                    // A bare id becomes a JID by appending @ and the domain, so u1
                                    // with domain chat becomes u1@chat; an id that already
                                    // contains the domain is kept as it is.
                                    if (!jid.contains(Constants.getDomain(ChatBaseActivity.this))) {
                                        jid = jid + "@" + Constants.getDomain(ChatBaseActivity.this);
                                    }
                                    LogMessage.d(MessageSender.restoringKey, "Restoring Update with -> " + jid + " name " + chatUser.getName());
                                    ContactRosterHelper.insertTempRosterWithImage(jid, chatUser.getName(), chatUser.getProfilePicture());
                                }
                            }
                        }
                    }
                }
                if (chatUserListResponse != null) {
                    // Deleted users are not removed; each gets a temporary roster entry under the
                    // default user name.
                    Iterable deletedUsers = chatUserListResponse.getDeletedUsers();
                    if (deletedUsers != null) {
                        Iterator it = deletedUsers.iterator();
                        while (it.hasNext()) {
                            String uuid = (String) it.next();
                            LogMessage.d(MessageSender.restoringKey, " udid -> " + uuid);
                            String jid2 = uuid;
                            if (!jid2.contains(Constants.getDomain(ChatBaseActivity.this))) {
                                jid2 = jid2 + "@" + Constants.getDomain(ChatBaseActivity.this);
                            }
                            LogMessage.d(MessageSender.restoringKey, "Delete with -> " + jid2);
                            ContactRosterHelper.insertTempRosterWithName(jid2, AppResources.Companion.getString(R.string.chat_default_user_name));
                        }
                    }
                }
                MessageSender.downloadProgress.postValue(MessageSender.compressStartProgress);
                ChatBaseActivity.scheduleChatFetchFromCallback(ChatBaseActivity.this);
            }

            @Override
            public void onArrayResponse(int statusCode, JSONArray array) {
            }

            @Override
            public void onError2(int statusCode, JSONObject errorResponse) {
                // A failed request still ends the first fetch through the one-shot flag, so this
                // flow does not request these ids again.
                ChatBaseActivity.scheduleChatFetchFromCallback(ChatBaseActivity.this);
            }
        }, false, false);
    }

    /**
     * Turns the sorted JIDs into requests: one group-profile request per group JID, and a single
     * user-list request covering all contacts.
     */
    private final void fetchContactsAndGroups(ArrayList<String> updateContact, ArrayList<String> groupJID) {
        ArrayList<String> updateGroup = new ArrayList();
        ArrayList arraylist_user_ids = new ArrayList();
        int size = updateContact.size();
        for (int i = 0; i < size; i++) {
            // Each contact JID is cut at its first @ to get the user id, so u1@chat gives u1; a
            // JID without @ is used whole.
            if (!StringsKt.split(updateContact.get(i), new String[]{"@"}, false, 0).isEmpty()) {
                arraylist_user_ids.add(StringsKt.split(updateContact.get(i), new String[]{"@"}, false, 0).get(0));
            }
        }
        int size2 = groupJID.size();
        for (int i = 0; i < size2; i++) {
            updateGroup.add(groupJID.get(i));
        }
        int size3 = updateGroup.size();
        for (int i = 0; i < size3; i++) {
            LogMessage.d(MessageSender.restoringKey, "Fetch Group Profile " + updateGroup.get(i));
            ChatRequests chatRequests = ChatRequests.INSTANCE;
            chatRequests.getGroupProfile(updateGroup.get(i));
        }
        // With no contacts there is no response to wait for, so the first fetch ends here
        // directly. The group-profile requests are not awaited in either case.
        if (arraylist_user_ids.size() > 0) {
            fetchUserProfiles(arraylist_user_ids);
        } else {
            scheduleChatFetch();
        }
    }

    /**
     * Head of the dispatch chain, called by the local receiver. An intent with a null action is
     * ignored; the login, connection, contact and presence actions are handled here, and every
     * other action goes to dispatchUserCallback.
     */
    private final void dispatchIntentAction(Intent intent) {
        try {
            String intentAction = intent.getAction();
            if (intentAction != null) {
                switch (intentAction) {
                    case "com.contus.connection.failed.reconnectionsuccess":
                        onReconnectionSuccess();
                        return;
                    case "com.contus.profile": {
                        String jid = intent.getStringExtra("JID");
                        openProfile(jid);
                        return;
                    }
                    case "com.contus.login.callback":
                        onLoginCallback();
                        return;
                    case "com.contus.connection.failed.reconnecting":
                        onReconnecting();
                        return;
                    case "com.contus.connection.callback":
                        onConnected();
                        return;
                    case "com.contus.contact.sync":
                        onContactSync();
                        return;
                    case "com.contus.presence":
                        onPresenceChanged(intent);
                        return;
                }
                dispatchUserCallback(intentAction, intent);
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Reached from dispatchAdminCallback; unmatched actions go on to dispatchBlockMuteCallback,
     * the last link.
     */
    private final void dispatchBroadcastCallback(String action, Intent intent) {
        try {
            switch (action) {
                case "com.contus.create.broadcast.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    // For every broadcast hook, the group_id extra is passed as the broadcast id.
                    onBroadcastCreated(error, message, groupId);
                    return;
                }
                case "com.contus.add.users.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onUsersAdded(error, message, groupId);
                    return;
                }
                case "com.contus.remove.users.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onUsersRemoved(error, message, groupId);
                    return;
                }
                case "com.contus.delete.broadcast.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onBroadcastDeleted(error, message, groupId);
                    return;
                }
                case "com.contus.update.broadcast.name.callback": {
                    boolean error = intent.getBooleanExtra("error", false);
                    String message = intent.getStringExtra("message");
                    String groupId = intent.getStringExtra("group_id");
                    onBroadcastNameUpdated(error, message, groupId);
                    return;
                }
            }
            dispatchBlockMuteCallback(action, intent);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Reached from dispatchUserCallback; unmatched actions go on to dispatchConnectionCallback.
     */
    private final void dispatchMessageCallback(String action, Intent intent) {
        try {
            switch (action) {
                case "com.contus.msgcallback": {
                    Message message = Utils.getGSONInstance().fromJson(intent.getStringExtra("message"), Message.class);
                    onMessage(message);
                    return;
                }
                case "com.contus.quickshare.reponse":
                    onQuickShareResponse(intent);
                    return;
                case "com.contus.msgstatus": {
                    String messageId = intent.getStringExtra("messageId");
                    onMessageStatus(messageId);
                    return;
                }
                case "com.contus.connection.network_change":
                    // A missing network-status extra is read as connected.
                    onNetworkStateChanged(intent.getBooleanExtra("com.contus.connection.network_status", true));
                    return;
                case "com.contus.recentmsgfetchcallback":
                    onRecentMessagesFetched(intent.getBooleanExtra("has_more", false));
                    return;
                case "com.contus.media.load": {
                    String messageId = intent.getStringExtra("messageId");
                    onMediaProgress(messageId, intent.getIntExtra("progress_percentage", 0));
                    return;
                }
                case "com.misarel.service.action.mediadownloadcallback":
                    onMediaDownloadResult(intent);
                    return;
                case "com.contus.historymsgfetchcallback":
                    onHistoryFetched(intent.getBooleanExtra("has_more", false));
                    return;
                case "com.contus.historymsgcallback":
                    Message message = Utils.getGSONInstance().fromJson(intent.getStringExtra("message"), Message.class);
                    onHistoryMessage(message);
                    return;
                case "com.contus.meeting.attend.status":
                    onMeetingAttendStatus(intent);
                    return;
                case "com.contus.upstream":
                    // When the extras are missing, upStream defaults to 100.0 and both sizes to 0.
                    onUpstreamProgress(intent.getDoubleExtra("upStream", 100.0d), intent.getLongExtra("sourceSize", 0L), intent.getLongExtra("remainingSize", 0L));
                    return;
            }
            dispatchConnectionCallback(action, intent);
        } catch (Exception e) {
            String message2 = "handleChatActions: " + e;
            LogMessage.e(e);
        }
    }

    /**
     * Login enqueues the fetch workers; startChatWorkers decides for itself whether any work is
     * needed.
     */
    public void onLoginCallback() {
        startChatWorkers();
    }

    /**
     * Logs the view through ProfileApi, then opens ProfileActivity with the JID in the
     * profile_uuid extra.
     */
    public void openProfile(String jid) {
        ProfileApi.ProfileLogger.logProfile(this, jid);
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("profile_uuid", jid);
        startActivity(intent);
    }

    /**
     * Decides on each onCreate whether first-time chat setup must run, and stops when
     * is_configured_chat and is_chat_message_fetch_completed are both set. A user who is
     * profile-logged, logged in and configured also gets an upload_un_synced_calls request sent to
     * ChatService. Otherwise it asks Firebase for the instance token. On success it stores
     * chat_supported_function and passes the token on to fetchChatConfig; on failure nothing
     * further happens.
     */
    public void configureChatIfNeeded() {
        SharedPreferenceManager instance = SharedPreferenceManager.instance;
        if (instance.getBooleanFromPreference("is_configured_chat") && instance.getBooleanFromPreference("is_chat_message_fetch_completed")) {
            LogMessage.d(MessageSender.restoringKey, "Chat Already Configured");
            return;
        }
        LogMessage.d(MessageSender.restoringKey, "GO TO Chat Configure");
        if (instance.getBooleanFromPreference("is_profile_logged") && instance.getBooleanFromPreference("is_logged_in") && instance.getBooleanFromPreference("is_configured_chat")) {
            Intent intent = new Intent(this, ChatService.class);
            intent.setAction("com.contus.upload_un_synced_calls");
            ChatOperationRequestHandler.sendChatServiceRequest(this, intent);
            if (instance.getBooleanFromPreference("is_chat_message_fetch_completed")) return;
        }
        FirebaseInstanceId instance2 = FirebaseInstanceId.getInstance();
        instance2.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public final void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    task.getException();
                } else {
                    SharedPreferenceManager.instance.storeStringInPreference("chat_supported_function", AppResources.Companion.getString(R.string.chat_supported_function));
                    InstanceIdResult instanceIdResult = task.getResult();
                    String token = instanceIdResult.getToken();
                    String message = "GoggleToken -> " + token;
                    LogMessage.d(MessageSender.restoringKey, "get GoggleToken");
                    ChatBaseActivity.sendDeviceToken(ChatBaseActivity.this, token);
                }
            }
        });
    }

    /**
     * Read and written by the upload-progress observer for its 3000 ms throttle.
     */
    public final long getLastFetchTime() {
        return this.lastFetchTime;
    }

    public final void setLastFetchTime(long fetchTime) {
        this.lastFetchTime = fetchTime;
    }

    /**
     * The default makes no calls; subclasses override it to react to the network_change action.
     */
    protected void onNetworkStateChanged(boolean isConnected) {
        if (isConnected) {
            SharedPreferenceManager instance = SharedPreferenceManager.instance;
            if (instance.getBooleanFromPreference("is_logged_in")) {
                boolean isConfigured = instance.getBooleanFromPreference("is_configured_chat");
            }
        }
    }

    /**
     * Last step of the configuration path that configureChatIfNeeded starts: the server config is
     * handed to ChatConfigHelper outside this activity's coroutine scope.
     */
    public final void configureChat(ChatConfig config) {
        LogMessage.d(MessageSender.restoringKey, "go to configureChatWithoutCoroutine");
        new ChatConfigHelper().configureChatWithoutCoroutine(config);
    }

    /**
     * The order matters. The receivers must exist before the delayed registration from onStart
     * uses them, and appContext must be set before any user-list request is sent.
     * configureChatIfNeeded is asynchronous, so onCreate returns before the token or the config
     * arrives.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appContext = getApplicationContext();
        AppLifecycleListener.init();
        this.activity = this;
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatBaseActivity.handleIntent(ChatBaseActivity.this, intent);
            }
        };
        this.networkStateReceiver = new NetworkStateReceiver();
        configureChatIfNeeded();
        observeNetworkState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
    }

    /**
     * MessageSender's in-progress flag is true only between this activity's onResume and onPause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MessageSender.setInProgress(false);
    }

    /**
     * Resuming clears the is_logout flag that logoutUser sets.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MessageSender.setInProgress(true);
        SharedPreferenceManager.instance.storeBooleanInPreference("is_logout", false);
    }

    /**
     * Registration waits 500 ms after start. The runnable is kept in registerHandler so that a
     * quick stop can cancel it before it runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerHandler = new Handler();
        registerHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ChatBaseActivity.registerReceiversDelayed(ChatBaseActivity.this);
            }
        }, 500L);
    }

    /**
     * The pending registration is cancelled first, so it cannot register the receivers after they
     * are removed here.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (registerHandler != null) registerHandler.removeCallbacksAndMessages(null);
        unregisterReceivers();
    }

    /**
     * Clears four preference flags, so the next configureChatIfNeeded runs setup again, then
     * deletes the account data through UserUtils with the application context.
     */
    public void logoutUser() {
        SharedPreferenceManager instance = SharedPreferenceManager.instance;
        instance.storeBooleanInPreference("is_logged_in", false);
        instance.storeBooleanInPreference("is_logout", true);
        instance.storeBooleanInPreference("is_profile_logged", false);
        instance.storeBooleanInPreference("is_configured_chat", false);
        new UserUtils().deleteAccount(this.appContext);
    }

    /**
     * Each call creates a new Job on the IO dispatcher, so coroutines launched through separate
     * calls get separate parent jobs. The exceptionHandler field is not included in this context.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.JobKt.Job(null));
    }

    /**
     * Returns when skipCompression is set or the first fetch is complete. Otherwise it enqueues
     * two one-time workers that wait for a connected network: the group-name worker first, then
     * the recent-chats worker, which WorkManager starts only after the first one succeeds.
     */
    public void startChatWorkers() {
        boolean skipCompression = MessageSender.skipCompression;
        SharedPreferenceManager instance = SharedPreferenceManager.instance;
        String str = "####### ChatBaseActivity Chat Login ####  " + skipCompression + " and " + (!instance.getBooleanFromPreference("is_chat_message_fetch_completed"));
        if (MessageSender.skipCompression || instance.getBooleanFromPreference("is_chat_message_fetch_completed")) {
            return;
        }
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest.Builder chatBuilder = new OneTimeWorkRequest.Builder(FetchRecentChatsWorker.class);
        chatBuilder.setConstraints(constraints);
        OneTimeWorkRequest chatRequest = chatBuilder.build();
        OneTimeWorkRequest.Builder groupChatBuilder = new OneTimeWorkRequest.Builder(FetchRecentGroupNameWorker.class);
        groupChatBuilder.setConstraints(constraints);
        OneTimeWorkRequest groupChatRequest = groupChatBuilder.build();
        WorkManager.getInstance(this).beginWith(groupChatRequest).then(chatRequest).enqueue();
    }

    /**
     * Exposes the handler so that subclasses can add it to the contexts they launch in.
     */
    protected final CoroutineExceptionHandler getCoroutineExceptionHandler() {
        return this.exceptionHandler;
    }

    /**
     * Step two of the first fetch: unless the fetch is already complete, recent chats are
     * collected 1000 ms later on the calling thread's Looper. hasMoreMessages is not used. An
     * override that skips super also skips the name-resolution flow.
     */
    protected void onRecentMessagesFetched(boolean hasMoreMessages) {
        if (SharedPreferenceManager.instance.getBooleanFromPreference("is_chat_message_fetch_completed")) return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ChatBaseActivity.collectRecentChatsDelayed(ChatBaseActivity.this);
            }
        }, 1000L);
    }

    /**
     * From here on, every hook is an empty default for subclasses to override. Here progress is
     * the progress_percentage extra, 0 when missing.
     */
    public void onMediaProgress(String messageId, int progress) {
    }

    /**
     * Receives the blockedMe extra unchanged.
     */
    public void onBlockedUsersReceived(String usersWhoblockedMe) {
    }

    public void onUserBlockedStatus(String userJid, boolean isBlocked) {
    }

    public void onWebChatKeyChanged(boolean error) {
    }

    public void onProfileFetched(Profile profile) {
    }

    public void onReconnectionSuccess() {
    }

    public void onReconnecting() {
    }

    public void onRosterUpdated() {
    }

    public void onContactSync() {
    }

    /**
     * lastSeen is 0 when the extra is missing.
     */
    public void onLastActivity(long lastSeen, boolean presenceChanged) {
    }

    /**
     * The arguments come from the username, group_id and Composing extras, in that order.
     */
    public void onComposing(String userName, String userId, String message) {
    }

    public void onQuickShareResponse(Intent intent) {
    }

    public void onBlockStatusChanged(boolean error, boolean blocked) {
    }

    public void onUserActivities() {
    }

    /**
     * broadcastId receives the group_id extra.
     */
    public void onBroadcastCreated(boolean error, String message, String broadcastId) {
    }

    public void onBroadcastDeleted(boolean error, String message, String broadcastId) {
    }

    public void onMediaDownloadResult(Intent data) {
    }

    public void onBroadcastNameUpdated(boolean error, String message, String broadcastId) {
    }

    public void onUsersAdded(boolean error, String message, String broadcastId) {
    }

    public void onUsersRemoved(boolean error, String message, String broadcastId) {
    }

    /**
     * upStream defaults to 100.0 and both sizes to 0 when the extras are missing.
     */
    public void onUpstreamProgress(double upStream, long sourceSize, long remainingSize) {
    }

    public void onMessagesReceived() {
    }

    /**
     * Presence intents are passed whole, without reading any extra.
     */
    public void onPresenceChanged(Intent intent) {
    }

    public void onParticipantsFetched(boolean error, String groupId) {
    }

    protected void onGroupsFetched() {
    }

    public void onGroupAdminChanged(String groupId) {
    }

    public void onGroupCreated(String groupJid) {
    }

    public void onAdminMade(boolean error, String message, String groupId) {
    }

    public void onNewUserAdded(String groupId, String userJid) {
    }

    /**
     * Called for group profile updates, admin changes, user removal and added users, each time
     * before that event's own hook; the message is null when the extra is absent.
     */
    public void onGroupMessage(Message message) {
    }

    public void onParticipantAdded(boolean error, String message, String groupId) {
    }

    public void onParticipantExited(boolean error, String message, String groupId) {
    }

    public void onParticipantRemoved(boolean error, String message, String groupId) {
    }

    public void onAdminRemoved(boolean error, String message, String groupId) {
    }

    public void onGroupUpdated(boolean error, String message, String groupId) {
    }

    public void onGroupProfileUpdated(String groupId) {
    }

    public void onUserRemovedFromGroup(String groupId) {
    }

    /**
     * message comes from the connection-failed intent; a not-authorized connection calls
     * logoutUser instead of this hook.
     */
    public void onConnectionFailed(String message) {
    }

    protected void onHistoryFetched(boolean hasMoreMessages) {
    }

    public void onConnected() {
    }

    protected void onHistoryMessage(Message message) {
    }

    protected void onMeetingAttendStatus(Intent intent) {
    }

    public void onMessage(Message message) {
    }

    public void onMessagesCleared() {
    }

    /**
     * messageId comes from the msgstatus action's messageId extra.
     */
    public void onMessageStatus(String messageId) {
    }

    /**
     * jid comes from the roster_jid extra, and isMuted defaults to false.
     */
    public void onMuteUpdated(String jid, boolean isMuted) {
    }

    /**
     * profileFetch is the boolean profile extra of the profile callback, false when missing; the
     * getprofile callback uses the same key name for a Parcelable.
     */
    public void onProfileUpdated(boolean profileFetch) {
    }

    public void onUpdateProfile(String jid) {
    }

    /**
     * Called for ConstantActions.INTENT_ACTION_FORCIBLE_UPDATE, which the last dispatcher matches
     * by string value.
     */
    public void onForcibleUpdate() {
    }
}
