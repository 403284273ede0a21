/*
 * Drives a composed message end to end under Robolectric. signedIn marks the device online,
 * installs an XmppTestConnection and adds a roster row. MessageComposer then stores and sends the
 * message, and ChatService is started with the intent the composer started. The test inspects the
 * stanzas the connection recorded, then feeds server stanzas back through connection.receive. The
 * service and storage work off the test thread, so the tests poll the database with bounded loops.
 * The service controller is shared with tearDown, which destroys it and then uninstalls the
 * connection after each test.
 */
package com.talvotra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.chat.compose.MessageComposer;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MsgStatus;
import com.talvotra.models.MessageDetail;
import com.talvotra.utils.BroadcastUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A message composed in a chat is stored and handed to the XMPP connection: the composer stores
 * it, the sender starts ChatService with it, and the service's send path writes it as a chat
 * stanza to the signed-in connection. The recipient's delivered and seen receipts, as the server
 * passes them on, change the message's status and tell the open chat screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposedMessageTest {

    /**
     * The recipient of the one-to-one test; signedIn gives this address a roster row of type chat,
     * so it is a known contact before the message is built.
     */
    private static final String ANN = "ann@chat.test";

    private static final String BOB = "bob@chat.test";

    /**
     * Each test assigns this before tearDown runs, because tearDown calls destroy on it
     * unconditionally.
     */
    private ServiceController<ChatService> service;

    @After
    public void tearDown() throws Exception {
        // The service is destroyed before the connection is uninstalled, so the next test starts
        // with no installed connection.
        service.destroy();
        XmppTestConnection.uninstall();
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds, until both the blockManager row and the
     * archiveManager detail exist; returns null on timeout so assertNotNull reports it.
     */
    private static Message waitForMessage(String mid) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // The row and its detail are written by separate async sessions; wait for both.
            Message stored = DataManager.blockManager.getMessageByMid(mid);
            if (stored != null && DataManager.archiveManager.getMessageById(mid) != null) {
                return stored;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Same five-second bound, but on timeout it returns the row as it stands, so the assertion
     * shows the status actually stored rather than a null.
     */
    private static Message waitForStatus(String mid, String status) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Message stored = DataManager.blockManager.getMessageByMid(mid);
            if (stored != null && status.equals(stored.getStatus())) {
                return stored;
            }
            Thread.sleep(100);
        }
        return DataManager.blockManager.getMessageByMid(mid);
    }

    /**
     * Builds a chat stanza from ANN's Mobile resource carrying one receipts element; for example
     * receipt("seen", "m1") yields a seen element with xmlns urn:xmpp:receipts and id m1.
     */
    private static String receipt(String element, String mid) {
        return "<message from='ann@chat.test/Mobile' to='asha@chat.test/Mobile' type='chat'>"
                + "<" + element + " xmlns='urn:xmpp:receipts' id='" + mid + "'/></message>";
    }

    /** The device is online and signed in to the chat server (the test connection). */
    private static XmppTestConnection signedIn(Application app) throws Exception {
        // Gives the active network the internet capability so the app sees itself as online.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Installed before any service is built; tearDown's uninstall undoes it.
        XmppTestConnection connection = new XmppTestConnection();
        connection.install();
        DataManager.rosterManager.insertRoster(ANN, "chat", "live_contact", "both", 0);
        return connection;
    }

    @Test
    public void composedTextIsStoredAndSentToTheConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XmppTestConnection connection = signedIn(app);

        MessageComposer composer = new MessageComposer(app);
        Message message = composer.buildTextMessage(ANN, "hello", "");
        composer.sendMessage(message);

        // The composer does not write to the connection itself: it starts ChatService with the
        // send action, and the test takes that intent to start the service by hand.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), request.getComponent().getClassName());
        assertEquals("com.contus.sendchat", request.getAction());

        // The service hands the request to its own thread, which writes the stanza.
        service = Robolectric.buildService(ChatService.class, request).create();
        service.get().listen(connection);
        service.startCommand(0, 1);
        // Waits up to about five seconds for the first stanza, since the write happens on the
        // service's own thread.
        for (int i = 0; i < 50 && connection.sent.isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertEquals(1, connection.sent.size());
        org.jivesoftware.smack.packet.Message stanza =
                (org.jivesoftware.smack.packet.Message) connection.sent.get(0);
        assertEquals(ANN, stanza.getTo().toString());
        // The stanza id equals the message mid; the receipts below carry that id to find the
        // stored message.
        assertEquals(message.getMid(), stanza.getStanzaId());
        // The body is UTF-decoded text holding MessageDetail JSON, parsed here with the app's Gson
        // instance.
        MessageDetail body = Utils.getGSONInstance()
                .fromJson(Utils.getUtfDecodedText(stanza.getBody()), MessageDetail.class);
        assertEquals("hello", body.getMessage());
        assertEquals("text", body.getMessageType());

        Message stored = waitForMessage(message.getMid());
        assertNotNull(stored);
        // N is the status stored right after sending, before any receipt arrives.
        assertEquals("N", stored.getStatus());
        assertEquals("hello", stored.getMsgBody().getMessage());

        // Collects the messageId extra of every status broadcast; the final assertion expects one
        // entry per receipt, including the late one.
        List<String> told = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getStringExtra("messageId"));
            }
        }, new IntentFilter("com.contus.msgstatus"));
        connection.receive(receipt("delivered", message.getMid()));
        assertEquals("D", waitForStatus(message.getMid(), "D").getStatus());
        connection.receive(receipt("seen", message.getMid()));
        assertEquals("S", waitForStatus(message.getMid(), "S").getStatus());
        // A late delivered receipt doesn't take a read message back.
        connection.receive(receipt("delivered", message.getMid()));
        Thread.sleep(300);
        assertEquals("S", DataManager.blockManager.getMessageByMid(message.getMid()).getStatus());
        // Local broadcasts are queued on the main looper, so it is drained before told is
        // compared.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(message.getMid(), message.getMid(), message.getMid()), told);
    }

    /**
     * A text to a broadcast list of Ann and Bob is stored as one copy per member, each
     * loadable through its status row as soon as the send returns; ChatService sends each copy to
     * its member and the server's acknowledgement marks each sent. A second text does the same.
     */
    @Test
    public void broadcastTextReachesEveryMember() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XmppTestConnection connection = signedIn(app);
        DataManager.rosterManager.insertRoster(BOB, "chat", "live_contact", "both", 0);
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        // What the inbox stores when the server answers the broadcast's create request.
        BroadcastUtils.insertBroadcast(app, "gym", "Gym buddies", Arrays.asList(ANN, BOB));
        MessageComposer composer = new MessageComposer(app);
        // Built with no intent; each send's started-service intent is fed in later with
        // withIntent.
        service = Robolectric.buildService(ChatService.class).create();
        service.get().listen(connection);

        for (String text : Arrays.asList("Deload week starts Monday", "Bring a towel")) {
            Message message = composer.buildTextMessage("gym@chat.test", text, "");
            composer.sendMessage(message);
            // The copies are found by the broadcast message's mid. Each copy has its own mid and
            // member jid, and its loaded message must match both.
            List<MsgStatus> copies = DataManager.profileManager.getStatusesByBroadcastMsgId(message.getMid());
            assertEquals(2, copies.size());
            for (MsgStatus copy : copies) {
                assertEquals(copy.getMid(), copy.getMessage().getMid());
                assertEquals(copy.getJid(), copy.getMessage().getChatUser());
            }

            // Cleared so that the second text counts only its own stanzas.
            connection.sent.clear();
            for (int i = 0; i < copies.size(); i++) {
                // The composer started one service intent per copy; each is run in the order it
                // was started.
                service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
            }
            for (int i = 0; i < 50 && connection.sent.size() < copies.size(); i++) {
                Thread.sleep(100);
            }
            assertEquals(copies.size(), connection.sent.size());
            for (MsgStatus copy : copies) {
                // The service thread may write the copies in any order, so each stanza is matched
                // to its copy by stanza id.
                org.jivesoftware.smack.packet.Stanza stanza = connection.sent.stream()
                        .filter(sent -> copy.getMid().equals(sent.getStanzaId())).findFirst().get();
                assertEquals(copy.getJid(), stanza.getTo().toString());
                assertEquals(text, Utils.getGSONInstance().fromJson(Utils.getUtfDecodedText(
                        ((org.jivesoftware.smack.packet.Message) stanza).getBody()), MessageDetail.class).getMessage());
                // The server's acknowledgement names the copy's mid and member; the expected
                // outcome is status A on that copy.
                connection.receive("<message from='chat.test' to='asha@chat.test/Mobile'><acknowledge"
                        + " xmlns='urn:xmpp:receipts' id='" + copy.getMid() + "' sent_to='" + copy.getJid()
                        + "' type='chat'/></message>");
                assertEquals("A", waitForStatus(copy.getMid(), "A").getStatus());
            }
        }
    }
}
