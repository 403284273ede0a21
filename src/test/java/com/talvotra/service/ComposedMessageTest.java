package com.talvotra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.talvotra.chat.compose.MessageComposer;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.models.MessageDetail;
import com.talvotra.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A message composed in a chat is stored and handed to the XMPP connection: the composer stores
 * it, the sender starts ChatService with it, and the service's send path writes it as a chat
 * stanza to the signed-in connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposedMessageTest {

    private static final String ANN = "ann@chat.test";

    @After
    public void tearDown() throws Exception {
        XmppTestConnection.uninstall();
    }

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

    @Test
    public void composedTextIsStoredAndSentToTheConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        XmppTestConnection connection = new XmppTestConnection();
        connection.install();
        DataManager.rosterManager.insertRoster(ANN, "chat", "live_contact", "both", 0);

        MessageComposer composer = new MessageComposer(app);
        Message message = composer.buildTextMessage(ANN, "hello", "");
        composer.sendMessage(message);

        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), request.getComponent().getClassName());
        assertEquals("com.contus.sendchat", request.getAction());

        // The service hands the request to its own thread, which writes the stanza.
        Robolectric.buildService(ChatService.class, request).create().startCommand(0, 1);
        for (int i = 0; i < 50 && connection.sent.isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertEquals(1, connection.sent.size());
        org.jivesoftware.smack.packet.Message stanza =
                (org.jivesoftware.smack.packet.Message) connection.sent.get(0);
        assertEquals(ANN, stanza.getTo().toString());
        assertEquals(message.getMid(), stanza.getStanzaId());
        MessageDetail body = Utils.getGSONInstance()
                .fromJson(Utils.getUtfDecodedText(stanza.getBody()), MessageDetail.class);
        assertEquals("hello", body.getMessage());
        assertEquals("text", body.getMessageType());

        Message stored = waitForMessage(message.getMid());
        assertNotNull(stored);
        assertEquals("N", stored.getStatus());
        assertEquals("hello", stored.getMsgBody().getMessage());
    }
}
