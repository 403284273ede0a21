/*
 * Robolectric tests that go from the new-group naming screen to member selection, with LocalServer
 * answering the user list request. The first test checks the intent that Done starts for group
 * creation. The second checks that a contact who blocked the user is marked in the list.
 */
package com.melmetra.fittr.chat.activity;

import static com.melmetra.fittr.chat.activity.ChatInboxActivityTest.ANN;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.talvotra.data.DataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new group's name leads to picking its members among the recent chats and the users the
 * server offers (with a search box in the toolbar); Done hands the picked ones to the group's
 * creation.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantSelectionActivityTest {

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void picksTheNewGroupsMembers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // A stored chat with ANN puts her among the recent chats, as the first contact in the
        // list.
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");

        CreateNewGroupActivity naming = Robolectric.buildActivity(CreateNewGroupActivity.class).setup().get();
        ((EditText) naming.findViewById(R.id.edit_new_group_name)).setText("Leg Day");
        // The name is typed before Create because it comes back as profile_name on the creation
        // intent.
        naming.findViewById(R.id.txt_create).performClick();
        Intent pick = shadowOf(naming).getNextStartedActivity();

        ParticipantSelectionActivity members = Robolectric.buildActivity(ParticipantSelectionActivity.class, pick).setup().get();
        // Waits for the user list request, so the list has been filled before a contact is picked.
        server.await("/v8/client/getforwarduserlist");
        // The shared helper picks the first contact and returns the intent that Done starts.
        Intent create = ChatInboxActivityTest.pickFirstContact(members);
        assertEquals(GroupCreationActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("Leg Day", create.getStringExtra("profile_name"));
        // The picked members travel as the username string list, and its first entry is Ann's jid.
        assertEquals(ANN, create.getStringArrayListExtra("username").get(0));
    }

    @Test
    public void aContactWhoBlockedTheUserIsMarkedBlocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");
        // Ann is marked as having blocked the user before the screen opens, and her row's status
        // line reflects this.
        DataManager.rosterManager.setBlockedMe(ANN, true);

        CreateNewGroupActivity naming = Robolectric.buildActivity(CreateNewGroupActivity.class).setup().get();
        ((EditText) naming.findViewById(R.id.edit_new_group_name)).setText("Leg Day");
        naming.findViewById(R.id.txt_create).performClick();
        ParticipantSelectionActivity members = Robolectric.buildActivity(ParticipantSelectionActivity.class,
                shadowOf(naming).getNextStartedActivity()).setup().get();
        server.await("/v8/client/getforwarduserlist");
        RecyclerView list = members.findViewById(R.id.view_contact_list);
        list.measure(0, 0);
        // Laying the list out at 1080x1920 creates its row views, so child 0 exists.
        list.layout(0, 0, 1080, 1920);

        TextView status = list.getChildAt(0).findViewById(R.id.text_user_status);
        // Ann's row shows its status line, visible and holding the blocked message.
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(app.getString(R.string.msg_contact_blocked), status.getText().toString());
    }
}
