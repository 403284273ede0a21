/*
 * Every outgoing request goes through one of two paths: send hands a stanza to the connection and
 * only logs failures, while sendIq registers a reply callback that gets either the result or an
 * error text. Most callbacks end in answer, or in blocked and the group-channel handler, which
 * post a local broadcast with an action, an error flag and a group or list id; a few first update
 * stored roster or group membership. Message stanzas come from message, IQs are addressed by to,
 * and toChatMessage turns incoming messages into the chat model.
 */
package com.talvotra.xmpp;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.MisaRelApplication;
import com.talvotra.chat.models.CallDetails;
import com.talvotra.chat.models.ChatMessage;
import com.talvotra.chat.models.Profile;
import com.talvotra.data.DataManager;
import com.talvotra.service.ChatService;
import com.talvotra.stanza.CreateChannelIq;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.xmpp.iq.BlockUserIQ;
import com.talvotra.xmpp.iq.BlocklistRequestIQ;
import com.talvotra.xmpp.iq.BroadcastIQ;
import com.talvotra.xmpp.iq.BroadcastUsersIQ;
import com.talvotra.xmpp.iq.ClearAllActivitiesIQ;
import com.talvotra.xmpp.iq.ClearMessageIQ;
import com.talvotra.xmpp.iq.DeleteGroupIQ;
import com.talvotra.xmpp.iq.DeleteMessagesIQ;
import com.talvotra.xmpp.iq.FavouriteMessageUpdateIQ;
import com.talvotra.xmpp.iq.GetGroupIdsIQ;
import com.talvotra.xmpp.iq.GetMyBroadcastIQ;
import com.talvotra.xmpp.iq.GetParticipantsIQ;
import com.talvotra.xmpp.iq.GroupParticipantIQ;
import com.talvotra.xmpp.iq.GroupProfileIQ;
import com.talvotra.xmpp.iq.GroupVCardIQ;
import com.talvotra.xmpp.iq.HideLastSeenIQ;
import com.talvotra.xmpp.iq.MessageInfoIQ;
import com.talvotra.xmpp.iq.MixCreateChannelIQ;
import com.talvotra.xmpp.iq.RecentChatsIQ;
import com.talvotra.xmpp.iq.RosterGroupsRequestIQ;
import com.talvotra.xmpp.iq.RosterRequestIQ;
import com.talvotra.xmpp.iq.SetFavouriteMessageIQ;
import com.talvotra.xmpp.iq.UnblockUserIQ;
import com.talvotra.xmpp.iq.UserLogoutIQ;
import com.talvotra.xmpp.iq.VCardRequestIQ;
import com.talvotra.xmpp.iq.VCardUpdateIQ;
import com.talvotra.xmpp.iq.WebPasswordIQ;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.iqlast.LastActivityManager;
import org.jivesoftware.smackx.iqlast.packet.LastActivity;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

/**
 * Builds the chat protocol's stanzas and sends them on the given connection. While the connection
 * is missing or closed nothing is sent and the request is logged as dropped. Answers arrive
 * through the connection's listeners; the answers of the requests a screen waits on (groups,
 * broadcast lists, blocking, clearing) go to it as local broadcasts.
 */
public class XmppController {

    /**
     * Log tag for every message this class writes.
     */
    private static final String TAG = XmppController.class.getSimpleName();

    /** Sends a stanza; false when there is no open connection or the send failed. */
    private boolean send(XMPPTCPConnection connection, Stanza stanza) {
        // Checks both a null connection and a closed one; the stanza's class name is logged so the
        // dropped request can be identified.
        if (connection == null || !connection.isConnected()) {
            LogMessage.e(TAG, "not connected, dropped " + stanza.getClass().getSimpleName());
            return false;
        }
        try {
            // A failed send is logged and reported as false instead of being thrown, so no caller
            // here handles exceptions.
            connection.sendStanza(stanza);
            return true;
        } catch (Exception e) {
            LogMessage.e(TAG, e);
            return false;
        }
    }

