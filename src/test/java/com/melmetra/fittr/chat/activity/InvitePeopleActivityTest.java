/*
 * Robolectric tests of the invitation screens against LocalServer, which answers each path with a
 * canned JSON reply and records the calls that tests wait on. The first test reaches the invite
 * screen from the inbox's options sheet, checks the listed user and the invite sheet's message
 * check, and reads the sent request body. The second accepts a received invite and reads the
 * stored ChatUser back from Realm.
 */
package com.melmetra.fittr.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.model.ChatUser;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "Invite people" (from the inbox's options sheet) lists the users the server offers for
 * a chat; inviting one asks for a message (an empty one is refused) and sends the invitation with it.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitePeopleActivityTest {

    /**
     * Replies must be registered before a screen asks for them; await returns the recorded call,
     * whose body the tests parse as JSON.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void invitesAUserWithAMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // One user on the first page; the later pages the list asks for while it fills are empty.
        server.reply("/v8/client/getchatusers/", "{\"status\":1,\"result\":{\"data\":{\"message\":\"\",\"users\":[]}}}");
        server.reply("/v8/client/getchatusers/1", "{\"status\":1,\"result\":{\"data\":{\"message\":\"\",\"users\":["
                + "{\"id\":\"21\",\"uuid\":\"u21\",\"name\":\"Ben\",\"is_invitation_sent\":0,\"chat_request_accepted\":0}]}}}");

        // From the inbox: options, then "Invite people" on the sheet.
        ChatInboxActivity inbox = Robolectric.buildActivity(ChatInboxActivity.class,
                new Intent(app, ChatInboxActivity.class)).setup().get();
        // Opening the options menu shows a dialog, and the short settle lets it appear before its
        // invite row is clicked.
        shadowOf(inbox).clickMenuItem(R.id.action_options);
        LocalServer.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtInvite).performClick();
        Intent invitePeople = shadowOf(inbox).getNextStartedActivity();
        assertEquals(InvitePeopleActivity.class.getName(), invitePeople.getComponent().getClassName());

        // Robolectric only records the started intent, so the invite screen is built from it by
        // hand.
        InvitePeopleActivity activity = Robolectric.buildActivity(InvitePeopleActivity.class, invitePeople).setup().get();
        // Waiting for the page-1 request shows the list has asked for its users, and the settle
        // lets the reply be bound.
        assertNotNull(server.await("/v8/client/getchatusers/1"));
        LocalServer.settle(300);

        RecyclerView list = activity.findViewById(R.id.rv_invite_people);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its row views;
        // without this, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Ben", ((TextView) list.getChildAt(0).findViewById(R.id.profile_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_invite).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.invite_button).performClick();
        // An empty message shows the error toast and leaves the sheet open.
        assertEquals(app.getString(R.string.chat_invitation_empty_message_error), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.et_message)).setText(" Hi Ben ");
        // Typed with surrounding spaces, the message reaches the server trimmed, and invitee_id
        // carries the user's id 21 rather than the uuid.
        sheet.findViewById(R.id.invite_button).performClick();
        LocalServer.Call invite = server.await("/v8/client/sendchatinvite");
        JSONObject body = new JSONObject(invite.body);
        assertEquals("21", body.getString("invitee_id"));
        assertEquals("Hi Ben", body.getString("invitation_msg"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void acceptingAReceivedInviteStoresTheChatUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Two chained replies: the received invites list holding Cara, and the answer to
        // accepting.
        server.reply("/v8/client/receivedchatinvites", "{\"status\":1,\"result\":{\"data\":{\"message\":\"\",\"requests\":["
                + "{\"user_id\":\"31\",\"uuid\":\"u31\",\"username\":\"cara\",\"name\":\"Cara\",\"profile_picture\":\"\"}]}}}")
                .reply("/v8/client/acceptchatinvite", "{\"status\":1,\"message\":\"Accepted\"}");
        RequestPeopleActivity activity = Robolectric.buildActivity(RequestPeopleActivity.class,
                new Intent(app, RequestPeopleActivity.class)).setup().get();
        assertNotNull(server.await("/v8/client/receivedchatinvites"));
        View window = activity.getWindow().getDecorView();
        LocalServer.layOut(window);

        // Finds the visible Accept button and taps it through the window.
        LocalServer.touch(window, LocalServer.find(window, v -> v instanceof Button && v.isShown()
                && app.getString(R.string.accept).equals(((Button) v).getText().toString())));
        LocalServer.Call accept = server.await("/v8/client/acceptchatinvite");
        // Here invitee_id is the requester's user_id, 31.
        assertEquals("31", new JSONObject(accept.body).getString("invitee_id"));
        // After a settle, the accepted user is stored in Realm under id 31 with chat request
        // accepted set to 1; the try block closes the Realm instance.
        LocalServer.settle(300);
        try (Realm realm = Realm.getDefaultInstance()) {
            ChatUser cara = realm.where(ChatUser.class).equalTo("id", "31").findFirst();
            assertNotNull(cara);
            assertEquals(1, cara.getChatRequestAccepted());
        }
    }
}
