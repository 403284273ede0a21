/*
 * Robolectric tests of the group info screen. Each test seeds the local chat store with a group,
 * its members and the signed-in user's identity, then opens the screen with the group's jid as its
 * roster_jid extra. The first test drives the leave flow: the confirmation dialog, the exit
 * request handed to ChatService, then ChatService running against a fake XMPP connection whose
 * result reply updates the still-open screen. The other two lay the window out at a fixed screen
 * size and check a member's options menu and the photo of a member who has blocked the user. Each
 * test turns the chat connection on itself, and tearDown turns it off again.
 */
package com.melmetra.fittr.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.misarel.newchat.ChatActivity;
import com.talvotra.chat.models.Contact;
import com.talvotra.data.DataManager;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.service.XmppTestConnection;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.xmpp.iq.GroupParticipantIQ;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Chat profile: a group's info screen, opened from the inbox's chat info, shows its
 * members; leaving the group is confirmed first and then asked of ChatService, and once the server
 * confirms it the screen offers to delete the group and no longer lists the user.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    /**
     * The group's jid: passed as roster_jid to open the screen, expected back as group_id in the
     * exit request, and used as the sender of the server's result.
     */
    private static final String GROUP = "legday@mix.chat.test";
    private static final String BEN = "ben@chat.test";
    /**
     * The signed-in user's jid, made of the username u7 and the domain chat.test stored in
     * preferences; saved as the second member, so the count reads 2 before leaving and 1 after.
     */
    private static final String ME = "u7@chat.test";

    /**
     * Runs after every test so the connected state set by connectChat(true) does not carry into
     * the next test.
     */
    @After
    public void tearDown() throws Exception {
        ChatInboxActivityTest.connectChat(false);
    }

    @Test
    public void groupInfoShowsMembersAndLeavesAfterConfirming() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The domain and username stored here combine into ME's jid, and they are stored before
        // the screen opens.
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        SharedPreferenceManager.instance.storeStringInPreference("username", "u7");
        ChatInboxActivityTest.connectChat(true);
        // Stored the way the chat core stores a group and the participants it fetched.
        Contact group = new Contact();
        group.setJid(GROUP);
        group.setNickName("Leg Day");
        group.setIsActiveType("live_contact");
        // Stored with the groupchat type, unlike the chat type used for a single contact in the
        // last test.
        DataManager.rosterManager.updateOrInsertContact(group, "groupchat");
        ContactRosterHelper.insertTempRosterWithName(BEN, "Ben");
        // Both members are saved before the screen opens, so its first load already counts 2.
        DataManager.groupUserManager.saveGroupUser(GROUP, BEN, "n", "1");
        DataManager.groupUserManager.saveGroupUser(GROUP, ME, "n", "2");

        // As the inbox opens a group's chat info.
        GroupDetailActivity info = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().setClassName(app.getPackageName(), GroupDetailActivity.class.getName())
                        .putExtra("roster_jid", GROUP)).setup().get();
        // The count label is the number, a space and a resource string, so 2 members reads as "2 "
        // plus the plural string; after leaving it becomes "1 " plus the singular one.
        assertEquals("2 " + app.getString(R.string.members),
                ((TextView) info.findViewById(R.id.text_participants_count)).getText().toString());
        // Each member has its row in the list.
        shadowOf(getMainLooper()).idle();
        // The list binds its rows on the main looper, so the looper is idled first; one child per
        // member gives 2.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.recycler_participants)).getChildCount());
        TextView leave = info.findViewById(R.id.txt_exitgroup);
        assertEquals(app.getString(R.string.leave_group), leave.getText().toString());
        // Drains every service request queued so far; without it, the checks below would read
        // those requests instead of the exit request, and the cancel check would fail.
        while (shadowOf(app).getNextStartedService() != null) {
            // requests sent while opening
        }

        leave.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must start no service; the looper is idled first so any posted work has
        // already run when this is checked.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedService());

        // Confirming this time must start ChatService with the exit action, the group's jid and
        // user_exit_group as the admin_exit_group extra.
        leave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent exit = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), exit.getComponent().getClassName());
        assertEquals("com.contus.group.exit.participant", exit.getAction());
        assertEquals(GROUP, exit.getStringExtra("group_id"));
        assertEquals("user_exit_group", exit.getStringExtra("admin_exit_group"));

        // The chat service asks the server, which confirms: the user is no longer listed nor offered to leave.
        XmppTestConnection server = new XmppTestConnection();
        // Installed before the service is built, so the service's outgoing stanzas go to this fake
        // connection.
        server.install();
        // Feeds the exit intent captured above to a real ChatService, as the system would when
        // starting it.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, exit).create().startCommand(0, 1);
        // Blocks until the service has sent the participant IQ; its stanza id is echoed in the
        // result so the reply matches that pending request.
        GroupParticipantIQ request = server.awaitSent(GroupParticipantIQ.class);
        server.receive("<iq type='result' id='" + request.getStanzaId() + "' from='" + GROUP + "' to='u7@chat.test/Mobile'/>");
        // Polls in 100 ms steps for up to 50 rounds, about 5 seconds, and stops as soon as the
        // leave label changes.
        for (int i = 0; i < 50 && leave.getText().toString().equals(app.getString(R.string.leave_group)); i++) {
            LocalServer.settle(100);
        }
        // Destroyed once the wait ends, whether or not the label changed, so the service does not
        // outlive the test.
        service.destroy();
        // The leave option has turned into delete, and the count drops from 2 to 1 with the user
        // gone.
        assertEquals(app.getString(R.string.action_delete_group), leave.getText().toString());
        assertEquals("1 " + app.getString(R.string.member),
                ((TextView) info.findViewById(R.id.text_participants_count)).getText().toString());
    }

    /**
     * Fixed at 360x640 dp at xxhdpi, a 3x density, so the window is 1080x1920 px and touches land
     * on real row positions.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMembersMessageOptionOpensTheirChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        SharedPreferenceManager.instance.storeStringInPreference("username", "u7");
        ChatInboxActivityTest.connectChat(true);
        Contact group = new Contact();
        group.setJid(GROUP);
        group.setNickName("Leg Day");
        group.setIsActiveType("live_contact");
        DataManager.rosterManager.updateOrInsertContact(group, "groupchat");
        ContactRosterHelper.insertTempRosterWithName(BEN, "Ben");
        DataManager.groupUserManager.saveGroupUser(GROUP, BEN, "n", "1");
        DataManager.groupUserManager.saveGroupUser(GROUP, ME, "n", "2");
        GroupDetailActivity info = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().setClassName(app.getPackageName(), GroupDetailActivity.class.getName())
                        .putExtra("roster_jid", GROUP)).setup().get();
        // Laying out the whole decor view gives the rows sizes and positions, which the touches
        // below need.
        View window = info.getWindow().getDecorView();
        LocalServer.layOut(window);

        // The user's own row comes first; taps closer than 300 ms to the screen's start are ignored.
        Thread.sleep(350);
        // Sent through the window as a real tap would be, so the row's own click handling runs and
        // opens the member's options dialog.
        LocalServer.touch(window, ((RecyclerView) info.findViewById(R.id.recycler_participants)).getChildAt(1));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first option is Message; its row is then touched through the dialog's own window.
        assertEquals("Message", menu.getListView().getAdapter().getItem(0));
        LocalServer.touch(menu.getWindow().getDecorView(), menu.getListView().getChildAt(0));
        // Idling the main looper for a second lets delayed posts run before the started activity
        // is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens on Ben's jid, passed as the jid extra.
        assertEquals(BEN, chat.getStringExtra("jid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMemberWhoBlockedTheUserShowsNoPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        SharedPreferenceManager.instance.storeStringInPreference("username", "u7");
        ChatInboxActivityTest.connectChat(true);
        Contact group = new Contact();
        group.setJid(GROUP);
        group.setNickName("Leg Day");
        group.setIsActiveType("live_contact");
        DataManager.rosterManager.updateOrInsertContact(group, "groupchat");
        // Ben has a photo but has blocked the user.
        File photo = new File(app.getCacheDir(), "ben.png");
        // A real 8x6 PNG is written, so the photo path points to a decodable image that would
        // become a BitmapDrawable if shown.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Contact ben = new Contact();
        ben.setJid(BEN);
        ben.setNickName("Ben");
        ben.setIsActiveType("live_contact");
        ben.setImage(photo.getAbsolutePath());
        // Ben is stored as a chat contact with that photo and then marked as having blocked the
        // user, both before the screen opens.
        DataManager.rosterManager.updateOrInsertContact(ben, "chat");
        DataManager.rosterManager.setBlockedMe(BEN, true);
        DataManager.groupUserManager.saveGroupUser(GROUP, BEN, "n", "1");
        DataManager.groupUserManager.saveGroupUser(GROUP, ME, "n", "2");
        GroupDetailActivity info = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().setClassName(app.getPackageName(), GroupDetailActivity.class.getName())
                        .putExtra("roster_jid", GROUP)).setup().get();
        LocalServer.layOut(info.getWindow().getDecorView());
        // Gives any image loading 1.5 s to finish before the photo view is inspected.
        LocalServer.settle(1500);

        // Child 1 is Ben's row, since the user's own row comes first.
        ImageView picture = ((RecyclerView) info.findViewById(R.id.recycler_participants)).getChildAt(1)
                .findViewById(R.id.image_participant_picture);
        // Passes when the view holds anything but a BitmapDrawable, including no drawable at all.
        assertFalse("blocker's photo shown", picture.getDrawable() instanceof BitmapDrawable);
    }
}