    /**
     * Sends an IQ whose answer a screen waits on: onAnswer gets the result, or null and the
     * server's error (also when there is no answer in time or no connection).
     */
    private void sendIq(XMPPTCPConnection connection, IQ iq, BiConsumer<IQ, String> onAnswer) {
        if (connection == null || !connection.isConnected()) {
            // Here send only logs the dropped IQ; the callback then gets a null result and "not
            // connected", so the waiting screen still hears an answer.
            send(connection, iq);
            onAnswer.accept(null, "not connected");
            return;
        }
        try {
            // The first lambda takes a result stanza, the second an error or a missing reply.
            // String.valueOf turns a null error message into "null", so on failure the error
            // argument is never null, which the error flag in answer relies on.
            connection.sendIqWithResponseCallback(iq, answer -> onAnswer.accept((IQ) answer, null),
                    error -> onAnswer.accept(null, String.valueOf(error.getMessage())));
        } catch (Exception e) {
            LogMessage.e(TAG, e);
            // Reached when sending itself throws; the callback still runs so the screen is not
            // left waiting.
            onAnswer.accept(null, String.valueOf(e.getMessage()));
        }
    }

    /** Tells the screens a request's answer: its error flag, the server's error and the group or list. */
    private static void answer(String action, String error, String groupId) {
        // The error flag is derived from whether an error text exists, and the message extra is
        // empty on success, so receivers need no null check; groupId is null for requests tied to
        // no group or list.
        LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(new Intent(action)
                .putExtra("error", error != null).putExtra("message", error == null ? "" : error)
                .putExtra("group_id", groupId));
    }

    private IQ to(IQ iq, String jid) {
        // The recipient is set only for a non-empty jid that parses; otherwise the IQ is returned
        // unchanged.
        if (jid != null && !jid.isEmpty()) {
            try {
                iq.setTo(JidCreate.from(jid));
            } catch (Exception e) {
                LogMessage.e(TAG, e);
            }
        }
        return iq;
    }

    private Message message(String toJid, Message.Type type) {
        Message message = new Message();
        message.setType(type);
        try {
            // A jid that fails to parse is logged and leaves the message without a recipient; the
            // message is still returned and sent.
            message.setTo(JidCreate.from(toJid));
        } catch (Exception e) {
            LogMessage.e(TAG, e);
        }
        return message;
    }

    private String domain() {
        // The domain Constants gives for a null argument; call status goes to it and the group
        // vCard request carries it.
        return Constants.getDomain(null);
    }

    /**
     * After login: announces presence and asks for the roster. The recent chats are fetched by the
     * workers the login's announcement starts (ChatBaseActivity.onLoginCallback).
     */
    public void onConnected(XMPPTCPConnection connection) {
        // The two sends are independent: a dropped presence does not stop the roster request from
        // being tried.
        send(connection, new Presence(Presence.Type.available));
        send(connection, new RosterRequestIQ());
    }

