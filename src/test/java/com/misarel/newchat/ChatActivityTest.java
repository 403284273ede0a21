/*
 * Exercises ChatActivity against the real chat store and a test chat connection. Before each test,
 * the user signs in, the chat core connects, and one message "hello" (mid m1) with the contact ANN
 * is stored. The chat then opens with the extras the inbox uses, the test waits until "hello"
 * shows, and the services started so far are dropped. Tests share the controller, activity and
 * list fields; a test that opens another screen reassigns them, so the helpers then read the new
 * one. Results are read from the list rows, the started service and activity intents, and the
 * DataManager stores, which many tests poll because the screen writes them in the background.
 */
package com.misarel.newchat;

import static com.melmetra.fittr.chat.activity.ChatInboxActivityTest.ANN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.chat.activity.ChatInboxActivityTest;
import com.misarel.R;
import com.misarel.activities.ImageViewActivity;
import com.misarel.call.WebRtcCallService;
import com.misarel.mediagallery.MediaPreviewActivity;
import com.misarel.utils.CallStateManager;
import com.talvotra.data.DataManager;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.permissions.PermissionHandler;
import com.talvotra.permissions.PermissionMessageFactory;
import com.sun.net.httpserver.HttpServer;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.service.MediaService;
import com.talvotra.service.XmppTestConnection;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.xmpp.iq.GroupParticipantIQ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation opened from the inbox (or from a forward screen, which
 * sends the forwarded messages into it) shows the stored messages and those
 * that come while it is open; a typed text or a gallery picture is handed to the chat core to send,
 * a text left unsent is there again when the chat is reopened, paging back from a time loads the messages before it,
 * an empty box sends nothing; a video is copied into the chat's sent-video folder first, and a picked video's preview keeps it and its count across a
 * rotation. Its toolbar calls the user, opens their profile and clears the chat;
 * a long-pressed message is starred, copied, forwarded or deleted. A group's rows name who wrote
 * them, and a member who left is noticed in it; after one's own exit it says so instead of offering
 * its message box and calls; a tapped received picture is fetched and opens in the picture viewer. The chat on screen is
 * read: its unread count cleared and its sender told the messages were seen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private Application app;
    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;
    private RecyclerView list;

    private List<String> shownTexts() {
        // Forces a measure and layout pass at a fixed 1080x1920 so the children reflect the
        // adapter's current data; only rows that fit in that area are read, in list order.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text_chat_message)).getText().toString());
        }
        return texts;
    }

    /** Lets the screen's background load reach the list until it shows the text (5 s at most). */
    private boolean shows(String text) throws InterruptedException {
        // Up to 50 rounds of a 100 ms settle, about 5 s, then a final check, so a miss returns
        // false and the caller's assert can print the rows.
        for (int i = 0; i < 50 && !shownTexts().contains(text); i++) {
            LocalServer.settle(100);
        }
        return shownTexts().contains(text);
    }

    /**
     * Polls the undeleted messages of the ANN chat 50 times at 100 ms for a body equal to the
     * text; rows without a body are skipped. It gives null after about 5 s.
     */
    private static Message storedMessage(String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (Message m : DataManager.blockManager.getUndeletedMessagesForChat(ANN)) {
                if (m.getMsgBody() != null && text.equals(m.getMsgBody().getMessage())) {
                    return m;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private void drainStartedServices() {
        // Each getNextStartedService call removes one intent from the shadow's queue, so the empty
        // loop body runs until the queue is empty.
        while (shadowOf(app).getNextStartedService() != null) {
            // requests the screen sent before
        }
    }

    @Before
    public void openChatWithAnn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The call state is per process: a new process starts with no call, whatever call an earlier test left open.
        CallStateManager.resetCallState();
        LocalServer.signIn(app, "7", "token-7");
        // Connected before the screen opens, so the screen sees an online chat core.
        ChatInboxActivityTest.connectChat(true);
        // Stored before the screen is built, so its first load already contains "hello".
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");
        // The intent the inbox builds for a tapped chat.
        controller = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("jid", ANN).putExtra("chat_type", "chat")).setup();
        chat = controller.get();
        list = chat.findViewById(R.id.view_chat_list);
        // The failure message is the list of shown texts.
        assertTrue(shownTexts().toString(), shows("hello"));
        // Dropping the services the opening started means each test's getNextStartedService sees
        // only what that test caused.
        drainStartedServices();
    }

    @After
    public void tearDown() throws Exception {
        // Disconnects so the next test starts from an unconnected chat core.
        ChatInboxActivityTest.connectChat(false);
    }

    @Test
    public void chatShowsMessagesAsTheyComeAndSendsTypedText() throws Exception {
        EditText box = chat.findViewById(R.id.edit_chat_msg);
        // A box of spaces only counts as empty: sending starts no service.
        box.setText("   ");
        chat.findViewById(R.id.image_chat_send).performClick();
        assertNull(shadowOf(app).getNextStartedService());

        box.setText("see you at 6");
        chat.findViewById(R.id.image_chat_send).performClick();
        // The typed text goes to ChatService with the send-chat action.
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), send.getComponent().getClassName());
        assertEquals("com.contus.sendchat", send.getAction());
        // The box is cleared and the row shown at once, without waiting for the service.
        assertEquals("", box.getText().toString());
        assertTrue(shownTexts().contains("see you at 6"));
        // The stored copy is marked as sent by the user.
        Message sent = storedMessage("see you at 6");
        assertEquals(Boolean.TRUE, sent.getIsSender());
        // The intent's "message" extra contains the stored row's mid, which ties the queued send
        // to that row.
        assertTrue(send.getStringExtra("message").contains(sent.getMid()));

        // A message from Ann arrives while the chat is open: the chat core stores it and announces it.
        ChatInboxActivityTest.storeChatWithAnn("m2", "on my way");
        // The incoming message is read back from the store and sent as Gson JSON, which is the
        // form the message callback broadcast carries.
        Message reply = DataManager.blockManager.getMessageByMid("m2");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.contus.msgcallback")
                .putExtra("message", Utils.getGSONInstance().toJson(reply)));
        assertTrue(shows("on my way"));
    }

    @Test
    public void chatOnScreenIsReadAndItsSenderToldSo() throws Exception {
        // Opening the chat read Ann's "hello"; the chat is left (its screen gone), and her next message
        // is unread until the chat is on screen again.
        chat.getViewModelStore().clear();
        ChatInboxActivityTest.storeChatWithAnn("m2", "on my way");
        // One unread message before the chat is on screen again.
        assertEquals(1, DataManager.contactManager.getRecentByJid(ANN).getUnReadCount());
        Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("jid", ANN).putExtra("chat_type", "chat")).setup();
        // Opening the chat sets the unread count to 0 during setup.
        assertEquals(0, DataManager.contactManager.getRecentByJid(ANN).getUnReadCount());
        Intent seen = null;
        // Up to 50 rounds: each settles, drains every started service, and keeps the last
        // seen-receipt intent; the other intents are ignored.
        for (int i = 0; i < 50 && seen == null; i++) {
            LocalServer.settle(100);
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                seen = "com.contus.sendseen".equals(s.getAction()) ? s : seen;
            }
        }
        // The receipt names the message that was unread, m2, and the chat it belongs to.
        assertEquals("m2", seen.getStringExtra("messageId"));
        assertEquals(ANN, seen.getStringExtra("roster_jid"));
    }

    @Test
    public void sendsAPictureFromTheGallery() throws Exception {
        chat.findViewById(R.id.image_chat_picture).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture button asks the gallery for images only.
        assertEquals("image/*", pick.getType());

        File picture = new File(app.getCacheDir(), "run.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Three bytes stand in as the file content; the check is that the file is copied and
            // sent, not that it decodes.
            out.write(new byte[]{1, 2, 3});
        }
        // receiveResult hands the gallery's answer to the screen's result handler, as returning
        // from the picker would.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The row is shown at once with the photo label, before the send finishes.
        assertTrue(shownTexts().contains(app.getString(R.string.photo)));
        Message sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            for (Message m : DataManager.blockManager.getUndeletedMessagesForChat(ANN)) {
                // Any image-type message in the chat matches, and the last one found wins.
                sent = "image".equals(m.getMsgType()) ? m : sent;
            }
            Thread.sleep(100);
        }
        // The sent message points at a local file that exists on disk.
        assertTrue(new File(sent.getMsgBody().getMedia().getLocalPath()).exists());
    }

    @Test
    public void firstVideoFromTheGalleryIsCopiedAndSent() throws Exception {
        // As the chat sign-in stores the chat's video limit (seconds).
        SharedPreferenceManager.instance.storeStringInPreference("videoLimit", "60");
        // The manifest's file provider, which hands out the picked file.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager().getProviderInfo(
                new ComponentName(app, FileProvider.class), PackageManager.GET_META_DATA));
        // Three bytes, so the length check at the end can tell the copy is this file.
        File video = new File(app.getCacheDir(), "run.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{4, 5, 6});
        }
        // The authority must match the manifest provider, package name plus ".fileprovider", for
        // the URI to resolve.
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", video);
        // A duration of 5000 ms, that is 5 s, is registered for this exact data source, which is
        // under the stored 60 s limit, so the video is accepted.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, picked),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        chat.findViewById(R.id.image_chat_picture).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));
        Message sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            LocalServer.settle(100);
            for (Message m : DataManager.blockManager.getUndeletedMessagesForChat(ANN)) {
                sent = "video".equals(m.getMsgType()) ? m : sent;
            }
        }
        // The file the message points at holds the picked video's 3 bytes, so the copy kept its
        // whole content.
        assertEquals(3, new File(sent.getMsgBody().getMedia().getLocalPath()).length());
    }

    @Test
    public void sharedPictureNamedWithAFolderIsCopiedIntoTheCacheOnly() throws Exception {
        // A provider may report a display name that names a folder; the copy stays in the cache.
        Uri picked = Uri.parse("content://com.example.photos/run");
        // The cursor answers every column with "../run.jpg" and moveToFirst with true, so any
        // display-name lookup on this URI gets that value.
        shadowOf(chat.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return "../run.jpg";
            }

            @Override
            public void close() {
            }
        });
        // The picked content is three bytes, read through the resolver.
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        chat.findViewById(R.id.image_chat_picture).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));
        assertTrue(new File(app.getCacheDir(), "run.jpg").exists());
        // Joined as a path, "../run.jpg" would resolve into the cache's parent; the copy must
        // exist as run.jpg in the cache and must not exist in the parent.
        assertFalse(new File(app.getCacheDir().getParentFile(), "run.jpg").exists());
    }

    @Test
    public void previewOfAPickedVideoStillShowsItAndItsCountAfterARotation() throws Exception {
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{4, 5, 6});
        }
        // The preview gets the video as a file Uri under "file_path".
        ActivityController<MediaPreviewActivity> preview = Robolectric.buildActivity(MediaPreviewActivity.class,
                new Intent(app, MediaPreviewActivity.class).putExtra("file_path", Uri.fromFile(video))).setup();
        // recreate() tears the activity down and builds it again, as a rotation does, so the
        // picked file must survive in saved or retained state.
        preview.recreate();
        // Runs the posted work of the rebuilt screen before reading its views.
        shadowOf(Looper.getMainLooper()).idle();
        // The play control marks the page as a video page.
        assertEquals(View.VISIBLE, preview.get().findViewById(R.id.play).getVisibility());
        // The count is read from the same page that holds the play control.
        View page = (View) preview.get().findViewById(R.id.play).getParent();
        assertEquals("1/1", ((TextView) page.findViewById(R.id.filesCount)).getText().toString());
    }

    @Test
    public void toolbarCallsOpensProfileAndClearsTheChat() throws Exception {
        // Granted ahead so the call starts directly instead of asking for permissions first.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        shadowOf(chat).clickMenuItem(R.id.action_audio_call);
        Intent call = shadowOf(app).getNextStartedService();
        assertEquals(WebRtcCallService.class.getName(), call.getComponent().getClassName());
        // WebRtcCallService is told to place an audio call to the chat's contact.
        assertEquals("MAKE_CALL", call.getStringExtra("extra_action"));
        assertEquals("audio", call.getStringExtra("extra_call_type"));
        assertEquals(ANN, call.getStringExtra("caller_id"));

        shadowOf(chat).clickMenuItem(R.id.action_info);
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.melmetra.fittr.profile.activity.ProfileActivity", profile.getComponent().getClassName());
        // The profile screen gets the contact's uuid under "profile_uuid".
        assertEquals("ann", profile.getStringExtra("profile_uuid"));

        shadowOf(chat).clickMenuItem(R.id.action_clear_chat);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rows go at once, while the store is cleared in the background, hence the polling
        // loop below.
        assertFalse(shownTexts().contains("hello"));
        assertEquals("com.contus.clear.messages", shadowOf(app).getNextStartedService().getAction());
        for (int i = 0; i < 50 && !DataManager.blockManager.getUndeletedMessagesForChat(ANN).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(DataManager.blockManager.getUndeletedMessagesForChat(ANN).isEmpty());
    }

    @Test
    public void permissionsAskedOneByOneReportTheSystemsAnswers() {
        String[] outcome = new String[1];
        // The one-slot array lets the anonymous listener record which callback ran.
        chat.requestPermissionsWithCallback(PermissionMessageFactory.buildPermissionInfos(chat), new PermissionHandler.PermissionListener() {
            @Override public void onAllGranted() { outcome[0] = "granted"; }
            @Override public void onDenied() { outcome[0] = "denied"; }
        });
        // Permissions are asked one at a time, and the first request uses code 229.
        assertEquals(229, shadowOf(chat).getLastRequestedPermission().requestCode);
        chat.onRequestPermissionsResult(229, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        // Granting at 229 moves on to the next permission with code 230.
        assertEquals(230, shadowOf(chat).getLastRequestedPermission().requestCode);
        chat.onRequestPermissionsResult(230, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        // Denying at 230 ends the chain with onDenied, even though the first was granted.
        assertEquals("denied", outcome[0]);
    }

    @Test
    public void longPressedMessageIsStarredCopiedForwardedAndDeleted() throws Exception {
        // A long press starts the action mode whose menu carries the message actions.
        list.getChildAt(shownTexts().indexOf("hello")).performLongClick();
        chat.actionMode.getMenu().performIdentifierAction(R.id.action_favourite, 0);
        // A starred row shows a star before its text, "★ hello", so later lookups use that text.
        assertTrue(shows("\u2605 hello"));
        // The favourite flag reaches the store in the background and is polled for up to 5 s.
        for (int i = 0; i < 50 && !DataManager.blockManager.getMessageByMid("m1").getFavourite(); i++) {
            LocalServer.settle(100);
        }
        assertTrue(DataManager.blockManager.getMessageByMid("m1").getFavourite());

        // Each action follows a fresh long press so the row is selected again.
        list.getChildAt(shownTexts().indexOf("\u2605 hello")).performLongClick();
        // A starred message offers unfavourite.
        assertTrue(chat.actionMode.getMenu().findItem(R.id.action_unfavourite).isVisible());
        chat.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);
        // The clipboard gets the message body without the star shown on the row.
        assertEquals("hello", ((ClipboardManager) app.getSystemService(ClipboardManager.class))
                .getPrimaryClip().getItemAt(0).getText().toString());

        list.getChildAt(shownTexts().indexOf("\u2605 hello")).performLongClick();
        chat.actionMode.getMenu().performIdentifierAction(R.id.action_forward, 0);
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.melmetra.fittr.chat.activity.ForwardMediaAct", forward.getComponent().getClassName());
        // The forward screen gets the selected mids as a string list.
        assertEquals(Collections.singletonList("m1"), forward.getStringArrayListExtra("chatmessage"));

        list.getChildAt(shownTexts().indexOf("\u2605 hello")).performLongClick();
        chat.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertFalse(shownTexts().contains("\u2605 hello"));
        // Deleting closes the action mode, so the field is null again.
        assertNull(chat.actionMode);
        assertTrue(DataManager.blockManager.getUndeletedMessagesForChat(ANN).isEmpty());
    }

    @Test
    public void groupRowsNameWhoWroteThem() throws Exception {
        String group = "legday@mix.chat.test";
        // Gives the sender's address a roster name, the name the row should show.
        ContactRosterHelper.insertTempRosterWithName("ben@chat.test", "Ben");
        // Built as the chat core stores a received group message: received status, not sent by the
        // user, with a group sender.
        Message message = new Message("g1");
        message.setChatUser(group);
        message.setChatType("groupchat");
        message.setMsgType("text");
        message.setMsgTime("1700000000000000");
        message.setIsSender(false);
        message.setStatus("R");
        message.setGroupChatSender("ben@chat.test");
        message.setMsgBody(new MessageDetail("g1", "squats at 6", "text", ""));
        DataManager.blockManager.insertMessage(message);
        // The new screen replaces the chat and list fields, so shownTexts and shows read the group
        // chat.
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("jid", group).putExtra("chat_type", "groupchat")).setup().get();
        list = chat.findViewById(R.id.view_chat_list);
        assertTrue(shows("squats at 6"));
        TextView sender = list.getChildAt(shownTexts().indexOf("squats at 6")).findViewById(R.id.view_sender_name);
        assertEquals("Ben", sender.getText().toString());
        // isShown also requires every parent to be visible, not just the name view.
        assertTrue(sender.isShown());
    }

    @Test
    public void memberWhoLeftIsNoticedInTheOpenGroupChat() throws Exception {
        String group = "legday@mix.chat.test";
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("jid", group).putExtra("chat_type", "groupchat")).setup().get();
        list = chat.findViewById(R.id.view_chat_list);
        // Listening from half a second on, the chat hears from the chat core that Frank left: it stored his notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The notice is stored first, since the broadcast only announces a message that is already
        // in the store.
        Message notice = Utils.getNotificationMessage("n1", group, "Frank left the group", null);
        DataManager.blockManager.insertMessage(notice);
        // The removal callback carries the group's jid and the notice as Gson JSON.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.contus.remove.user.removed.callback")
                .putExtra("group_id", group).putExtra("message", Utils.getGSONInstance().toJson(notice)));
        assertTrue(shownTexts().toString(), shows("Frank left the group"));
    }

    @Test
    public void afterOwnExitTheGroupChatSaysTheUserIsNoLongerInIt() throws Exception {
        String group = "legday@mix.chat.test";
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        SharedPreferenceManager.instance.storeStringInPreference("username", "u7");
        DataManager.groupUserManager.saveGroupUser(group, "ben@chat.test", "n", "1");
        DataManager.groupUserManager.saveGroupUser(group, "u7@chat.test", "n", "2");
        controller = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("jid", group).putExtra("chat_type", "groupchat")).setup();
        chat = controller.get();
        // While still a member, the message box is shown.
        assertTrue(chat.findViewById(R.id.edit_chat_msg).isShown());
        // Behind the group's info screen, which asks the chat service to leave (GroupDetailActivityTest); the server confirms.
        controller.pause().stop();
        XmppTestConnection server = new XmppTestConnection();
        // Installed before the service starts, so the exit request goes to this test connection.
        server.install();
        // The exit is started on ChatService directly, with the same action and extras the info
        // screen sends.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, new Intent(app, ChatService.class)
                .setAction("com.contus.group.exit.participant").putExtra("group_id", group)
                .putExtra("admin_exit_group", "user_exit_group")).create().startCommand(0, 1);
        // Waits for the participant request the service sends, so its stanza id can be echoed.
        GroupParticipantIQ request = server.awaitSent(GroupParticipantIQ.class);
        // A result with the same id lets the service pair the reply with its request.
        server.receive("<iq type='result' id='" + request.getStanzaId() + "' from='" + group + "' to='u7@chat.test/Mobile'/>");
        // Polls up to 5 s until the user's own membership is removed from the store.
        for (int i = 0; i < 50 && DataManager.groupUserManager.hasGroupUser(group, "u7@chat.test"); i++) {
            LocalServer.settle(100);
        }
        service.destroy();
        // Back in front after the exit, the screen shows the not-a-participant text in place of
        // the message box.
        controller.restart().resume();
        assertFalse(chat.findViewById(R.id.edit_chat_msg).isShown());
        assertTrue(chat.findViewById(R.id.text_not_participant).isShown());
        // Dropped so the final assert sees only what the call attempt starts.
        drainStartedServices();
        shadowOf(chat).clickMenuItem(R.id.action_audio_call);
        // A call from a group the user left shows a toast and starts no call service.
        assertEquals(app.getString(R.string.audio_call_not_participant), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void textLeftUnsentIsThereWhenTheChatIsOpenedAgain() throws Exception {
        ((EditText) chat.findViewById(R.id.edit_chat_msg)).setText("see you at 6");
        // Leaving with back while text is in the box is what keeps it as a draft.
        chat.onBackPressed();
        controller.pause().stop().destroy();
        // Reopened with the same intent, so it is the same chat and the draft can be found again.
        chat = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        assertEquals("see you at 6", ((EditText) chat.findViewById(R.id.edit_chat_msg)).getText().toString());
    }

    @Test
    public void pagingBackFromATimeLoadsTheMessagesBeforeIt() {
        // m1, stored in setup, is the first message returned as older than the given time.
        assertEquals("m1", chat.chatState.getMessagesBefore(ANN, "1700000000000001").get(0).getMid());
    }

    @Test
    public void tappedReceivedPictureIsFetchedAndOpens() throws Exception {
        // The chat REST server (string api_domain) hands out the picture.
        HttpServer media = LocalServer.chatServer("asha", new byte[] {1, 2, 3});
        try {
            // As the chat core stores a picture Ann sent: not fetched yet.
            Message picture = new Message("p1");
            picture.setChatUser(ANN);
            picture.setChatType("chat");
            picture.setMsgType("image");
            picture.setMsgTime("1700000000000001");
            picture.setIsSender(false);
            picture.setStatus("R");
            MessageDetail detail = new MessageDetail("p1", "", "image", "");
            MediaDetail file = new MediaDetail("p1");
            file.setLocalPath("");
            file.setFileUrl("p1.jpg");
            file.setFileName("p1.jpg");
            file.setFileSize("3");
            detail.setMedia(file);
            picture.setMsgBody(detail);
            DataManager.blockManager.insertMessage(picture);
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.contus.msgcallback")
                    .putExtra("message", Utils.getGSONInstance().toJson(picture)));
            // The picture's row shows the photo label instead of a text.
            assertTrue(shows(app.getString(R.string.photo)));
            // Dropped so the tap's download request is the next started service.
            drainStartedServices();
            int row = shownTexts().indexOf(app.getString(R.string.photo));
            // A fresh layout and idle give the row its bounds before the tap.
            list.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();

            ChatInboxActivityTest.tap(list.getChildAt(row));
            // A tap on a picture not yet fetched asks the media service to download it.
            Intent download = shadowOf(app).getNextStartedService();
            assertEquals("com.misarel.service.action.ACTION_DOWNLOAD_MEDIA", download.getAction());
            // The media service is run here with that intent, so the download actually happens.
            Robolectric.buildService(MediaService.class, download).create().startCommand(0, 1);
            Intent viewer = null;
            for (int i = 0; i < 50 && viewer == null; i++) {
                LocalServer.settle(100);
                // After the download, the picture viewer is started; this is polled for up to 5 s.
                viewer = shadowOf(chat).getNextStartedActivity();
            }
            assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
            // The viewer gets the path of the downloaded file, which exists on disk.
            assertTrue(new File(viewer.getStringExtra("url")).exists());
        } finally {
            // Stopped in finally so the server's port is freed even when an assert fails.
            media.stop(0);
        }
    }

    @Test
    public void messagesForwardedFromAnotherChatAreSentIntoThisOne() throws Exception {
        // As the forward screen opens the chat picked to forward Ann's message into.
        Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("jid", "ben@chat.test").putExtra("chat_type", "chat").putExtra("from_forward", true)
                .putStringArrayListExtra("chatmessage", new ArrayList<>(Collections.singletonList("m1")))).setup();
        // With from_forward set, opening the chat sends the forwarded messages at once, so the
        // first started service is the send.
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals("com.contus.sendchat", send.getAction());
        assertTrue(send.getStringExtra("message").contains("ben@chat.test"));
        // The sent JSON names this chat's jid and carries m1's body "hello".
        assertTrue(send.getStringExtra("message").contains("hello"));
    }
}
