/*
 * Receives Intents posted to a Looper and turns each action string into a call on the chat
 * controller, the connection or the service callbacks. handleMessage passes the Intent to
 * handleConnectionAction, which drops the request when the service reports no authenticated
 * connection. Otherwise each handle…Action method switches on the action and passes any unmatched
 * action to the next, in the order connection, profile, message, recall, group, broadcast, web. An
 * action matched nowhere is dropped without effect. Results the UI needs, such as last activity or
 * presence, go back as new Intents through onIntentReceived on the same ChatCallbacks object.
 */
package com.talvotra.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvotra.MisaRelApplication;
import com.talvotra.StringResourceIds;
import com.talvotra.chat.models.CallDetails;
import com.talvotra.chat.models.Profile;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.iqlast.packet.LastActivity;

/**
 * <p>
 * Handler use to handle the background actions of xmpp service.
 * </p>
 */
public class ChatServiceHandler extends Handler {

    /** The Constant TAG. */
    private static final String TAG = ChatServiceHandler.class.getSimpleName();

    /** The Service. */
    private ChatCallbacks service;

    /**
     * Instantiates a new chat service handler.
     *
     * @param looper  the looper
     * @param service the service
     */
    ChatServiceHandler(Looper looper, ChatCallbacks service) {
        // The looper decides which thread handleMessage runs on, so every controller call below
        // happens on that thread, one message at a time.
        super(looper);
        this.service = service;
    }

    /**
     * Only the "chat_type" extra is read, and it is passed with the current connection to
     * sendFavouriteRequest.
     */
    private void clearAllMessages(Intent intent) {
        String deletionType = (String) intent
                .getStringExtra("chat_type");
        service.getChatController().sendFavouriteRequest(service.getConnection(), deletionType);
    }

    private void clearMessages(Intent intent) {
        // toBareJid cuts the "roster_jid" extra at its first '@', so "alice@host" becomes "alice".
        // A missing extra is null, and toBareJid throws NullPointerException on null.
        String from = toBareJid(intent
                .getStringExtra("roster_jid"));
        String chatType = intent.getStringExtra("chat_type");
        // Extra keys and argument names do not line up: "message_favourite" fills the fourth
        // argument of sendCallInfo, "type" the fifth and "delete_type" the sixth.
        String groupJid = intent.getStringExtra("message_favourite");
        String deleteFrom = intent
                .getStringExtra("type");
        String messageId = intent.getStringExtra("delete_type");
        service.getChatController().sendCallInfo(service.getConnection(), from, chatType, groupJid, deleteFrom, messageId);
    }

    /**
     * Delete group.
     *
     * @param intent the intent
     */
    private void deleteGroup(Intent intent) {
        // The "group_id" extra is the only input, handed to sendClearChat on the current
        // connection.
        String groupJid = intent.getStringExtra("group_id");
        service.getChatController().sendClearChat(service.getConnection(), groupJid);
    }

    /**
     * Delete messages.
     *
     * @param intent the intent
     */
    private void deleteMessages(Intent intent) {
        String from = intent.getStringExtra("username");
        // "messages_to_delete" is read as a single String, not a list, and is forwarded unchanged
        // with the "username" and "chat_type" extras.
        String messageList = intent
                .getStringExtra("messages_to_delete");
        String chatType = intent.getStringExtra("chat_type");
        service.getChatController().sendMessageDelete(service.getConnection(), from, messageList, chatType);
    }

    /**
     * favourite messages2.
     *
     * @param intent the intent
     */
    private void favouriteMessages2(Intent intent) {
        LogMessage.v(ChatServiceHandler.class.getSimpleName(), "favouriteMessages() MessageID = > "
                + intent.getStringExtra("messageId"));
        // The "messageId" extra that was just logged is passed with the "username" extra and with
        // the domain derived from the application context.
        service.getChatController().sendProfileStatus(service.getConnection(), intent.getStringExtra("messageId"), intent.getStringExtra("username"),
                Constants.getDomain(MisaRelApplication.getAppContext()));
    }

    /**
     * Handle last activity.
     *
     * @param intent the intent
     */
    private void handleLastActivity(Intent intent) {
        // presence_changed defaults to false when absent, and it is echoed back unchanged in the
        // last-activity result.
        boolean presenceChanged = intent.getBooleanExtra("presence_changed", false);
        LastActivity lastActivity = service.getChatController().getLastActivity(service.getConnection(), intent.getStringExtra("username"));
        // A null result from getLastActivity sends no last-seen Intent. Instead, an unavailable
        // presence is sent for the stored ongoing chat, if one exists.
        if (lastActivity != null) {
            broadcastLastActivity(lastActivity.lastActivity, presenceChanged);
        } else {
            sendPresenceUnavailable();
        }
    }

