/*
 * Feeds server stanzas and push payloads into the app and checks what ends up in the DataManager
 * stores. connect() writes the chat sign-in preferences, installs an XmppTestConnection and builds
 * ChatService listening on it. Each test then passes raw XML to receive and polls the stores with
 * bounded loops, since handling and storage run off the test thread. Requests the app sends
 * (vcard, history page, block) are caught with awaitSent, so that the answer can reuse their
 * stanza id. Push tests create MyFirebaseMessagingService directly; where the message is fetched
 * over HTTP, a LocalServer answers with its JSON and is stopped in a finally block.
 */
package com.talvotra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.melmetra.fittr.LocalServer;
import com.misarel.MyFirebaseMessagingService;
import com.sun.net.httpserver.HttpServer;
import com.talvotra.chat.compose.MessageComposer;
import com.talvotra.chat.util.ChatUtils;
import com.talvotra.chat2.ChatRequests;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.Roster;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.xmpp.iq.BlockUserIQ;
import com.talvotra.xmpp.iq.MessageInfoIQ;
import com.talvotra.xmpp.iq.VCardRequestIQ;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the XMPP server sends reaches ChatService's listeners on its connection: chat stanzas are
 * stored as messages (a contact's presence and typing go to the screens); the sender the app
 * didn't know is asked for its profile, and the server's vcard answer makes the sender a contact
 * the user can reply to. The recent chats after sign-in and a chat's older messages are stored,
 * blocking follows the server, and a group the user is added to, told by a push, becomes a group
 * chat whose members the server's participant list fills in.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageTest {

    /**
     * Has no roster row at the start of a test unless the test inserts one, which is what makes
     * this sender unknown in the first test.
     */
    private static final String BOB = "bob@chat.test";

    /**
     * Assigned by connect(), which every test calls first, because tearDown destroys it
     * unconditionally.
     */
    private ServiceController<ChatService> service;

    @After
    public void tearDown() throws Exception {
        service.destroy();
        XmppTestConnection.uninstall();
    }

    /** ChatService with the server's connection, joined as its connect() joins the one it opens. */
    private XmppTestConnection connect() throws Exception {
        // The preferences are written before the connection and service exist, so the user's jid
        // and domain are already stored when stanzas arrive.
        signInToChat();
        XmppTestConnection connection = new XmppTestConnection();
        connection.install();
        service = Robolectric.buildService(ChatService.class).create();
        service.get().listen(connection);
        return connection;
    }

    /** The chat settings the chat sign-in (ChatConfigHelper) stores for the user asha. */
    private static void signInToChat() {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance;
        preferences.storeStringInPreference("username", "asha");
        preferences.storeStringInPreference("xmppDomain", "chat.test");
        preferences.storeStringInPreference("sender_user_jid", "asha@chat.test");
        preferences.storeBooleanInPreference("is_logged_in", true);
    }

    /**
     * Builds one filter that matches any of the given actions; called with no actions, it matches
     * nothing.
     */
    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

    /**
     * Unlike the composed-message version, this waits only for the blockManager row; it gives up
     * after about five seconds and returns null.
     */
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

    /** Waits until the contact's roster row and its vcard (written after the row) are stored. */
    private static Roster waitForRoster(String jid) throws InterruptedException {
        // Waits for both the roster row and the vcard, since the vcard is written after the row.
        // Returns null after about five seconds.
        for (int i = 0; i < 50; i++) {
            if (DataManager.rosterManager.hasRoster(jid) && DataManager.settingsManager.getVcard(jid) != null) {
                return DataManager.rosterManager.getRosterByJid(jid);
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void messageOfAnUnknownSenderIsStoredAndCanBeAnsweredOnceItsProfileCame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XmppTestConnection connection = connect();
        // A URL-encoded JSON body without encryptText, unlike the recent-chat and push payloads
        // below.
        String body = URLEncoder.encode("{\"message\":\"hi there\",\"message_type\":\"text\"}", "UTF-8");
        List<Intent> told = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, filter("com.contus.presence", "com.contus.compose.result"));

        // Bob is online and typing.
        connection.receive("<presence from='bob@chat.test/Mobile' to='asha@chat.test/Mobile'/>");
        connection.receive("<message from='bob@chat.test/Mobile' to='asha@chat.test/Mobile' type='chat'>"
                + "<composing xmlns='http://jabber.org/protocol/chatstates'/></message>");
        // Drains the main looper between short sleeps so that queued local broadcasts are
        // delivered; it stops once both intents arrived, or after about two seconds.
        for (int i = 0; i < 100 && told.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The order is fixed: the presence broadcast first, then the composing one.
        assertEquals("com.contus.presence", told.get(0).getAction());
        assertTrue(told.get(0).getBooleanExtra("presence_available", false));
        assertEquals(BOB, told.get(1).getStringExtra("username"));
        assertEquals("composing", told.get(1).getStringExtra("Composing"));
        connection.receive("<message from='bob@chat.test/Mobile' to='asha@chat.test/Mobile' type='chat' id='in-1'>"
                + "<body>" + body + "</body><chatcontent xmlns='urn:xmpp:content' message_type='text'/></message>");
        // A stanza without a body (a chat state, a receipt) is not a message.
        connection.receive("<message from='bob@chat.test/Mobile' to='asha@chat.test/Mobile' type='chat' id='in-2'/>");

        Message stored = waitForMessage("in-1");
        assertNotNull(stored);
        assertEquals(BOB, stored.getChatUser());
        assertEquals("chat", stored.getChatType());
        assertEquals("text", stored.getMsgType());
        assertEquals("hi there", stored.getMsgBody().getMessage());
        assertFalse(stored.getIsSender());
        assertNull(DataManager.blockManager.getMessageByMid("in-2"));

        // Bob is unknown: his profile is asked for, and the server's answer makes him a contact.
        VCardRequestIQ request = connection.awaitSent(VCardRequestIQ.class);
        assertEquals(BOB, request.getTo().toString());
        // The vcard result supplies nickname, image, number and status; the roster row and vcard
        // written from it are then checked.
        connection.receive("<iq type='result' id='" + request.getStanzaId() + "' from='" + BOB
                + "' to='asha@chat.test/Mobile'><vCard xmlns='vcard-temp'><nickName>Bob</nickName>"
                + "<image>bob.png</image><mobileNumber>919800000001</mobileNumber><status>Lifting</status></vCard></iq>");
        Roster bob = waitForRoster(BOB);
        assertNotNull(bob);
        assertEquals("chat", bob.getRosterType());
        assertEquals("Bob", DataManager.settingsManager.getVcard(BOB).getNickName());
        assertEquals("bob.png", DataManager.settingsManager.getVcard(BOB).getImage());

        // The reply is built for Bob's chat.
        MessageComposer composer = new MessageComposer(app);
        Message reply = composer.buildTextMessage(BOB, "hi Bob", "");
        assertEquals(BOB, reply.getChatUser());
        assertEquals("chat", reply.getChatType());
    }

    @Test
    public void recentChatsAndAChatsHistoryTheServerSendsAreStored() throws Exception {
        XmppTestConnection connection = connect();
        // encryptText takes the message id as its second argument, the same r1 as the msgid
        // element, and the stored body must still read back as plain text.
        String body = ChatUtils.encryptText(URLEncoder.encode(
                "{\"message\":\"see you at 6\",\"message_type\":\"text\"}", "UTF-8"), "r1");
        // In this recent_chat row, user is the signed-in user and publisher is bob, so the chat is
        // expected to be stored under BOB; unread carries the count checked below.
        connection.receive("<iq type='result' id='rc1' to='asha@chat.test/Mobile'>"
                + "<query xmlns='jabber:iq:user_activities' type='recent_chat'><participants><chat>"
                + "<unread>2</unread><message>" + body + "</message><user>asha</user><publisher>bob</publisher>"
                + "<status>0</status><time>2026-12-16 08:00:00</time><chattype>chat</chattype>"
                + "<Message_type>text</Message_type><msgfrom>asha</msgfrom><msgid>r1</msgid>"
                + "<recallstatus>0</recallstatus></chat></participants></query></iq>");

        Message stored = waitForMessage("r1");
        assertNotNull(stored);
        assertEquals(BOB, stored.getChatUser());
        assertEquals("see you at 6", stored.getMsgBody().getMessage());
        // The chat's recent row is written just after its message.
        for (int i = 0; i < 50 && DataManager.contactManager.getRecentByJid(BOB) == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, DataManager.contactManager.getRecentByJid(BOB).getUnReadCount());

        // The chat asks for the page of older messages; the server answers with Bob's history.
        Application app = RuntimeEnvironment.getApplication();
        // This starts ChatService with an intent instead of writing directly. The test runs that
        // intent, and the service then sends the MessageInfoIQ caught below.
        ChatRequests.INSTANCE.fetchPreviousMessagesPage(BOB, "chat", "r1");
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        MessageInfoIQ page = connection.awaitSent(MessageInfoIQ.class);
        String older = ChatUtils.encryptText(URLEncoder.encode(
                "{\"message\":\"morning run?\",\"message_type\":\"text\"}", "UTF-8"), "h1");
        // Answers the page request under its own stanza id with one single_chat history entry
        // whose body is encrypted against id h1.
        connection.receive("<iq type='result' id='" + page.getStanzaId() + "' to='asha@chat.test/Mobile'>"
                + "<query xmlns='jabber:iq:user_activities' type='single_chat' to_user='bob'><history><chat>"
                + "<user>bob</user><status>1</status><time>2026-12-16 07:00:00</time><body>" + older + "</body>"
                + "<msgid>h1</msgid><recallstatus>0</recallstatus></chat></history></query></iq>");
        Message history = waitForMessage("h1");
        assertNotNull(history);
        assertEquals(BOB, history.getChatUser());
        assertEquals("morning run?", history.getMsgBody().getMessage());
    }

    @Test
    public void aRecentChatWithoutAPublisherIsStoredAsReceived() throws Exception {
        XmppTestConnection connection = connect();
        // This recent row has msgfrom bob and no publisher; the message is expected to be stored
        // under BOB as received, not as sent.
        String text = URLEncoder.encode("{\"message\":\"lunch?\",\"message_type\":\"text\"}", "UTF-8");
        // The message element is opened here and closed in the stanza below, after the encrypted
        // text.
        String chat = "<user>asha</user><msgfrom>bob</msgfrom><chattype>chat</chattype><Message_type>text</Message_type>"
                + "<time>2026-12-16 09:00:00</time><msgid>r2</msgid><recallstatus>0</recallstatus><message>"
                + ChatUtils.encryptText(text, "r2");
        connection.receive("<iq type='result' id='rc2' to='asha@chat.test/Mobile'><query xmlns='jabber:iq:user_activities'"
                + " type='recent_chat'><participants><chat>" + chat + "</message></chat></participants></query></iq>");

        Message stored = waitForMessage("r2");
        assertEquals(BOB, stored.getChatUser());
        assertFalse(stored.getIsSender());
        assertEquals("lunch?", stored.getMsgBody().getMessage());
    }

    @Test
    public void groupJoinedThroughAPushIsAGroupChatWithTheServersMembers() throws Exception {
        XmppTestConnection connection = connect();
        // No chat screen is in front (one an earlier test left resumed would take the push as a chat's).
        com.talvotra.MessageSender.setInProgress(false);
        // A push of type normal carrying group_id, sender, title and the group's vcard XML.
        Map<String, String> push = new HashMap<>();
        push.put("type", "normal");
        push.put("group_id", "g1");
        push.put("sent_from", "ben@chat.test");
        push.put("nick_name", "Ben");
        push.put("title", "Leg Day");
        push.put("message_content", "Ben added you");
        push.put("group_vcard", "<vCard><image>leg.png</image></vCard>");
        // The roster and vcard are read right after this call without polling, so the group row
        // must exist by the time onMessageReceived returns.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("asha@chat.test").setData(push).build());

        Roster group = DataManager.rosterManager.getRosterByJid("g1@mix.chat.test");
        assertEquals("groupchat", group.getRosterType());
        assertEquals("Leg Day", DataManager.settingsManager.getVcard("g1@mix.chat.test").getNickName());
        assertEquals("leg.png", DataManager.settingsManager.getVcard("g1@mix.chat.test").getImage());

        // The group's participants, as the server answers the chat's request for them.
        connection.receive("<iq type='result' id='p1' from='g1@mix.chat.test' to='asha@chat.test/Mobile'>"
                + "<query xmlns='jabber:iq:mixgroupchat' type='get_participants'>"
                + "<participant><jid>ben@chat.test</jid><affiliation>admin</affiliation><itemid>1</itemid>"
                + "<nick_name>Ben</nick_name></participant>"
                + "<participant><jid>cara@chat.test</jid><affiliation>member</affiliation><itemid>2</itemid>"
                + "<nick_name>Cara</nick_name></participant>"
                + "<vCard xmlns='vcard-temp'><nickName>Leg Day</nickName></vCard>"
                + "<created_at>2026-12-16 08:00:00</created_at></query></iq>");
        // Polls up to five seconds, since the participants are stored off the test thread.
        for (int i = 0; i < 50 && !DataManager.groupUserManager.hasGroupUser("g1@mix.chat.test", "cara@chat.test"); i++) {
            Thread.sleep(100);
        }
        assertTrue(DataManager.groupUserManager.hasGroupUser("g1@mix.chat.test", "cara@chat.test"));
        assertEquals("Cara", DataManager.settingsManager.getVcard("cara@chat.test").getNickName());

        // The group's channel tells that Ben added Dan, that Cara (participant 2) left, and sends Ben's message.
        String event = "<message from='g1@mix.chat.test' to='asha@chat.test/Mobile'>"
                + "<event xmlns='http://jabber.org/protocol/pubsub#event'><items node='urn:xmpp:mix:nodes:";
        connection.receive(event + "participants'><item id='3' publisher='ben@chat.test'>"
                + "<participant xmlns='urn:xmpp:mix:core:0' jid='dan@chat.test' usernick='Dan'/></item></items></event></message>");
        // Retract id 2 matches cara's itemid in the participant list, so it removes that member.
        connection.receive(event + "participants'><retract id='2' publisher='cara@chat.test'/></items></event></message>");
        connection.receive(event + "messages'><item id='9'><body message_id='gm-1' sent_from='ben@chat.test'>"
                + URLEncoder.encode("{\"message\":\"squats at 6\",\"message_type\":\"text\"}", "UTF-8")
                + "</body></item></items></event></message>");
        Message groupMessage = waitForMessage("gm-1");
        assertNotNull(groupMessage);
        assertEquals("g1@mix.chat.test", groupMessage.getChatUser());
        assertEquals("squats at 6", groupMessage.getMsgBody().getMessage());
        assertEquals("ben@chat.test", groupMessage.getGroupChatSender());
        // Polls until both changes are visible, cara gone and dan present, since they may be
        // stored after the group message.
        for (int i = 0; i < 50 && (DataManager.groupUserManager.hasGroupUser("g1@mix.chat.test", "cara@chat.test")
                || !DataManager.groupUserManager.hasGroupUser("g1@mix.chat.test", "dan@chat.test")); i++) {
            Thread.sleep(100);
        }
        assertTrue(DataManager.groupUserManager.hasGroupUser("g1@mix.chat.test", "dan@chat.test"));
        assertFalse(DataManager.groupUserManager.hasGroupUser("g1@mix.chat.test", "cara@chat.test"));
    }

    /** A picture the user sent from another device comes back with the server's delivery answer and is stored. */
    @Test
    public void carbonOfAPictureSentFromAnotherDeviceIsStored() throws Exception {
        connect();
        String content = ChatUtils.encryptText(URLEncoder.encode(
                "{\"message_type\":\"image\",\"media\":{\"file_url\":\"p1.jpg\"}}", "UTF-8"), "c1");
        // The push carries only the message id; the content comes from this local server. Its JSON
        // sets carbon true and messageFrom to the user's own jid, so the stored message is
        // expected to be the user's own send.
        HttpServer chat = LocalServer.chatServer("asha", ("{\"status\":200,\"data\":{\"messageId\":\"c1\",\"messageContent\":\""
                + content + "\",\"messageFrom\":\"asha@chat.test\",\"messageTo\":\"bob@chat.test\",\"messageTime\":\"1\","
                + "\"chatType\":\"chat\",\"sentFrom\":\"asha@chat.test\",\"carbon\":true}}").getBytes("UTF-8"));
        Map<String, String> push = new HashMap<>();
        push.put("type", "chat");
        push.put("chat_type", "chat");
        push.put("user_jid", "asha@chat.test");
        push.put("to_jid", BOB);
        push.put("message_id", "c1");
        push.put("title", "Photo");
        try {
            com.talvotra.MessageSender.setInProgress(false);
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage.Builder("asha@chat.test").setData(push).build());
            Message stored = waitForMessage("c1");
            assertEquals(BOB, stored.getChatUser());
            assertTrue(stored.getIsSender());
            assertEquals("p1.jpg", stored.getMsgBody().getMedia().getFileUrl());
        } finally {
            // Stopped in finally so that the server closes even when an assertion fails.
            chat.stop(0);
        }
    }

    /** Ben's group message fetched through a push goes to the group's chat; the busy reply goes to Ben. */
    @Test
    public void groupMessageFromAPushIsStoredInTheGroupsChat() throws Exception {
        connect();
        // With busy status on and a busy text set, a group message is expected to produce an
        // auto_text reply, stored in the chat with the sender rather than in the group.
        SharedPreferenceManager.instance.storeBooleanInPreference(com.talvotra.utils.Constants.BUSY_STATUS, true);
        SharedPreferenceManager.instance.storeStringInPreference(com.talvotra.utils.Constants.USER_BUSY_STATUS, "In a meeting");
        String content = ChatUtils.encryptText(URLEncoder.encode("{\"message\":\"squats at 6\",\"message_type\":\"text\"}", "UTF-8"), "gm-2");
        HttpServer chat = LocalServer.chatServer("asha", ("{\"status\":200,\"data\":{\"messageId\":\"gm-2\",\"messageContent\":\""
                + content + "\",\"messageFrom\":\"g1@mix.chat.test\",\"messageTo\":\"asha@chat.test\",\"messageTime\":\"1\","
                + "\"chatType\":\"normal\",\"sentFrom\":\"ben@chat.test\",\"carbon\":false}}").getBytes("UTF-8"));
        Map<String, String> push = new HashMap<>();
        push.put("type", "chat");
        push.put("chat_type", "normal");
        push.put("user_jid", "g1@mix.chat.test");
        push.put("sent_from", "ben@chat.test");
        push.put("message_id", "gm-2");
        push.put("title", "squats at 6");
        try {
            com.talvotra.MessageSender.setInProgress(false);
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage.Builder("g1@mix.chat.test").setData(push).build());
            Message stored = waitForMessage("gm-2");
            assertEquals("g1@mix.chat.test", stored.getChatUser());
            assertEquals("ben@chat.test", stored.getGroupChatSender());
            // The reply is written after the group message, so its chat is polled for up to five
            // seconds.
            for (int i = 0; i < 50 && DataManager.blockManager.getAllMessagesForChat("ben@chat.test").isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("auto_text", DataManager.blockManager.getAllMessagesForChat("ben@chat.test").get(0).getMsgType());
        } finally {
            chat.stop(0);
        }
    }

    /** Messages of a group the app has no contact row for yet add one "group created" notice. */
    @Test
    public void messagesOfAGroupNotYetKnownAddOneCreatedNotice() throws Exception {
        XmppTestConnection connection = connect();
        // The notice text comes from the app's string resource; stored messages are counted by
        // exact match on it.
        String notice = RuntimeEnvironment.getApplication().getString(com.talvotra.StringResourceIds.group_created);
        for (String mid : new String[] {"gm-7", "gm-8"}) {
            connection.receive("<message from='g7@mix.chat.test' to='asha@chat.test/Mobile'>"
                    + "<event xmlns='http://jabber.org/protocol/pubsub#event'><items node='urn:xmpp:mix:nodes:messages'>"
                    + "<item id='" + mid + "'><body message_id='" + mid + "' sent_from='ben@chat.test'>"
                    + URLEncoder.encode("{\"message\":\"rest day\",\"message_type\":\"text\"}", "UTF-8")
                    + "</body></item></items></event></message>");
            assertNotNull(waitForMessage(mid));
            // The pause gives any notice for this message time to be written before the next
            // message arrives or the count is taken.
            Thread.sleep(300);
        }
        int notices = 0;
        // Two messages arrive for the group, yet the count must be exactly one notice.
        for (Message stored : DataManager.blockManager.getUndeletedMessagesForChat("g7@mix.chat.test")) {
            if (notice.equals(stored.getMsgBody().getMessage())) {
                notices++;
            }
        }
        assertEquals(1, notices);
    }

    @Test
    public void contactIsBlockedOnceTheServerConfirmsAndUnblockedWhenItSaysSo() throws Exception {
        XmppTestConnection connection = connect();
        // Gives BOB a roster row, which the block confirmation then marks blocked.
        ContactRosterHelper.insertTempRosterWithName(BOB, "Bob");
        List<Intent> told = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("com.contus.block.contact.list.callback"));

        // Blocking is requested through ChatService's blockuser action with the contact in
        // user_jid; the service sends the BlockUserIQ caught below.
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), ChatService.class)
                .setAction("com.contus.blockuser").putExtra("user_jid", BOB)).startCommand(0, 1);
        BlockUserIQ block = connection.awaitSent(BlockUserIQ.class);
        // An empty result under the block request's id is the server's confirmation.
        connection.receive("<iq type='result' id='" + block.getStanzaId() + "' from='asha@chat.test' to='asha@chat.test/Mobile'/>");
        for (int i = 0; i < 100 && told.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The error extra defaults to true, so reading false means the broadcast explicitly
        // reported success.
        assertFalse(told.get(0).getBooleanExtra("error", true));
        assertTrue(DataManager.rosterManager.getRosterByJid(BOB).getIsBlock());

        // Unblocked on another device: the server pushes it.
        connection.receive("<iq type='set' id='push1' to='asha@chat.test/Mobile'><unblock xmlns='urn:xmpp:blocking'>"
                + "<item jid='" + BOB + "'/></unblock></iq>");
        for (int i = 0; i < 50 && DataManager.rosterManager.getRosterByJid(BOB).getIsBlock(); i++) {
            Thread.sleep(100);
        }
        assertFalse(DataManager.rosterManager.getRosterByJid(BOB).getIsBlock());
    }

    @Test
    public void senderTheServerHasNoProfileOfStaysAnUnknownContact() throws Exception {
        XmppTestConnection connection = connect();

        connection.receive("<iq type='error' id='v1' from='zed@chat.test' to='asha@chat.test/Mobile'>"
                + "<vCard xmlns='vcard-temp'/><error type='cancel'><item-not-found"
                + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
        Roster zed = waitForRoster("zed@chat.test");
        assertNotNull(zed);
        assertEquals("unknown_contact", zed.getIsActiveType());
    }
}
