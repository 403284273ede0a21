/*
 * Drives ChatService under Robolectric against real loopback sockets. One test signs in through
 * LoginActivity, answering the login and chat config calls from local HTTP servers, catches the
 * ChatService start intent the sign-in issues and runs the service with it; the other stores the
 * chat settings directly, then starts, restarts and reconnects a single service instance. In both,
 * success is a TCP connection to the listening ServerSocket whose stream header, read by
 * acceptStream, names the chat.test domain. online has to run first so the app sees an
 * internet-capable network, and static flags an earlier test may have left set are reset by
 * reflection before the steps they would block.
 */
package com.talvotra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;
import com.talvotra.AppLifecycleListener;
import com.talvotra.chat.util.ChatUtils;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.Utils;
import com.talvotra.utils.Constants;
import com.talvotra.utils.SharedPreferenceManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.SmackConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * ChatService opens the XMPP stream to the host and port of the chat settings, for their domain,
 * once credentials are stored, and connects again when the network changes. Signing in stores
 * those settings: the login reply's chat credentials go to the chat REST server's config call
 * (a local server at the chat server's address, string api_domain, answers as the chat server does,
 * its config encrypted with the user's key) and the service is started with them. A local socket
 * stands in for the XMPP server; it answers nothing, so each attempt ends without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    /**
     * Answers the app's HTTP calls with the bodies registered through server.reply, here the login
     * call.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** Accepts the service's connection and returns the stream header it opened with. */
    private static String acceptStream(ServerSocket xmpp) throws Exception {
        // Reads one byte at a time until the opening stream:stream element has fully arrived or
        // the stream ends; the 5 s read timeout keeps a silent client from hanging the test.
        try (Socket client = xmpp.accept()) {
            client.setSoTimeout(5000);
            InputStream in = client.getInputStream();
            StringBuilder header = new StringBuilder();
            // (?s) lets the dot match newlines, so a header that spans several lines still
            // matches.
            while (!header.toString().matches("(?s).*<stream:stream[^>]*>.*")) {
                int c = in.read();
                if (c < 0) {
                    break;
                }
                header.append((char) c);
            }
            // Each byte was stored as a char from 0 to 255, so encoding as ISO-8859-1 recovers the
            // exact bytes, which are then decoded as UTF-8.
            return new String(header.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
    }

    /**
     * Gives the active network the internet capability so the app treats itself as online, and
     * limits Smack's wait for a reply to 2 s, since the listening socket never answers.
     */
    private static void online(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        SmackConfiguration.setDefaultReplyTimeout(2000);
    }

    @Test
    public void signingInSetsUpTheChatAndTheServiceConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        online(app);
        // An executor that drops every task, so the SDK's background work never runs.
        FacebookSdk.setExecutor(task -> { });
        AppLifecycleListener.isForeground = true;
        // (A service an earlier test in this JVM left running would keep the sign-in from starting it.)
        java.lang.reflect.Field running = ChatService.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(null, false);
        List<String> configCalls = new CopyOnWriteArrayList<>();
        // Fixed port 8081 on loopback, where the chat REST server's config call is expected to go.
        HttpServer chatServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        // Port 0 takes any free port; the chosen port is written into the config as xmppPort.
        try (ServerSocket xmpp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            String config = "{\"adminUser\":\"admin\",\"videoLimit\":\"30\",\"audioLimit\":\"30\","
                    + "\"liveStreamingSignalServer\":\"\",\"isLiveStreamingEnabled\":false,\"xmppDomain\":\"chat.test\","
                    + "\"xmppPort\":\"" + xmpp.getLocalPort() + "\",\"xmppHost\":\"127.0.0.1\",\"signalServerDomain\":\"\","
                    + "\"stuns\":[],\"turns\":[],\"googleTranslate\":\"\",\"pinExpireDays\":\"30\",\"pinTimeOut\":\"5\"}";
            // The config is URL-encoded and then encrypted with a key built from "asha", the chat
            // user_name in the login reply, giving the data field the app must decrypt.
            byte[] reply = ("{\"status\":200,\"data\":\"" + ChatUtils.encryptText(URLEncoder.encode(config, "UTF-8"),
                    Utils.keyText("asha", 3)) + "\"}").getBytes(StandardCharsets.UTF_8);
            // Records the method and path of every request and answers each with the same
            // encrypted config.
            chatServer.createContext("/", exchange -> {
                configCalls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            chatServer.start();
            server.reply("/v8/client/login", "{\"status\":1,\"result\":{\"data\":{\"token\":\"token-7\",\"user_id\":\"7\","
                    + "\"user_name\":\"asha7\",\"name\":\"Asha\",\"email\":\"asha@example.com\",\"is_verified\":\"1\","
                    + "\"prev_login\":\"1\",\"chat_config\":{\"user_name\":\"asha\",\"password\":\"secret\","
                    + "\"token\":\"chat-token\"}}}}");
            Robolectric.setupContentProvider(FacebookInitProvider.class);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            ((EditText) login.findViewById(R.id.login_email)).setText("asha@example.com");
            ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
            login.findViewById(R.id.login_btn).performClick();

            Intent start = null;
            // Up to 500 rounds with 20 ms sleeps, about ten seconds; each round drains every
            // queued start so a ChatService intent is not missed behind other services.
            for (int i = 0; i < 500 && start == null; i++) {
                ShadowLooper.idleMainLooper();
                Intent next;
                while ((next = shadowOf(app).getNextStartedService()) != null) {
                    if (ChatService.class.getName().equals(next.getComponent().getClassName())) {
                        start = next;
                    }
                }
                Thread.sleep(20);
            }
            // On failure the message shows which config calls were made.
            assertNotNull(configCalls.toString(), start);
            assertEquals("com.contus.login", start.getAction());
            // The TreeSet drops repeats, so several config calls to the same path still count as
            // one.
            assertEquals("[GET /users/config]", new java.util.TreeSet<>(configCalls).toString());
            SharedPreferenceManager preferences = SharedPreferenceManager.instance;
            // The sender jid is expected to be the chat user_name joined to the config's
            // xmppDomain: asha plus chat.test.
            assertEquals("asha@chat.test", preferences.getStringFromPreference("sender_user_jid"));

            xmpp.setSoTimeout(10000);
            // Runs onCreate and then onStartCommand with the captured sign-in intent, flags 0 and
            // start id 1.
            ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, start).create()
                    .startCommand(0, 1);
            String header = acceptStream(xmpp);
            // Either quote style is accepted for the to attribute.
            assertTrue(header, header.contains("to='chat.test'") || header.contains("to=\"chat.test\""));
            service.destroy();
        } finally {
            // Stopping in finally frees port 8081 even when an assertion fails.
            chatServer.stop(0);
        }
    }

    @Test
    public void connectsWithTheChatSettingsAndAgainOnNetworkChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        online(app);
        try (ServerSocket xmpp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            SharedPreferenceManager preferences = SharedPreferenceManager.instance;
            preferences.storeStringInPreference(Constants.XMPP_DOMAIN, "chat.test");
            preferences.storeStringInPreference(Constants.XMPP_HOST, "127.0.0.1");
            preferences.storeStringInPreference(Constants.XMPP_PORT, String.valueOf(xmpp.getLocalPort()));
            preferences.storeStringInPreference("username", "asha");
            // An empty password stands for no password, which the next step expects to keep the
            // service from connecting.
            preferences.storeStringInPreference("password", "");
            preferences.storeBooleanInPreference("is_logged_in", true);
            preferences.storeBooleanInPreference("is_configured_chat", true);

            // No password stored yet: the service stays unconnected.
            ServiceController<ChatService> service = Robolectric.buildService(ChatService.class,
                    new Intent(app, ChatService.class).setAction("com.contus.login")).create().startCommand(0, 1);
            xmpp.setSoTimeout(1000);
            try {
                // With a 1 s accept timeout, a timeout is the passing outcome and any accepted
                // connection fails the test.
                xmpp.accept().close();
                throw new AssertionError("connected without a password");
            } catch (SocketTimeoutException expected) {
                // nothing came in
            }

            preferences.storeStringInPreference("password", "secret");
            xmpp.setSoTimeout(10000);
            // Same service instance, started again with id 2 once the password is stored.
            service.withIntent(new Intent(app, ChatService.class).setAction("com.contus.login")).startCommand(0, 2);
            String header = acceptStream(xmpp);
            assertTrue(header, header.contains("to='chat.test'") || header.contains("to=\"chat.test\""));

            // A network change makes the app ask the service to reconnect, and it connects again.
            // (A reconnect an earlier test in this JVM left pending would hold this one back.)
            java.lang.reflect.Field pending = ChatOperationRequestHandler.class.getDeclaredField("isReconnecting");
            pending.setAccessible(true);
            pending.set(null, false);
            // The connectivity broadcast is what makes the app ask the service to reconnect.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Advances the main looper's clock by 1.1 s so delayed work posted for the broadcast
            // runs.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Intent reconnect = shadowOf(app).getNextStartedService();
            assertEquals("com.contus.reconnect", reconnect.getAction());
            // Runs the reconnect request on the same instance with start id 3.
            service.withIntent(reconnect).startCommand(0, 3);
            header = acceptStream(xmpp);
            // Any mention of chat.test in the header is accepted after a reconnect.
            assertTrue(header, header.contains("chat.test"));
            service.destroy();
        }
    }
}