    private void handleBroadcastAction(String action, Intent intent) {
        // Both extras are read before the switch for every action that reaches this method,
        // including those that end in handleWebAction. Absent extras are simply null.
        String broadcastId = intent.getStringExtra("group_id");
        ArrayList<String> usersToAdd = intent.getStringArrayListExtra("user_list");
        switch (action) {
            case "com.contus.delete.broadcast":
                service.getChatController().deleteBroadcast(service.getConnection(), broadcastId);
                break;
            case "com.contus.create.broadcast":
                // broadcastName is declared in this case and reused by the update-name case. Every
                // case shares the switch's block scope, and each case assigns the variable before
                // using it.
                String broadcastName = intent.getStringExtra("group_name");
                service.getChatController().createBroadcastWithList(service.getConnection(), broadcastId, broadcastName, usersToAdd);
                break;
            case "com.contus.broadcast.add.users":
                service.getChatController().createBroadcast(service.getConnection(), broadcastId, usersToAdd);
                break;
            case "com.contus.broadcast.remove.users":
                service.getChatController().removeBroadcastUsers(service.getConnection(), broadcastId, usersToAdd);
                break;
            case "com.contus.update.broadcast.name":
                broadcastName = intent.getStringExtra("group_name");
                service.getChatController().updateBroadcastName(service.getConnection(), broadcastId, broadcastName);
                break;
            case "com.contus.get.broadcasts":
                service.getChatController().fetchBroadcastList(service.getConnection());
                break;
            case "com.contus.group.get.roster":
                service.getChatController().requestSettings(service.getConnection());
                break;
            // Any action not matched here goes to the last stage, handleWebAction.
            default:
                handleWebAction(action, intent);
                break;
        }
    }

    private void handleConnectionAction(Intent intent) {
        String action;
        // action is assigned inside the condition. A null Intent, or one without an action, is
        // ignored and the connection is not touched.
        if ((intent != null) && (null != (action = intent.getAction()))) {
            // Without an authenticated connection, every action, logout included, is discarded and
            // onConnectionClosed is called instead. The request itself is not queued or retried
            // here.
            if (ChatService.isConnectedAndAuthenticated()) {
                switch (action) {
                    case "com.contus.register.confirmation":
                        // The username comes from stored preferences, not from the Intent.
                        String username = SharedPreferenceManager.instance.getStringFromPreference("username");
                        service.getChatController().registerNotify(service.getConnection(), username);
                        break;
                    case "com.contus.logout":
                        LogMessage.d(TAG, "LOGOUT_REQ");
                        service.getConnection().disconnect();
                        break;
                    case "com.contus.login":
                    // Login and reconnect share one branch, and on a live authenticated connection
                    // they also go through onConnectionClosed.
                    case "com.contus.reconnect":
                        LogMessage.d(TAG, "LOGIN_REQ");
                        service.onConnectionClosed();
                        break;
                    default:
                        // Every other action continues down the chain, starting with profile
                        // handling.
                        handleProfileAction(action, intent);
                        break;
                }
            } else {
                service.onConnectionClosed();
            }
        }
    }

