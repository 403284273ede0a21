package com.talvotra.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.ApplicationStateReceiver;
import com.talvotra.chat.models.ChatMessage;
import com.talvotra.chat.models.ChatMessageHistory;
import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.Participant;
import com.talvotra.chat.models.Profile;
import com.talvotra.data.DataManager;
import com.talvotra.filter.BlockOrUnblockFilter;
import com.talvotra.filter.UserActivityFilter;
import com.talvotra.filter.VcardResponseFilter;
import com.talvotra.model.Message;
import com.talvotra.stanza.AcknowledgeReceipt;
import com.talvotra.stanza.BlockIq;
import com.talvotra.stanza.DeliveredReceipt;
import com.talvotra.stanza.GroupQueryIq;
import com.talvotra.stanza.ParticipantsExtension;
import com.talvotra.stanza.SeenReceipt;
import com.talvotra.stanza.UnblockIq;
import com.talvotra.stanza.UserActivityIq;
import com.talvotra.stanza.VcardIq;
import com.talvotra.utils.ConstantActions;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.utils.GroupOperations;
import com.talvotra.xmpp.XmppController;
import com.talvotra.xmpp.provider.AcknowledgeProvider;
import com.talvotra.xmpp.provider.ChatContentProvider;
import com.talvotra.xmpp.provider.ChatHistoryProvider;
import com.talvotra.xmpp.provider.ContactListProvider;
import com.talvotra.xmpp.provider.CreateChannelProvider;
import com.talvotra.xmpp.provider.DeliveredProvider;
import com.talvotra.xmpp.provider.GroupParticipantsProvider;
import com.talvotra.xmpp.provider.JidListProvider;
import com.talvotra.xmpp.provider.MixMessageProvider;
import com.talvotra.xmpp.provider.SeenProvider;
import com.talvotra.xmpp.provider.VCardProvider;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The XMPP connection service. Every request reaches it as an intent and runs on its own thread
 * through ChatServiceHandler. While there is no authenticated connection, a request makes the
 * service connect with the host, port and domain of the chat settings and log in with the stored
 * credentials; ApplicationStateReceiver makes it connect again when the network changes.
 * What the server sends is parsed by the chat core's providers and handed on: a profile becomes
 * the user's roster entry, a receipt the sent message's status, recent chats and a chat's history
 * stored messages, a group's participants its stored members, a group channel's member changes
 * and node messages its members and messages; presence, typing and blocking go to the screens.
 * Each login is announced (com.contus.login.callback), which starts the chat's first fetch; a
 * login request while signed in is answered with the same announcement.
 */
public class ChatService extends Service {

    public static final String tag = ChatService.class.getSimpleName();

    static {
        ProviderManager.addIQProvider("vCard", "vcard-temp", new VCardProvider());
        ProviderManager.addIQProvider("create", "urn:xmpp:mix:core:0", new CreateChannelProvider());
        ProviderManager.addIQProvider("query", "jabber:iq:mixgroupchat", new GroupParticipantsProvider());
        ProviderManager.addIQProvider("query", "jabber:iq:user_activities", new ChatHistoryProvider());
        ProviderManager.addIQProvider("block", "urn:xmpp:blocking", new ContactListProvider());
        ProviderManager.addIQProvider("unblock", "urn:xmpp:blocking", new JidListProvider());
        ProviderManager.addExtensionProvider("chatcontent", "urn:xmpp:content", new ChatContentProvider());
        ProviderManager.addExtensionProvider("acknowledge", "urn:xmpp:receipts", new AcknowledgeProvider());
        ProviderManager.addExtensionProvider("delivered", "urn:xmpp:receipts", new DeliveredProvider());
        ProviderManager.addExtensionProvider("seen", "urn:xmpp:receipts", new SeenProvider());
        ProviderManager.addExtensionProvider("event", "http://jabber.org/protocol/pubsub#event", new MixMessageProvider());
    }

    private static volatile boolean running = false;

    private static volatile XMPPTCPConnection connection;

    private final XmppController chatController = new XmppController();

    private final MessageSender messageSender = new MessageSender();

    private HandlerThread handlerThread;

    private ChatServiceHandler serviceHandler;

    private IncomingMessageHandler incomingMessageHandler;

    private BroadcastReceiver networkReceiver;

