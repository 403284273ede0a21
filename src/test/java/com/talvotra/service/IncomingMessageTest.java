package com.talvotra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.xmpp.XmppController;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/**
 * Incoming chat stanzas are parsed into messages and stored, the way ChatService's stanza
 * listener hands them on (XmppController.toChatMessage, then IncomingMessageHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageTest {

    private static org.jivesoftware.smack.packet.Message stanza(String xml) throws Exception {
        return (org.jivesoftware.smack.packet.Message) PacketParserUtils.parseStanza(xml);
    }

    private static Message waitForMessage(String mid) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Message stored = DataManager.blockManager.getMessageByMid(mid);
            if (stored != null) {
                return stored;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void chatStanzaBecomesAStoredMessage() throws Exception {
        XmppController controller = new XmppController();
        IncomingMessageHandler handler = new IncomingMessageHandler(RuntimeEnvironment.getApplication());
        String body = URLEncoder.encode("{\"message\":\"hi there\",\"message_type\":\"text\"}", "UTF-8");

        handler.handleReceivedMessage(controller.toChatMessage(stanza(
                "<message from='bob@chat.test/Mobile' to='me@chat.test' type='chat' id='in-1'>"
                        + "<body>" + body + "</body></message>")), controller, null);
        // A stanza without a body (a chat state, a receipt) is not a message.
        handler.handleReceivedMessage(controller.toChatMessage(stanza(
                "<message from='bob@chat.test/Mobile' to='me@chat.test' type='chat' id='in-2'/>")),
                controller, null);

        Message stored = waitForMessage("in-1");
        assertNotNull(stored);
        assertEquals("bob@chat.test", stored.getChatUser());
        assertEquals("chat", stored.getChatType());
        assertEquals("text", stored.getMsgType());
        assertEquals("hi there", stored.getMsgBody().getMessage());
        assertFalse(stored.getIsSender());
        assertNull(DataManager.blockManager.getMessageByMid("in-2"));
    }
}