    private void handleGroupAction(String action, Intent intent) {
        switch (action) {
            case "com.contus.create.group":
                String groupId = intent.getStringExtra("group_id");
                String name = intent.getStringExtra("group_name");
                service.getChatController().fetchStatusMessage(service.getConnection(), groupId, name);
                break;
            case "com.contus.group.add.participants":
                // The participant list is read as a raw serializable ArrayList, and its element
                // types are not checked here.
                ArrayList groupList = (ArrayList) intent.getSerializableExtra("participant_list");
                String gid = intent.getStringExtra("group_id");
                String gname = intent.getStringExtra("group_name");
                service.getChatController().createGroup(service.getConnection(), gid, gname, groupList);
                break;
            case "com.contus.get.groups":
                // The group domain is built by formatting the sample_domain string resource with
                // the group host.
                String domain = String.format(service.getChatService().getString(StringResourceIds.sample_domain), Constants.getGroupHost());
                service.getChatController().fetchGroupInfo(service.getConnection(), domain);
                break;
            case "com.contus.get.group.profile":
                service.getChatController().fetchGroup(service.getConnection(), intent.getStringExtra("group_id"));
                break;
            case "com.contus.group.info.update":
                Profile groupProfile = intent.getParcelableExtra("group_profile");
                service.getChatController().updateGroupProfile(service.getConnection(), groupProfile);
                break;
            case "com.contus.group.exit.participant":
                // groupId, userJid and adminActionString were first declared in earlier cases.
                // Each case that uses them assigns them fresh from the Intent, because assignments
                // made in another case are not executed on this path.
                groupId = intent.getStringExtra("group_id");
                String adminPersistentJid = intent.getStringExtra("admin_exit_group");
                service.getChatController().updateGroupMembers(service.getConnection(), groupId, adminPersistentJid);
                break;
            case "com.contus.group.remove.participant":
                groupId = intent.getStringExtra("group_id");
                String userJid = intent.getStringExtra("user_jid");
                String adminActionString = intent.getStringExtra("admin_remove_action");
                service.getChatController().sendGroupUpdate(service.getConnection(), groupId, userJid, adminActionString);
                break;
            case "com.contus.group.make.admin":
                groupId = intent.getStringExtra("group_id");
                userJid = intent.getStringExtra("user_jid");
                service.getChatController().makeAdmin(service.getConnection(), groupId, userJid);
                break;
            case "com.contus.group.revoke.admin.access":
                groupId = intent.getStringExtra("group_id");
                userJid = intent.getStringExtra("user_jid");
                adminActionString = intent.getStringExtra("admin_remove_action");
                service.getChatController().sendGroupSubject(service.getConnection(), groupId, userJid, adminActionString);
                break;
            case "com.contus.group.get.participants":
                String jid = intent.getStringExtra("group_id");
                service.getChatController().requestVCard(service.getConnection(), jid);
                break;
            default:
                // Group actions not matched here continue to the broadcast stage.
                handleBroadcastAction(action, intent);
                break;
        }
    }

    private void handleProfileAction(String action, Intent intent) {
        switch (action) {
            case "com.contus.sendmeetingstatus":
            // Both meeting actions take the same path, reading the message and the two user lists
            // from the Intent.
            case "com.contus.sendmeeting":
                LogMessage.v(TAG, "call back received in  SEND_MEETING  " + intent);
                sendMeetingMessage(intent);
                break;
            case "com.contus.sendchat":
                LogMessage.d("sendingmessage", "chatservicehandler# ConstantActions.SEND_CHAT");
                sendChatMessage(intent);
                break;
            case "com.contus.getroster":
                service.getChatController().requestUserActivities(service.getConnection());
                break;
            case "com.contus.update.profile":
                Profile profile = intent.getParcelableExtra("profile");
                service.getChatController().uploadProfile(service.getConnection(), profile);
                break;
            case "com.contus.getprofile":
                // No Intent extra is used here: the JID is the signed-in user's own, read from
                // preferences, and the live-user flag is fixed at false.
                service.getChatController().getProfile(service.getConnection(), SharedPreferenceManager.instance.getUserJidFromPreference(), false);
                break;
            case "com.contus.unknown_vcard":
                String userJid = intent.getStringExtra("roster_jid");
                // For any other user, the flag comes from "is_live_user" and defaults to false.
                service.getChatController().getProfile(service.getConnection(), userJid, intent.getBooleanExtra("is_live_user", false));
                break;
            default:
                // Actions not matched here continue to the message stage.
                handleMessageAction(action, intent);
                break;
        }
    }

    private void handleRecallAction(String action, Intent intent) {
        switch (action) {
            case "com.contus.sendrecall":
                String messageId = intent.getStringExtra("messageId");
                String toJid = intent.getStringExtra("roster_jid");
                // One-to-one recall is sent as a receipt of kind "recall" with the chat message
                // type. Group recall goes through sendRecall instead.
                service.getChatController().sendMessageReceipt2(service.getConnection(), messageId, toJid, "recall", Message.Type.chat);
                break;

            case "com.contus.grouprecall":
                String jid = intent.getStringExtra("username");
                String chatType = intent.getStringExtra("chat_type");
                messageId = intent.getStringExtra("messageId");
                // sendRecall acts only for "groupchat", so any other chat type makes this action
                // do nothing.
                sendRecall(jid, chatType, messageId);
                break;
            default:
                handleGroupAction(action, intent);
                break;
        }
    }