    private final ChatCallbacks callbacks = new ChatCallbacks() {
        @Override
        public XMPPTCPConnection getConnection() {
            return connection;
        }

        @Override
        public void onIntentReceived(Intent intent) {
            LocalBroadcastManager.getInstance(ChatService.this).sendBroadcast(intent);
        }

        @Override
        public void onConnectionClosed() {
            connect();
        }

        /** Carries a composed message (its JSON) to the connection. */
        @Override
        public void onRoomChanged(String message) {
            messageSender.sendUserMessage(message, chatController, connection);
        }

        @Override
        public XmppController getChatController() {
            return chatController;
        }

        @Override
        public ChatService getChatService() {
            return ChatService.this;
        }

        @Override
        public void sendMeetingMessage(String message, ArrayList<String> jids, ArrayList<String> groupIds) {
            messageSender.handleMeetingDetails(message, chatController, connection, jids, groupIds);
        }
    };

    public static boolean isRunning() {
        return running;
    }

    public static XMPPTCPConnection getConnection() {
        return connection;
    }

    public static boolean isConnected() {
        XMPPTCPConnection current = connection;
        return current != null && current.isConnected();
    }

    public static boolean isConnectedAndAuthenticated() {
        XMPPTCPConnection current = connection;
        return current != null && current.isConnected() && current.isAuthenticated();
    }

    /**
     * Stores the notice that opens a new group chat and makes it the chat's latest message.
     */
    public static void sendGroupCreatedMessage(String groupJid, String text, String timeStamp) {
        Message message = Utils.getNotificationMessage(groupJid, text, timeStamp);
        DataManager.blockManager.insertMessage(message);
        DataManager.contactManager.updateRecentOnMessage(message.getMid(), message.getMsgTime(), groupJid, 0);
    }