    /** Turns an incoming message stanza into the chat model the message handler stores. */
    public ChatMessage toChatMessage(Message stanza) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMid(stanza.getStanzaId());
        Jid from = stanza.getFrom();
        // The bare jid drops the resource, so every device of one contact, or one group room, maps
        // to the same chat user; a missing sender leaves it null.
        chatMessage.setChatUser(from == null ? null : from.asBareJid().toString());
        // The enum's name is stored, such as chat or groupchat.
        chatMessage.setChatType(stanza.getType().name());
        chatMessage.setMsgBody(stanza.getBody());
        // The receive time on this device, in microseconds: a clock reading of 1000 ms is stored
        // as "1000000".
        chatMessage.setMsgTime(String.valueOf(System.currentTimeMillis() * 1000));
        // Message type and broadcast id come only from the chatcontent extension; without it both
        // stay unset.
        ChatContentElement content = stanza.getExtension("chatcontent", "urn:xmpp:content");
        if (content != null) {
            chatMessage.setMsgType(content.getMessageType());
            chatMessage.setBroadcastMid(content.getBroadcastMsgId());
        }
        // In a group the sender's nickname is the resource of the room jid, e.g. room@host/nick
        // gives nick; other types or senders without a resource get no group sender.
        if (stanza.getType() == Message.Type.groupchat && from != null && from.hasResource()) {
            chatMessage.setGroupChatSender(from.getResourceOrEmpty().toString());
        }
        return chatMessage;
    }

    public void sendChatMessage(ChatMessage chatMessage, String msgType, String broadcastRoomJid, String chatId,
                                XMPPTCPConnection connection) {
        Message message = message(chatMessage.getChatUser(), Message.Type.chat);
        // The model's mid is reused as the stanza id, tying the sent stanza to the stored message.
        message.setStanzaId(chatMessage.getMid());
        message.setBody(chatMessage.getMsgBody());
        // Adds the chatcontent extension that toChatMessage looks for, carrying the message type,
        // the broadcast room jid and the chat id.
        message.addExtension(new ChatContentElement(msgType, broadcastRoomJid, chatId));
        send(connection, message);
    }

    public void sendGroupChatMessage(XMPPTCPConnection connection, String msgType, ChatMessage chatMessage) {
        Message message = message(chatMessage.getChatUser(), Message.Type.groupchat);
        message.setStanzaId(chatMessage.getMid());
        message.setBody(chatMessage.getMsgBody());
        // Group messages carry the same extension with empty broadcast and chat ids.
        message.addExtension(new ChatContentElement(msgType, "", ""));
        send(connection, message);
    }

    /** Sends a receipt ("delivered", "seen", "recall" …) for a message to its sender. */
    public void sendMessageReceipt2(XMPPTCPConnection connection, String messageId, String toJid, String receiptType,
                                    Message.Type type) {
        Message message = message(toJid, type);
        // The message has no body, only the receipt extension naming the receipt type and the
        // message it concerns; the type argument picks chat or groupchat.
        message.addExtension(new ReceiptElement(receiptType, messageId));
        send(connection, message);
    }

    public void sendChatStateToChat(String to, ChatState state, XMPPTCPConnection connection) {
        // One-to-one chat state such as composing or paused, with no body.
        Message message = message(to, Message.Type.chat);
        message.addExtension(new ChatStateExtension(state));
        send(connection, message);
    }

    public void sendComposingState(XMPPTCPConnection connection, String to, ChatState state) {
        // The same chat state extension, sent as a groupchat message so a group sees typing.
        Message message = message(to, Message.Type.groupchat);
        message.addExtension(new ChatStateExtension(state));
        send(connection, message);
    }

    /** Group chat state update such as a recall of one message. */
    public void sendChatStateUpdate(XMPPTCPConnection connection, String to, String state, String messageId) {
        Message message = message(to, Message.Type.groupchat);
        // Uses the receipt extension as sendMessageReceipt2 does, but always as a groupchat
        // message to the group.
        message.addExtension(new ReceiptElement(state, messageId));
        send(connection, message);
    }

    public void sendMeetingCallMessage(String roomId, String callType, String callMode, String callTime,
                                       String startTime, String endTime, String callStatus, String callFrom,
                                       XMPPTCPConnection connection, List<String> groupJids, List<String> groupIds) {
        // One extension is built once and attached to every message below; its session status is
        // left out.
        StandardExtensionElement call = meeting(roomId, callType, callMode, callTime, startTime, endTime, callStatus,
                null, callFrom);
        // A 1:1 call has no group lists: there is no group to send to.
        for (String jid : groupJids == null ? Collections.<String>emptyList() : groupJids) {
            Message message = message(jid, Message.Type.chat);
            message.addExtension(call);
            send(connection, message);
        }
        // Ids in groupIds get groupchat messages, while the jids above get chat messages; a null
        // list counts as empty, so with both null nothing is sent.
        for (String groupId : groupIds == null ? Collections.<String>emptyList() : groupIds) {
            Message message = message(groupId, Message.Type.groupchat);
            message.addExtension(call);
            send(connection, message);
        }
    }

    public void sendMeetingStatusMessage(String roomId, String callType, String callMode, String callTime,
                                         String startTime, String endTime, String callStatus, String sessionStatus,
                                         String callFrom, XMPPTCPConnection connection) {
        // Unlike sendMeetingCallMessage, this goes back only to callFrom and includes the session
        // status.
        Message message = message(callFrom, Message.Type.chat);
        message.addExtension(meeting(roomId, callType, callMode, callTime, startTime, endTime, callStatus,
                sessionStatus, callFrom));
        send(connection, message);
    }

    private StandardExtensionElement meeting(String roomId, String callType, String callMode, String callTime,
                                             String startTime, String endTime, String callStatus,
                                             String sessionStatus, String callFrom) {
        // Each attribute goes through addAttribute, so a null field is left out of the element
        // instead of written.
        StandardExtensionElement.Builder builder = StandardExtensionElement.builder("meeting", "urn:xmpp:meeting");
        addAttribute(builder, "room_id", roomId);
        addAttribute(builder, "call_type", callType);
        addAttribute(builder, "call_mode", callMode);
        addAttribute(builder, "call_time", callTime);
        addAttribute(builder, "start_time", startTime);
        addAttribute(builder, "end_time", endTime);
        addAttribute(builder, "call_status", callStatus);
        addAttribute(builder, "session_status", sessionStatus);
        addAttribute(builder, "call_from", callFrom);
        return builder.build();
    }

    private static void addAttribute(StandardExtensionElement.Builder builder, String name, String value) {
        // Only non-null values become attributes; an empty string is still added.
        if (value != null) {
            builder.addAttribute(name, value);
        }
    }

    public void sendCallStatus(XMPPTCPConnection connection, CallDetails callDetails) {
        StandardExtensionElement.Builder builder = StandardExtensionElement.builder("call", "urn:xmpp:call");
        addAttribute(builder, "call_id", callDetails.getCallId());
        addAttribute(builder, "call_status", callDetails.getCallStatus());
        addAttribute(builder, "call_type", callDetails.getCallType());
        addAttribute(builder, "caller_device", callDetails.getCallerDevice());
        addAttribute(builder, "socket_id", callDetails.getSocketId());
        addAttribute(builder, "msg_id", callDetails.getMsgId());
        // Call status goes to the server's domain, not to the other party of the call.
        Message message = message(domain(), Message.Type.chat);
        message.addExtension(builder.build());
        send(connection, message);
    }

    public void registerNotify(XMPPTCPConnection connection, String username) {
        Presence presence = new Presence(Presence.Type.available);
        // The username is carried as the presence's status text.
        presence.setStatus(username);
        send(connection, presence);
    }

    public LastActivity getLastActivity(XMPPTCPConnection connection, String jid) {
        // Requires an authenticated session, stricter than the connected check in send; null is
        // also returned when the request fails.
        if (connection == null || !connection.isAuthenticated()) {
            return null;
        }
        try {
            // Smack's getLastActivity waits for the server's reply on the calling thread until it
            // arrives or times out.
            return LastActivityManager.getInstanceFor(connection).getLastActivity(JidCreate.from(jid));
        } catch (Exception e) {
            LogMessage.e(TAG, e);
            return null;
        }
    }

    public void getProfile(XMPPTCPConnection connection, String jid, boolean isLiveUser) {
        // The vCard request is addressed to the same jid it asks about.
        send(connection, to(new VCardRequestIQ(jid), jid));
    }

    /** Asks for the profile of a user who wrote before being known; the notification follows its arrival. */
    public void getProfileWithNotification(XMPPTCPConnection connection, String jid, boolean isLiveUser) {
        // Sends the same request as getProfile.
        getProfile(connection, jid, isLiveUser);
    }

    public void requestVCard(XMPPTCPConnection connection, String jid) {
        // Sends a GetParticipantsIQ for the jid without setting a recipient; the answer arrives
        // through the connection's listeners.
        send(connection, new GetParticipantsIQ(jid));
    }

    public void uploadProfile(XMPPTCPConnection connection, Profile profile) {
        send(connection, new VCardUpdateIQ(profile));
    }

    public void requestUserActivities(XMPPTCPConnection connection) {
        // Sends the same roster request onConnected sends.
        send(connection, new RosterRequestIQ());
    }

    public void requestSettings(XMPPTCPConnection connection) {
        // Sends a roster groups request, with no answer awaited here.
        send(connection, new RosterGroupsRequestIQ());
    }

    public void fetchMessageSummary(XMPPTCPConnection connection) {
        // Sends a recent chats request; its answer arrives through the connection's listeners.
        send(connection, new RecentChatsIQ());
    }

    /** Asks for one page of a chat's history before the given message. */
    public void fetchRecentMessages(XMPPTCPConnection connection, String messageId, String jid, String position,
                                    String chatType) {
        // This and fetchOlderMessages build the same IQ through history; only the arguments a
        // caller passes differ.
        send(connection, history(messageId, jid, position, chatType));
    }

    public void fetchOlderMessages(XMPPTCPConnection connection, String messageId, String jid, String position,
                                   String chatType) {
        send(connection, history(messageId, jid, position, chatType));
    }

    /**
     * The one place that builds the history IQ, so both fetch methods send the same shape of
     * request.
     */
    private IQ history(String messageId, String jid, String position, String chatType) {
        return new MessageInfoIQ(messageId, jid, position, chatType);
    }

    /**
     * Asked to upload the call logs not yet synced. They go to the chat REST server (the call log
     * API), not over XMPP, so nothing is sent on the connection.
     */
    public void syncMessages() {
        LogMessage.d(TAG, "un-synced call logs are uploaded over the call log API");
    }

    public void sendFavouriteRequest(XMPPTCPConnection connection, String type) {
        // Sends a ClearAllActivitiesIQ of the given type; the answer broadcast carries no group
        // id.
        sendIq(connection, new ClearAllActivitiesIQ(type),
                (result, error) -> answer("com.contus.clear.all.messages.callback", error, null));
    }

    /** Clears a chat ("from") on the server, keeping favourites when asked. */
    public void sendCallInfo(XMPPTCPConnection connection, String from, String chatType, String favourite,
                             String type, String deleteType) {
        // The result stanza is ignored; only whether an error came back, and its text, reaches the
        // screen.
        sendIq(connection, new ClearMessageIQ(from, chatType, favourite, type, deleteType),
                (result, error) -> answer("com.contus.clear.messages.callback", error, null));
    }

    public void sendClearChat(XMPPTCPConnection connection, String groupJid) {
        // Sends a DeleteGroupIQ addressed to the group jid, without waiting for an answer.
        send(connection, to(new DeleteGroupIQ(groupJid), groupJid));
    }

    public void sendMessageDelete(XMPPTCPConnection connection, String from, String messageIds, String chatType) {
        // messageIds is one string and goes into the IQ as is; the answer broadcast carries no
        // group id.
        sendIq(connection, new DeleteMessagesIQ(messageIds, chatType, from),
                (result, error) -> answer("com.contus.delete.messages.callback", error, null));
    }

    public void sendProfileStatus(XMPPTCPConnection connection, String messageId, String toUser, String domain) {
        // Sends a SetFavouriteMessageIQ naming the message, the other user and this account's jid,
        // read from preferences.
        send(connection, new SetFavouriteMessageIQ(messageId, toUser,
                SharedPreferenceManager.instance.getUserJidFromPreference()));
    }

    public void blockUser(XMPPTCPConnection connection, String messageId) {
        // Sends a FavouriteMessageUpdateIQ for the message id, with no answer awaited.
        send(connection, new FavouriteMessageUpdateIQ(messageId));
    }

    public void deleteBroadcast(XMPPTCPConnection connection, String broadcastId) {
        // The broadcast id is passed back as group_id so the screen can tell which list the answer
        // concerns.
        sendIq(connection, broadcast(broadcastId, "delete", null, null),
                (result, error) -> answer("com.contus.delete.broadcast.callback", error, broadcastId));
    }

    public void createBroadcastWithList(XMPPTCPConnection connection, String broadcastId, String name,
                                        List<String> users) {
        // With a user list, broadcast builds the users variant; create carries both the name and
        // the users.
        sendIq(connection, broadcast(broadcastId, "create", name, users),
                (result, error) -> answer("com.contus.create.broadcast.callback", error, broadcastId));
    }

    public void createBroadcast(XMPPTCPConnection connection, String broadcastId, List<String> users) {
        // The users list with status add selects BroadcastUsersIQ, without a name.
        sendIq(connection, broadcast(broadcastId, "add", null, users),
                (result, error) -> answer("com.contus.add.users.callback", error, broadcastId));
    }

    public void removeBroadcastUsers(XMPPTCPConnection connection, String broadcastId, List<String> users) {
        // Same users variant with status remove; the answer goes to the remove-users action.
        sendIq(connection, broadcast(broadcastId, "remove", null, users),
                (result, error) -> answer("com.contus.remove.users.callback", error, broadcastId));
    }

    public void updateBroadcastName(XMPPTCPConnection connection, String broadcastId, String name) {
        // A null user list selects BroadcastIQ, which carries only the new name.
        sendIq(connection, broadcast(broadcastId, "update", name, null),
                (result, error) -> answer("com.contus.update.broadcast.name.callback", error, broadcastId));
    }

    private IQ broadcast(String broadcastId, String status, String name, List<String> users) {
        // A null user list selects the IQ without users, as for delete or rename; any list, even
        // an empty one, selects the users variant.
        return users == null ? new BroadcastIQ(broadcastId, status, name)
                : new BroadcastUsersIQ(broadcastId, status, users, name);
    }

    public void fetchBroadcastList(XMPPTCPConnection connection) {
        // The broadcast lists arrive through the connection's listeners, not through a callback
        // here.
        send(connection, new GetMyBroadcastIQ());
    }

    /**
     * Creates the group channel. Once the server made it, the group is stored and the screen gets
     * the channel's name; on an error it gets an empty one.
     */
    public void fetchStatusMessage(XMPPTCPConnection connection, String groupId, String name) {
        sendIq(connection, new MixCreateChannelIQ(groupId), (result, error) -> {
            String channel = "";
            if (result != null) {
                channel = result instanceof CreateChannelIq ? ((CreateChannelIq) result).getChannel()
                        : groupId.substring(0, groupId.indexOf('@'));
                ChatService.storeCreatedGroup(MisaRelApplication.getAppContext(), groupId, name);
            }
            // Unlike answer, this broadcast has no error flag; receivers tell a failure by the
            // empty group_id.
            LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext())
                    .sendBroadcast(new Intent("com.contus.create.group.callback").putExtra("group_id", channel));
        });
    }

    /**
     * Adds the participants (their jids, or the maps of the group creation screen) to a group; the
     * screen is told once every one is answered.
     */
    public void createGroup(XMPPTCPConnection connection, String groupId, String name, List<?> participants) {
        // A null list sends nothing and posts no broadcast; an empty list also sends nothing and,
        // with a count of zero, posts none either.
        if (participants == null) {
            return;
        }
        // Counts down as answers arrive; the callbacks may run on other threads, hence the atomic
        // counter.
        AtomicInteger pending = new AtomicInteger(participants.size());
        // One-element array so the callbacks can write it; it holds the first error reported, and
        // a success writes null, which a later error then replaces.
        String[] firstError = new String[1];
        for (Object participant : participants) {
            // A map gives its participant_jid value, anything else is used itself; String.valueOf
            // turns a null into "null".
            Object jid = participant instanceof Map ? ((Map<?, ?>) participant).get("participant_jid") : participant;
            sendIq(connection, new GroupParticipantIQ(groupId, String.valueOf(jid), "add"), (result, error) -> {
                synchronized (firstError) {
                    if (firstError[0] == null) {
                        firstError[0] = error;
                    }
                }
                // Only the last answer to arrive broadcasts: with three participants, the third
                // answer sends the single broadcast, carrying the first error if there was one.
                if (pending.decrementAndGet() == 0) {
                    answer("com.contus.add.participant.callback", firstError[0], groupId);
                }
            });
        }
    }

    public void fetchGroupInfo(XMPPTCPConnection connection, String domain) {
        // Asks for the group ids on the given domain; the answer arrives through the connection's
        // listeners.
        send(connection, new GetGroupIdsIQ(domain));
    }

    public void fetchGroup(XMPPTCPConnection connection, String groupId) {
        // The group vCard request carries this class's domain and the group id.
        send(connection, new GroupVCardIQ(domain(), groupId));
    }

    public void updateGroupProfile(XMPPTCPConnection connection, Profile profile) {
        // The answer broadcast carries the profile's jid as its group id.
        sendIq(connection, new GroupProfileIQ(profile),
                (result, error) -> answer("com.contus.update.group.callback", error, profile.getJid()));
    }

    /** Leaves the group: once the server confirms it, the user is no longer stored as its member. */
    public void updateGroupMembers(XMPPTCPConnection connection, String groupId, String userJid) {
        sendIq(connection, new GroupParticipantIQ(groupId, userJid, "exit"), (result, error) -> {
            // Only on success is this account removed from the group's stored members; the removed
            // jid comes from preferences, not from userJid.
            if (error == null) {
                DataManager.groupUserManager.deleteGroupUser(groupId, SharedPreferenceManager.instance.getUserJidFromPreference());
            }
            answer("com.contus.exit.participant.callback", error, groupId);
        });
    }

    /** Removes a participant from the group. */
    public void sendGroupUpdate(XMPPTCPConnection connection, String groupId, String userJid, String action) {
        // The caller's action string is sent as is; the answer always goes to the
        // remove-participant action.
        sendIq(connection, new GroupParticipantIQ(groupId, userJid, action),
                (result, error) -> answer("com.contus.remove.participant.callback", error, groupId));
    }

    public void makeAdmin(XMPPTCPConnection connection, String groupId, String userJid) {
        // Same participant IQ with the fixed action admin.
        sendIq(connection, new GroupParticipantIQ(groupId, userJid, "admin"),
                (result, error) -> answer("com.contus.make.admin.callback", error, groupId));
    }

    /** Revokes a participant's admin rights. */
    public void sendGroupSubject(XMPPTCPConnection connection, String groupId, String userJid, String action) {
        // As in sendGroupUpdate the caller picks the action; the answer goes to the remove-admin
        // action.
        sendIq(connection, new GroupParticipantIQ(groupId, userJid, action),
                (result, error) -> answer("com.contus.remove.admin.callback", error, groupId));
    }

    public void logoutWebUser(XMPPTCPConnection connection, String token) {
        // Sends a UserLogoutIQ carrying the token, with no answer awaited.
        send(connection, new UserLogoutIQ(token));
    }

    public void fetchBlockedList(XMPPTCPConnection connection) {
        // The blocked list arrives through the connection's listeners.
        send(connection, new BlocklistRequestIQ());
    }

    /** Blocks the user. */
    public void getUserStatus(XMPPTCPConnection connection, String userJid) {
        // The result stanza is ignored; blocked gets only the error, which decides whether the
        // roster changes.
        sendIq(connection, new BlockUserIQ(userJid), (result, error) -> blocked(userJid, true, error));
    }

    /** Unblocks the user. */
    public void fetchUserInfo(XMPPTCPConnection connection, String userJid) {
        // Same flow as getUserStatus with an UnblockUserIQ and false for the blocked state.
        sendIq(connection, new UnblockUserIQ(userJid), (result, error) -> blocked(userJid, false, error));
    }

    /** Once the server (un)blocked the user, the contact's roster row follows and the screen is told. */
    private static void blocked(String userJid, boolean blocked, String error) {
        if (error == null) {
            // The stored roster flag changes only when the server agreed, so on an error the
            // contact keeps its old state while the screen still hears the answer with its error
            // flag set.
            DataManager.rosterManager.updateBlockedStatus(userJid, blocked);
        }
        LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(
                new Intent("com.contus.block.contact.list.callback").putExtra("error", error != null)
                        .putExtra("is_blocked", blocked));
    }

    public void requestSyncStatus(XMPPTCPConnection connection, String password) {
        // Sends the password in a WebPasswordIQ, with no answer awaited.
        send(connection, new WebPasswordIQ(password));
    }

    /** Sends the last-seen privacy setting ("1" hides it). */
    public void sendLogoutRequest(XMPPTCPConnection connection, String mode) {
        // The mode string goes into the IQ unchanged.
        send(connection, new HideLastSeenIQ(mode));
    }
}