    private void handleMessageAction(String action, Intent intent) {
        switch (action) {
            case "com.contus.delete.group":
                deleteGroup(intent);
                break;
            case "com.contus.favourite.messages":
                favouriteMessages2(intent);
                break;
            case "com.contus.fetch_previous_messages":
                String jid = intent.getStringExtra("user_jid");
                String messageId = intent.getStringExtra("messageId");
                // "Position" fills the fourth argument of fetchRecentMessages and "Status" the
                // fifth, whatever the local variable names suggest.
                String status = intent.getStringExtra("Position");
                String chatType = intent.getStringExtra("Status");
                service.getChatController().fetchRecentMessages(service.getConnection(), messageId, jid, status, chatType);
                break;
            case "com.contus.fetch_recent_chats":
                service.getChatController().fetchMessageSummary(service.getConnection());
                break;
            case "com.contus.server.time":
                // The current time is stored as a decimal string of epoch milliseconds, and it is
                // written before onConnected is called, so the stored value precedes anything that
                // call triggers.
                SharedPreferenceManager.instance.storeStringInPreference(
                        "time_offset_request_start",
                        String.valueOf(System.currentTimeMillis()));
                service.getChatController().onConnected(service.getConnection());
                break;
            case "com.contus.unfavourite.messages":
                unfavouriteMessages(intent);
                break;
            case "com.contus.delete.messages":
                deleteMessages(intent);
                break;
            case "com.contus.clear.messages":
                clearMessages(intent);
                break;
            case "com.contus.clear.all.messages":
                clearAllMessages(intent);
                break;
            case "com.contus.compose":
                String composingJid = intent.getStringExtra("username");
                String chatTypes = intent.getStringExtra("chat_type");
                // Composing and gone differ only in the ChatState value passed. Routing by chat
                // type happens inside sendChatState.
                sendChatState(composingJid, ChatState.composing, chatTypes);
                break;

            case "com.contus.compose.gone":
                String pausedJid = intent.getStringExtra("username");
                String pausedChatType = intent.getStringExtra("chat_type");
                sendChatState(pausedJid, ChatState.gone, pausedChatType);
                break;

            case "com.contus.sendreceived":
                String msgId = intent.getStringExtra("messageId");
                String toJid = intent.getStringExtra("roster_jid");
                // Delivered and seen receipts share one controller method, with only the kind
                // string changing. Both always use the chat message type.
                service.getChatController().sendMessageReceipt2(service.getConnection(), msgId, toJid, "delivered", Message.Type.chat);
                break;

            case "com.contus.sendseen":
                msgId = intent.getStringExtra("messageId");
                toJid = intent.getStringExtra("roster_jid");
                service.getChatController().sendMessageReceipt2(service.getConnection(), msgId, toJid, "seen", Message.Type.chat);
                break;
            case "com.contus.upload_un_synced_calls":
                service.getChatController().syncMessages();
                break;
            case "com.contus.lastactivity":
                handleLastActivity(intent);
                break;
            case "com.contus.lastseen":
                sendLastSeenPrivacy();
                break;
            case "com.contus.fetch_previous_messages_1":
                String user = intent.getStringExtra("user_jid");
                msgId = intent.getStringExtra("messageId");
                String position = intent.getStringExtra("Position");
                String type = intent.getStringExtra("Status");
                // This uses the same extra keys as fetch_previous_messages but routes them to
                // fetchOlderMessages.
                service.getChatController().fetchOlderMessages(service.getConnection(), msgId, user, position, type);
                break;
            default:
                // Actions not matched here continue to the recall stage.
                handleRecallAction(action, intent);
                break;
        }
    }

