/*
 * Robolectric tests cover GroupCreationActivity and the ChatService work its Create button
 * triggers. setUp signs in, sets the XMPP domain and user name, installs the test connection and
 * stores Ben. create() builds the screen with the members, name and broadcast flag, taps Create
 * and returns the service intent. Each test then runs ChatService by hand with every captured
 * intent and plays the XMPP server. awaitSent gets the IQ the service sent, answer() builds the
 * reply, receive feeds it back, and awaitRequest catches the screen's next intent, so a step
 * starts only after the reply to the one before.
 */
package com.melmetra.fittr.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.NetworkCapabilities;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.service.XmppTestConnection;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.xmpp.iq.BroadcastUsersIQ;
import com.talvotra.xmpp.iq.GroupParticipantIQ;
import com.talvotra.xmpp.iq.GroupProfileIQ;
import com.talvotra.xmpp.iq.MixCreateChannelIQ;

import org.jivesoftware.smack.packet.IQ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The last step of "New group" / "New broadcast" (the members picked on the participant
 * screen) asks ChatService to create the group or the broadcast list; no members creates nothing.
 * The group is made in three requests to the XMPP server (create the channel, name it, add the
 * members), each sent once the server answered the one before; a server error ends the wait at once.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreationActivityTest {

    private static final String BEN = "ben@chat.test";
    private Application app;
    /**
     * Set by create(); awaitFinishing and assertOpensChatInbox read it, so a test must call
     * create() before either of them.
     */
    private GroupCreationActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        SharedPreferenceManager.instance.storeStringInPreference("username", "asha");
        ChatInboxActivityTest.connectChat(true);
        // As the participant screen stores the users the server offered.
        ContactRosterHelper.insertTempRosterWithImage(BEN, "Ben", "");
    }

    @After
    public void tearDown() throws Exception {
        ChatInboxActivityTest.connectChat(false);
    }

    /**
     * Called with no members, the username extra is an empty list.
     */
    private Intent create(boolean broadcast, String... members) {
        activity = Robolectric.buildActivity(GroupCreationActivity.class,
                new Intent(app, GroupCreationActivity.class)
                        .putStringArrayListExtra("username", new ArrayList<>(Arrays.asList(members)))
                        .putExtra("profile_name", "Leg Day").putExtra("profile_image", "")
                        .putExtra("is_broadcast", broadcast)).setup().get();
        // Drains the requests made while the screen opened, so the intent returned after Create is
        // the one that click sent, or null if it sent none.
        while (shadowOf(app).getNextStartedService() != null) {
            // requests sent while opening
        }
        activity.findViewById(R.id.txt_create).performClick();
        return shadowOf(app).getNextStartedService();
    }

    /** The server's answer to a request of the app, as it sends it. */
    private static String answer(IQ request, String type, String content) {
        return "<iq type='" + type + "' id='" + request.getStanzaId() + "' from='" + request.getTo()
                + "' to='asha@chat.test/Mobile'>" + content + "</iq>";
    }

    /** Waits until the screen asked ChatService for the given action. */
    private Intent awaitRequest(String action) throws InterruptedException {
        // Tries up to 250 times 20 ms, about 5 s. Each pass idles the main looper so the screen's
        // callbacks can post their requests, and drains every started service. Intents with
        // another action are discarded, and an AssertionError is thrown if the wanted one never
        // comes.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (action.equals(next.getAction())) {
                    return next;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no request " + action);
    }

    @Test
    public void groupOfPickedMembersIsCreatedAsTheServerAnswers() throws Exception {
        // The cast holds because setUp installed the test connection as ChatService's connection.
        XmppTestConnection connection = (XmppTestConnection) ChatService.getConnection();
        Intent request = create(false, BEN);
        assertEquals(ChatService.class.getName(), request.getComponent().getClassName());
        assertEquals("com.contus.create.group", request.getAction());
        assertEquals("Leg Day", request.getStringExtra("group_name"));
        String groupJid = request.getStringExtra("group_id");
        assertTrue(groupJid.endsWith("@mix.chat.test"));
        // Robolectric does not start the service from the captured intent, so it is built and
        // started by hand. Each later intent goes to the same instance through withIntent, with
        // start ids 2 and 3.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, request).create()
                .startCommand(0, 1);

        IQ create = connection.awaitSent(MixCreateChannelIQ.class);
        assertEquals("mix.chat.test", create.getTo().toString());
        connection.receive(answer(create, "result", "<create xmlns='urn:xmpp:mix:core:0' channel='"
                + groupJid.substring(0, groupJid.indexOf('@')) + "'/>"));
        // Only after the create result does the screen ask for the name update, which is the
        // ordering this test checks.
        service.withIntent(awaitRequest("com.contus.group.info.update")).startCommand(0, 2);
        IQ name = connection.awaitSent(GroupProfileIQ.class);
        assertTrue(name.toXML().toString(), name.toXML().toString().contains("<nickName>Leg Day</nickName>"));
        connection.receive(answer(name, "result", ""));
        service.withIntent(awaitRequest("com.contus.group.add.participants")).startCommand(0, 3);
        IQ member = connection.awaitSent(GroupParticipantIQ.class);
        assertTrue(member.toXML().toString(), member.toXML().toString().contains("<participant>" + BEN + "</participant>"));
        connection.receive(answer(member, "result", ""));

        // The members were added: the screen closes into the chat inbox, where the group is a group chat.
        awaitFinishing();
        assertOpensChatInbox();
        // The roster stores the new jid as a group chat, and the vCard holds the group's name.
        Roster group = DataManager.rosterManager.getRosterByJid(groupJid);
        assertEquals("groupchat", group.getRosterType());
        assertEquals("Leg Day", DataManager.settingsManager.getVcard(groupJid).getNickName());
        service.destroy();
    }

    @Test
    public void serverErrorOnCreatingTheGroupEndsTheWaitAtOnce() throws Exception {
        XmppTestConnection connection = (XmppTestConnection) ChatService.getConnection();
        Intent request = create(false, BEN);
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, request).create()
                .startCommand(0, 1);
        IQ create = connection.awaitSent(MixCreateChannelIQ.class);
        // A dialog shows while the screen waits for the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // An error reply of type cancel with not-allowed stands for the server refusing the
        // channel.
        connection.receive(answer(create, "error", "<create xmlns='urn:xmpp:mix:core:0'/><error type='cancel'>"
                + "<not-allowed xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error>"));
        // Polls up to 100 times 20 ms, about 2 s, for the dialog to close.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refused group leaves no roster entry.
        assertNull(DataManager.rosterManager.getRosterByJid(request.getStringExtra("group_id")));
        service.destroy();
    }

    private void awaitFinishing() throws InterruptedException {
        // Waits up to 250 times 20 ms for the screen to finish, idling the main looper each pass.
        // It returns quietly on timeout and leaves the failure to assertOpensChatInbox.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private void assertOpensChatInbox() {
        // The next started activity must be the chat inbox, and the screen itself must be
        // finishing.
        assertEquals(ChatInboxActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void broadcastListOfPickedMembersIsCreatedThroughChatService() throws Exception {
        Intent request = create(true, BEN);
        assertEquals("com.contus.create.broadcast", request.getAction());
        assertEquals("Leg Day", request.getStringExtra("group_name"));
        assertEquals(BEN, request.getStringArrayListExtra("user_list").get(0));
        // Unlike a group, a broadcast list's id is under the plain chat domain, not under mix.
        assertTrue(request.getStringExtra("group_id").endsWith("@chat.test"));
        XmppTestConnection connection = (XmppTestConnection) ChatService.getConnection();
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, request).create()
                .startCommand(0, 1);
        // A broadcast takes a single request listing its users; one result is enough for the
        // screen to close.
        IQ list = connection.awaitSent(BroadcastUsersIQ.class);
        assertTrue(list.toXML().toString(), list.toXML().toString().contains("<broadcast_user>" + BEN + "</broadcast_user>"));
        connection.receive(answer(list, "result", ""));
        awaitFinishing();
        assertOpensChatInbox();
        service.destroy();
    }

    @Test
    public void noMembersCreatesNothing() throws Exception {
        // With no members, Create starts no service and shows a toast instead.
        assertNull(create(false));
        assertEquals(app.getString(R.string.msg_add_two_scontacts), ShadowToast.getTextOfLatestToast());
    }
}
