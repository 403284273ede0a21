package com.talvotra.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.ApplicationStateReceiver;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.xmpp.XmppController;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The XMPP connection service. Every request reaches it as an intent and runs on its own thread
 * through ChatServiceHandler. While there is no authenticated connection, a request makes the
 * service connect with the host, port and domain of the chat settings and log in with the stored
 * credentials; ApplicationStateReceiver makes it connect again when the network changes.
 */
public class ChatService extends Service {

    public static final String tag = ChatService.class.getSimpleName();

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
     * credentials it does nothing, and a failure is logged and leaves no connection.
     */
    private void connect() {
        if (isConnectedAndAuthenticated()) {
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
        try {
            XMPPTCPConnectionConfiguration configuration = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(Constants.getDomain(this))
                    .setHostAddress(InetAddress.getByName(Constants.getChatDomain(this)))
                    .setPort(Integer.parseInt(Constants.getChatPort(this)))
                    .setUsernameAndPassword(userName, password)
                    .setResource(resource.isEmpty() ? "Mobile" : resource)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                    .build();
            XMPPTCPConnection newConnection = new XMPPTCPConnection(configuration);
            newConnection.addAsyncStanzaListener(stanza -> incomingMessageHandler.handleReceivedMessage(
                    chatController.toChatMessage((org.jivesoftware.smack.packet.Message) stanza),
                    chatController, newConnection), StanzaTypeFilter.MESSAGE);
            newConnection.connect();
            newConnection.login();
            connection = newConnection;
            chatController.onConnected(newConnection);
        } catch (Exception e) {
            LogMessage.e(tag, e);
        }
    }
}
