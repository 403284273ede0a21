package com.talvotra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.Constants;
import com.talvotra.utils.SharedPreferenceManager;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.jivesoftware.smack.SmackConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * ChatService opens the XMPP stream to the host and port of the chat settings, for their domain,
 * once credentials are stored, and connects again when the network changes. A local socket stands
 * in for the XMPP server; it answers nothing, so each attempt ends without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    /** Accepts the service's connection and returns the stream header it opened with. */
    private static String acceptStream(ServerSocket xmpp) throws Exception {
        try (Socket client = xmpp.accept()) {
            client.setSoTimeout(5000);
            InputStream in = client.getInputStream();
            StringBuilder header = new StringBuilder();
            while (!header.toString().matches("(?s).*<stream:stream[^>]*>.*")) {
                int c = in.read();
                if (c < 0) {
                    break;
                }
                header.append((char) c);
            }
            return new String(header.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void connectsWithTheChatSettingsAndAgainOnNetworkChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        SmackConfiguration.setDefaultReplyTimeout(2000);
        try (ServerSocket xmpp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            SharedPreferenceManager preferences = SharedPreferenceManager.instance;
            preferences.storeStringInPreference(Constants.XMPP_DOMAIN, "chat.test");
            preferences.storeStringInPreference(Constants.XMPP_HOST, "127.0.0.1");
            preferences.storeStringInPreference(Constants.XMPP_PORT, String.valueOf(xmpp.getLocalPort()));
            preferences.storeStringInPreference("username", "asha");
            preferences.storeBooleanInPreference("is_logged_in", true);
            preferences.storeBooleanInPreference("is_configured_chat", true);

            // No password stored yet: the service stays unconnected.
            ServiceController<ChatService> service = Robolectric.buildService(ChatService.class,
                    new Intent(app, ChatService.class).setAction("com.contus.login")).create().startCommand(0, 1);
            xmpp.setSoTimeout(1000);
            try {
                xmpp.accept().close();
                throw new AssertionError("connected without a password");
            } catch (SocketTimeoutException expected) {
                // nothing came in
            }

            preferences.storeStringInPreference("password", "secret");
            xmpp.setSoTimeout(10000);
            service.withIntent(new Intent(app, ChatService.class).setAction("com.contus.login")).startCommand(0, 2);
            String header = acceptStream(xmpp);
            assertTrue(header, header.contains("to='chat.test'") || header.contains("to=\"chat.test\""));

            // A network change makes the app ask the service to reconnect, and it connects again.
            // (A reconnect an earlier test in this JVM left pending would hold this one back.)
            java.lang.reflect.Field pending = ChatOperationRequestHandler.class.getDeclaredField("isReconnecting");
            pending.setAccessible(true);
            pending.set(null, false);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Intent reconnect = shadowOf(app).getNextStartedService();
            assertEquals("com.contus.reconnect", reconnect.getAction());
            service.withIntent(reconnect).startCommand(0, 3);
            header = acceptStream(xmpp);
            assertTrue(header, header.contains("chat.test"));
            service.destroy();
        }
    }
}