    /**
     * This is the last stage of the chain, and its default case drops the action silently.
     */
    private void handleWebAction(String action, Intent intent) {
        switch (action) {
            case "user_logout":
                service.getChatController().logoutWebUser(service.getConnection(), intent.getStringExtra("web_user_token"));
                break;
            case "com.contus.blocklist":
                service.getChatController().fetchBlockedList(service.getConnection());
                break;
            case "com.contus.blockuser":
                String userJid = intent.getStringExtra("user_jid");
                // Block and unblock each pass only the "user_jid" extra to the controller.
                service.getChatController().getUserStatus(service.getConnection(), userJid);
                break;
            case "com.contus.unblockuser":
                userJid = intent.getStringExtra("user_jid");
                service.getChatController().fetchUserInfo(service.getConnection(), userJid);
                break;
            case "com.contus.change_web_chat_key":
                String password = intent.getStringExtra("password");
                service.getChatController().requestSyncStatus(service.getConnection(), password);
                break;
            case "call":
                // The call details are read as a Parcelable under "call_details". If that extra is
                // absent, null is forwarded.
                CallDetails callDetails = intent.getParcelableExtra("call_details");
                service.getChatController().sendCallStatus(service.getConnection(), callDetails);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the part of the jid before '@'.
     */
    private String toBareJid(String user) {
        String jabberId = user;
        // The test is index greater than zero, so a string that starts with '@' or has no '@' is
        // returned unchanged. For example, "bob@host" gives "bob", while "@host" stays "@host".
        if (jabberId.indexOf((int) '@') > 0) {
            jabberId = jabberId.substring(0, jabberId.indexOf((int) '@'));
        }
        LogMessage.v(TAG, "JID -> " + jabberId);
        return jabberId;
    }

    private void sendLastSeenPrivacy() {
        boolean isPrivate = SharedPreferenceManager.instance.getBooleanFromPreference(Constants.HIDE_LAST_SEEN);
        // The stored HIDE_LAST_SEEN flag becomes "1" when true and "0" when false before it is
        // sent.
        String isPrivateString = (isPrivate) ? "1" : "0";
        service.getChatController().sendLogoutRequest(service.getConnection(), isPrivateString);
    }

    private void sendMeetingMessage(Intent intent) {
        String message  = intent.getStringExtra("message");
        ArrayList<String> participants = intent.getStringArrayListExtra("user_list");
        ArrayList<String> invitedUsers = intent.getStringArrayListExtra("invite_list");
        // Either list is null when its extra is missing, and both are passed to the service as
        // they are.
        service.sendMeetingMessage(message, participants, invitedUsers);
        LogMessage.v(TAG, "sendMeetingMessage: is called, users are  " + participants + "  invitedUsers: " + invitedUsers + " and message is " + message);
    }

    private void sendChatMessage(Intent intent) {
        String message = intent.getStringExtra("message");
        // Only the "message" extra is used, and it is handed to onRoomChanged.
        service.onRoomChanged(message);
    }

    private void sendRecall(String to, String chatType, String messageId) {

        // The constant comes first in equals, so a null chatType just fails the test and nothing
        // is sent.
        if ("groupchat".equals(chatType)) {
            service.getChatController().sendChatStateUpdate(service.getConnection(), to, "recall", messageId);
        }

    }

    private void sendChatState(String to, ChatState composing, String chatType) {

        // Group chats go through sendComposingState. Every other type, null included, goes through
        // sendChatStateToChat, which takes its arguments in a different order.
        if ("groupchat".equals(chatType)) {
            service.getChatController().sendComposingState(service.getConnection(), to, composing);
        } else {
            service.getChatController().sendChatStateToChat(to, composing, service.getConnection());
        }

    }

    private void broadcastLastActivity(long millies, boolean presenceChanged) {

        // The result reuses the lastactivity action string with "lastseen" and "presence_changed"
        // extras. It is delivered by a direct call to onIntentReceived, not through a system
        // broadcast.
        Intent intent = new Intent("com.contus.lastactivity");
        intent.putExtra("lastseen", millies);
        intent.putExtra("presence_changed", presenceChanged);
        service.onIntentReceived(intent);

    }

    /**
     * <p>
     * Unfavourite messages.
     * </p>
     *
     * @param intent the intent
     */
    private void unfavouriteMessages(Intent intent) {
        LogMessage.v(ChatServiceHandler.class.getSimpleName(), "unFavouriteMessages() MessageID = > "
                + intent.getStringExtra("messageId"));
        // The "messageId" extra is the only argument besides the connection.
        service.getChatController().blockUser(service.getConnection(), intent.getStringExtra("messageId"));
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // msg.obj must hold an Intent, or the cast throws ClassCastException. A null obj passes
        // the cast and is then ignored by handleConnectionAction.
        Intent intent = (Intent) msg.obj;
        handleConnectionAction(intent);
    }

    void sendPresenceUnavailable() {
        String lastThread = SharedPreferenceManager.instance.getStringFromPreference("on_going_chat");
        // Nothing is sent when no ongoing chat is stored, whether the stored value is null or
        // empty.
        if (!TextUtils.isEmpty(lastThread)) {
            // The presence Intent carries presence_available set to false and the stored chat
            // under "username".
            final Intent intent = new Intent("com.contus.presence");
            intent.putExtra("presence_available", false);
            intent.putExtra("username", lastThread);
            service.onIntentReceived(intent);
        }
    }
}
