package com.melmetra.fittr.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.NetworkCapabilities;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.utils.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 49: the last step of "New group" / "New broadcast" (the members picked on the participant
 * screen) asks ChatService to create the group or the broadcast list; no members creates nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreationActivityTest {

    private static final String BEN = "ben@chat.test";
    private Application app;
    private GroupCreationActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        ChatInboxActivityTest.connectChat(true);
        // As the participant screen stores the users the server offered.
        ContactRosterHelper.insertTempRosterWithImage(BEN, "Ben", "");
    }

    @After
    public void tearDown() throws Exception {
        ChatInboxActivityTest.connectChat(false);
    }

    private Intent create(boolean broadcast, String... members) {
        activity = Robolectric.buildActivity(GroupCreationActivity.class,
                new Intent(app, GroupCreationActivity.class)
                        .putStringArrayListExtra("username", new ArrayList<>(Arrays.asList(members)))
                        .putExtra("profile_name", "Leg Day").putExtra("profile_image", "")
                        .putExtra("is_broadcast", broadcast)).setup().get();
        while (shadowOf(app).getNextStartedService() != null) {
            // requests sent while opening
        }
        activity.findViewById(R.id.txt_create).performClick();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void groupOfPickedMembersIsCreatedThroughChatService() throws Exception {
        Intent request = create(false, BEN);
        assertEquals(ChatService.class.getName(), request.getComponent().getClassName());
        assertEquals("com.contus.create.group", request.getAction());
        assertEquals("Leg Day", request.getStringExtra("group_name"));
        assertTrue(request.getStringExtra("group_id").endsWith("@mix.chat.test"));
        // ChatService's last answer: the members were added; the screen closes into the chat inbox.
        activity.onParticipantAdded(false, "", request.getStringExtra("group_id"));
        assertOpensChatInbox();
    }

    private void assertOpensChatInbox() {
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
        assertTrue(request.getStringExtra("group_id").endsWith("@chat.test"));
        activity.onBroadcastCreated(false, "", request.getStringExtra("group_id"));
        assertOpensChatInbox();
    }

    @Test
    public void noMembersCreatesNothing() throws Exception {
        assertNull(create(false));
        assertEquals(app.getString(R.string.msg_add_two_scontacts), ShadowToast.getTextOfLatestToast());
    }
}