    /**
     * Stores a group the server created for the signed-in user, as a group joined through a push
     * is stored: its roster row, the user as its admin and the notice that opens it.
     */
    public static void storeCreatedGroup(Context context, String groupJid, String name) {
        Contact group = new Contact();
        group.setJid(groupJid);
        group.setNickName(name);
        DataManager.rosterManager.upsertContactFromServer(group, "groupchat");
        GroupOperations operations = new GroupOperations();
        operations.addGroupParticipants(operations.getParticipants(
                SharedPreferenceManager.instance.getUserJidFromPreference()), groupJid);
        sendGroupCreatedMessage(groupJid, context.getString(com.talvotra.StringResourceIds.group_created), null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        incomingMessageHandler = new IncomingMessageHandler(getApplicationContext());
        handlerThread = new HandlerThread(tag);
        handlerThread.start();
        serviceHandler = new ChatServiceHandler(handlerThread.getLooper(), callbacks);
        // Asks for a reconnect whenever the network changes while the app is in front.
        networkReceiver = new ApplicationStateReceiver();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        post(intent != null ? intent : new Intent("com.contus.login"));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(networkReceiver);
        final XMPPTCPConnection current = connection;
        connection = null;
        serviceHandler.post(() -> {
            if (current != null) {
                current.disconnect();
            }
        });
        handlerThread.quitSafely();
        super.onDestroy();
    }

    private void post(Intent intent) {
        android.os.Message message = serviceHandler.obtainMessage();
        message.obj = intent;
        serviceHandler.sendMessage(message);
    }

    /**
     * Opens the connection and logs in; runs on the service thread. Without network or stored
     * credentials it does nothing, and a failure is logged and leaves no connection. Asked while
     * signed in (a login request), it announces the login again for the screens that weren't
     * listening when it happened.
     */
    private void connect() {
        if (isConnectedAndAuthenticated()) {
            callbacks.onIntentReceived(new Intent(ConstantActions.LOGIN_CALLBACK));
            return;
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.instance;
        String userName = preferences.getStringFromPreference("username");
        String password = preferences.getStringFromPreference("password");
        if (userName.isEmpty() || password.isEmpty() || !com.talvotra.MessageSender.isNetworkAvailable(this)
                || preferences.getBooleanFromPreference("is_logout")) {
            return;
        }
        String resource = preferences.getStringFromPreference(Constants.RESOURCE);
        XMPPTCPConnection newConnection = null;
        try {
            XMPPTCPConnectionConfiguration configuration = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(Constants.getDomain(this))
                    .setHostAddress(InetAddress.getByName(Constants.getChatDomain(this)))
                    .setPort(Integer.parseInt(Constants.getChatPort(this)))
                    .setUsernameAndPassword(userName, password)
                    .setResource(resource.isEmpty() ? "Mobile" : resource)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                    .build();
            newConnection = new XMPPTCPConnection(configuration);
            listen(newConnection);
            newConnection.connect();
            newConnection.login();
            // The resource the server bound: the user's full jid (a call's call_from) carries it.
            preferences.storeStringInPreference(Constants.RESOURCE, newConnection.getUser().getResourceOrEmpty().toString());
            connection = newConnection;
            chatController.onConnected(newConnection);
            callbacks.onIntentReceived(new Intent(ConstantActions.LOGIN_CALLBACK));
        } catch (Exception e) {
            LogMessage.e(tag, e);
            if (newConnection != null && newConnection != connection && newConnection.isConnected()) {
                newConnection.disconnect();
            }
        }
    }

    /** Joins the handling of what the server sends to the connection. */
    void listen(XMPPTCPConnection connection) {
        connection.addAsyncStanzaListener(stanza -> {
            org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) stanza;
            onReceipt(message, "acknowledge", "A");
            onReceipt(message, "delivered", "D");
            onReceipt(message, "seen", "S");
            onChatState(message);
            ChatMessage chatMessage = chatController.toChatMessage(message);
            onMixEvent(message, chatMessage, connection);
            incomingMessageHandler.handleReceivedMessage(chatMessage, chatController, connection);
        }, StanzaTypeFilter.MESSAGE);
        connection.addAsyncStanzaListener(stanza -> onPresence((Presence) stanza), StanzaTypeFilter.PRESENCE);
        connection.addAsyncStanzaListener(stanza -> onProfile((VcardIq) stanza), new VcardResponseFilter());
        connection.addAsyncStanzaListener(this::onBlockOrUnblock, new BlockOrUnblockFilter());
        connection.addAsyncStanzaListener(stanza -> onUserActivities((UserActivityIq) stanza, connection),
                new UserActivityFilter());
        connection.addAsyncStanzaListener(stanza -> {
            GroupQueryIq group = (GroupQueryIq) stanza;
            new GroupManager().createGroup(this, group.getType() == IQ.Type.error,
                    stanza.getFrom().asBareJid().toString(), group.getParticipants(), group.getContact(), connection,
                    chatController);
        }, stanza -> stanza instanceof GroupQueryIq && ((GroupQueryIq) stanza).getContact() != null);
    }

    /**
     * A group's channel tells of its members: one who joined is stored, one retracted (left or
     * removed) is taken out, each with its notice; a node message becomes the group's message.
     */
    private void onMixEvent(org.jivesoftware.smack.packet.Message stanza, ChatMessage chatMessage,
                            XMPPTCPConnection connection) {
        ParticipantsExtension mix = stanza.getExtension("participants", "urn:xmpp:mix:core:0");
        if (mix == null || stanza.getFrom() == null) {
            return;
        }
        String groupJid = stanza.getFrom().asBareJid().toString();
        GroupNotifier notifier = new GroupNotifier();
        if ("message".equals(mix.getTopic())) {
            chatMessage.setMid(mix.getMessageId());
            chatMessage.setMsgBody(mix.getBody());
            chatMessage.setChatType("groupchat");
            chatMessage.setGroupChatSender(mix.getNodeId());
        } else if ("remove_participant".equals(mix.getTopic())) {
            notifier.notifyParticipantRemoved(this, com.talvotra.MessageSender.generateMessageId(), groupJid,
                    mix.getParticipants(), mix.getNodeId(), null);
        } else if ("urn:xmpp:mix:nodes:participants".equals(mix.getType2())) {
            for (Participant participant : mix.getParticipants()) {
                notifier.notifyParticipantAdded(this, com.talvotra.MessageSender.generateMessageId(), groupJid,
                        participant, null, mix.getNodeId(), chatController, connection, true);
            }
        }
    }

    /** A contact came online or went offline: the chat screens are told. */
    private void onPresence(Presence presence) {
        if (presence.getFrom() != null) {
            callbacks.onIntentReceived(new Intent("com.contus.presence")
                    .putExtra("presence_available", presence.getType() == Presence.Type.available)
                    .putExtra("username", presence.getFrom().asBareJid().toString()));
        }
    }

    /** The other user (or a group's member) is typing, or stopped: the chat screens are told. */
    private void onChatState(org.jivesoftware.smack.packet.Message stanza) {
        org.jivesoftware.smack.packet.ExtensionElement state =
                stanza.getExtension("http://jabber.org/protocol/chatstates");
        if (state == null || stanza.getFrom() == null) {
            return;
        }
        String chat = stanza.getFrom().asBareJid().toString();
        String user = stanza.getType() == org.jivesoftware.smack.packet.Message.Type.groupchat
                ? stanza.getFrom().getResourceOrEmpty().toString() : chat;
        callbacks.onIntentReceived(new Intent("com.contus.compose.result").putExtra("username", chat)
                .putExtra("group_id", user).putExtra("Composing", state.getElementName()));
    }

    /**
     * A receipt of the user's sent message: the server took it ("acknowledge"), the recipient got
     * it ("delivered") or read it ("seen"). The message's status follows and the open screens are
     * told.
     */
    private void onReceipt(org.jivesoftware.smack.packet.Message stanza, String element, String status) {
        org.jivesoftware.smack.packet.ExtensionElement receipt = stanza.getExtension(element, "urn:xmpp:receipts");
        if (receipt == null || stanza.getFrom() == null) {
            return;
        }
        String messageId = receipt instanceof AcknowledgeReceipt ? ((AcknowledgeReceipt) receipt).getId()
                : receipt instanceof DeliveredReceipt ? ((DeliveredReceipt) receipt).getId()
                : ((SeenReceipt) receipt).getId();
        String jid = receipt instanceof AcknowledgeReceipt && ((AcknowledgeReceipt) receipt).getSentTo() != null
                ? ((AcknowledgeReceipt) receipt).getSentTo() : stanza.getFrom().asBareJid().toString();
        DataManager.profileManager.updateMessageStatus(jid, messageId, status, Utils.getCurrentTime());
        callbacks.onIntentReceived(new Intent("com.contus.msgstatus").putExtra("messageId", messageId));
    }

    /**
     * The server tells of contacts the user blocked or unblocked (on this device or another one):
     * their roster rows follow and the open screens are told.
     */
    private void onBlockOrUnblock(org.jivesoftware.smack.packet.Stanza stanza) {
        boolean blocked = stanza instanceof BlockIq;
        List<String> jids = blocked ? ((BlockIq) stanza).getBlockedJids() : ((UnblockIq) stanza).getBlockedJids();
        for (String jid : jids) {
            DataManager.rosterManager.updateBlockedStatus(jid, blocked);
            callbacks.onIntentReceived(new Intent("com.contus.user.blocked.or.unblocked")
                    .putExtra("user_jid", jid).putExtra("type", blocked));
        }
    }

    /**
     * The recent chats the server sends after sign-in, or a page of one chat's history: each
     * message is stored and the chat screens are told.
     */
    private void onUserActivities(UserActivityIq activities, XMPPTCPConnection connection) {
        String type = activities.getActivityId();
        boolean recent = "recent_chat".equals(type);
        if (!recent && !"single_chat".equals(type) && !"group_chat".equals(type)) {
            return;
        }
        List<ChatMessageHistory> chats = activities.getHistory() == null ? new ArrayList<>()
                : activities.getHistory().getHistory();
        for (ChatMessageHistory chat : chats) {
            if (recent) {
                incomingMessageHandler.handleRecentMessage(chat, chatController, connection);
            } else {
                incomingMessageHandler.handleHistoryMessage(chat, chatController, connection);
            }
        }
        callbacks.onIntentReceived(recent ? new Intent("com.contus.recentmsgfetchcallback").putExtra("has_more", false)
                : new Intent("com.contus.historymsgfetchcallback").putExtra("has_more", !chats.isEmpty()));
    }

    /**
     * A vcard answer: the profile becomes the user's roster entry (or the signed-in user's own
     * profile); a user the server has no profile (or no name) of is kept as an unknown contact.
     */
    private void onProfile(VcardIq vcard) {
        String jid = vcard.getFrom() == null ? SharedPreferenceManager.instance.getUserJidFromPreference()
                : vcard.getFrom().asBareJid().toString();
        Profile profile = Utils.getGSONInstance().fromJson(vcard.getProfileJson().toString(), Profile.class);
        if (vcard.getType() == IQ.Type.error || profile.getNickName() == null) {
            ContactRosterHelper.insertTempRoster(jid);
            return;
        }
        profile.setJid(jid);
        new ContactRosterHelper().updateProfile(this, profile, true);
    }
}
