/*
 * Robolectric tests cover forwarding a stored message to other chats from two screens.
 * ForwardMediaAct lists recent chats, asks the local server for more users through
 * /v8/client/getforwarduserlist and hands the message to ChatService on Next.
 * ForwardMessageActivity confirms the picked contact in a dialog, then opens the chat with the
 * message ids. The tests reuse ChatInboxActivityTest's helpers to sign in, store Ann's chat and
 * install the test connection. They assert on the request body the server received, the
 * ChatService intent and the chat screen intent.
 */
package com.melmetra.fittr.chat.activity;

import static com.melmetra.fittr.chat.activity.ChatInboxActivityTest.ANN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.misarel.activities.ForwardMessageActivity;
import com.talvotra.data.DataManager;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.service.ChatService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Forwarding a chat message lists the recent chats to send it to (and asks the server for
 * more users); Send does nothing until someone is picked, then hands a copy to ChatService.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardMediaActTest {

    /**
     * The rule instance is used directly here: await returns a request the server received, and
     * reply sets the answer for a path.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * The test connection is installed globally, so it is removed after every test. The tearDown
     * runs even for tests that never installed it.
     */
    @After
    public void tearDown() throws Exception {
        ChatInboxActivityTest.connectChat(false);
    }

    @Test
    public void forwardsAMessageToThePickedChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        ChatInboxActivityTest.connectChat(true);
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");

        // The message id list holds "m1", the id storeChatWithAnn stored.
        ForwardMediaAct forward = Robolectric.buildActivity(ForwardMediaAct.class, new Intent(app, ForwardMediaAct.class)
                .putStringArrayListExtra("chatmessage", new ArrayList<>(Collections.singletonList("m1")))).setup().get();
        // Blocks until the screen requests the first page, then checks that the request carries
        // Ann's uuid ("ann", the part of her jid before the '@') and page number 1.
        JSONObject page = new JSONObject(server.await("/v8/client/getforwarduserlist").body);
        assertEquals("ann", page.getJSONArray("recent_user_uuids").getString(0));
        assertEquals(1, page.getInt("page_number"));

        RecyclerView list = forward.findViewById(R.id.view_list_recent);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The empty loop drains service requests made while the screen opened, so the null check
        // after the first Next reads only what that click sent.
        while (shadowOf(app).getNextStartedService() != null) {
            // requests sent while opening
        }

        // Next with nobody picked neither finishes the screen nor starts a service.
        forward.findViewById(R.id.next).performClick();
        assertFalse(forward.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        // A click on the row's center_layout picks the chat.
        list.getChildAt(0).findViewById(R.id.center_layout).performClick();
        forward.findViewById(R.id.next).performClick();
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), send.getComponent().getClassName());
        assertEquals("com.contus.sendchat", send.getAction());
        String message = send.getStringExtra("message");
        // The message extra is checked only for containing Ann's jid; the full text is shown in
        // the failure message.
        assertTrue(message, message.contains(ANN));
        assertTrue(forward.isFinishing());
    }

    @Test
    public void forwardsToAUserTheServerLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        ChatInboxActivityTest.connectChat(true);
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");
        // Dan is not a contact yet: only the server lists him.
        server.reply("/v8/client/getforwarduserlist",
                "{\"status\":1,\"result\":{\"data\":{\"users\":[{\"uuid\":\"u42\",\"name\":\"Dan\",\"profile_picture\":\"p42.jpg\"}],\"message\":\"\"}}}");
        ForwardMediaAct forward = Robolectric.buildActivity(ForwardMediaAct.class, new Intent(app, ForwardMediaAct.class)
                .putStringArrayListExtra("chatmessage", new ArrayList<>(Collections.singletonList("m1")))).setup().get();
        server.await("/v8/client/getforwarduserlist");
        RecyclerView list = forward.findViewById(R.id.view_list_recent);
        View dan = null;
        // Polls up to 50 settles of 100 ms until the list holds Ann and Dan.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 2; i++) {
            LocalServer.settle(100);
        }
        // Typing his name finds him.
        forward.searchView.setQuery("Dan", false);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Each pass settles and then scans the rows currently shown for one named "Dan"; dan stays
        // null until such a row appears.
        for (int i = 0; i < 50 && dan == null; i++) {
            LocalServer.settle(100);
            for (int j = 0; j < list.getChildCount() && dan == null; j++) {
                TextView name = list.getChildAt(j).findViewById(R.id.text_chat_name);
                dan = "Dan".equals(name.getText().toString()) ? list.getChildAt(j) : null;
            }
        }
        while (shadowOf(app).getNextStartedService() != null) {
            // requests sent while opening
        }

        // Real touches through the window are used here instead of performClick.
        ChatInboxActivityTest.tap(dan.findViewById(R.id.center_layout));
        ChatInboxActivityTest.tap(forward.findViewById(R.id.next));
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals("com.contus.sendchat", send.getAction());
        // The server's uuid "u42" becomes the local part of a jid, so the message contains it
        // right after an opening quote and before an '@'.
        assertTrue(send.getStringExtra("message"), send.getStringExtra("message").contains("\"u42@"));
    }

    @Test
    public void aRecreatedPickerStillForwardsTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");
        // As starred messages open it; then the system recreates it, e.g. on rotation.
        ActivityController<ForwardMessageActivity> controller = Robolectric.buildActivity(ForwardMessageActivity.class,
                new Intent(app, ForwardMessageActivity.class)
                        .putStringArrayListExtra("chatmessage", new ArrayList<>(Collections.singletonList("m1")))).setup();
        shadowOf(getMainLooper()).idle();
        // recreate() replaces the activity as rotation would; controller.get() then returns the
        // new instance, so every lookup below goes through the controller.
        controller.recreate();
        shadowOf(getMainLooper()).idle();

        RecyclerView recents = controller.get().findViewById(R.id.view_list_contacts);
        ChatInboxActivityTest.tap(recents.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent chat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ANN, chat.getStringExtra("jid"));
        // The chat screen still receives the original message id list, which shows the extra
        // survived the recreation.
        assertEquals(Collections.singletonList("m1"), chat.getStringArrayListExtra("chatmessage"));
    }

    @Test
    public void forwardsToTheChatASearchLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");
        // Ann's newer chat is listed first until the search leaves only Bob's.
        ContactRosterHelper.insertTempRosterWithImage("bob@chat.test", "Bob", "");
        // Bob's recent entry gets a smaller time value than Ann's message, so Ann's row comes
        // first before the search.
        DataManager.contactManager.updateRecentOnMessage("m2", "1600000000000000", "bob@chat.test", 1);
        ActivityController<ForwardMessageActivity> controller = Robolectric.buildActivity(ForwardMessageActivity.class,
                new Intent(app, ForwardMessageActivity.class)
                        .putStringArrayListExtra("chatmessage", new ArrayList<>(Collections.singletonList("m1")))).setup();
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        // Tapping the search action expands the toolbar's SearchView before a query is set on it.
        ChatInboxActivityTest.tap(controller.get().findViewById(R.id.action_search));
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("bob", false);
        shadowOf(getMainLooper()).idle();

        RecyclerView recents = controller.get().findViewById(R.id.view_list_contacts);
        // After the search the first row is Bob's, so confirming forwards to him.
        ChatInboxActivityTest.tap(recents.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("bob@chat.test", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("jid"));
    }
}
