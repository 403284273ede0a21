/*
 * Robolectric tests drive the chat inbox and the screens it leads to against the chat database and
 * a local server rule. Most tests sign in, seed one chat with Ann through DataManager, build an
 * activity with a Robolectric controller and lay out its RecyclerView by hand so rows exist. They
 * then click, long-press or tap rows and menu items and assert on started intents, stored roster
 * and recent-chat state, dialogs and toasts. Many steps finish asynchronously, so tests poll in
 * bounded loops or call LocalServer.settle before asserting. The static helpers here are also used
 * by the other test classes in this package.
 */
package com.melmetra.fittr.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.DialogInterface;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.misarel.R;
import com.misarel.activities.CreateGroupActivity;
import com.misarel.activities.NewBroadcastActivity;
import com.misarel.activities.SelectionActivity;
import com.misarel.newchat.ChatActivity;
import com.misarel.userprofile.UserProfileActivity;
import com.sun.net.httpserver.HttpServer;
import com.talvotra.data.DataManager;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.worker.FetchRecentChatsWorker;
import com.talvotra.utils.SharedPreferenceManager;

import org.junit.Rule;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Home's chat icon opens the chat inbox, which lists the recent chats of the chat database;
 * a tap on one opens its conversation; the restore screen's fetch starts. A long press
 * selects a chat to mute, open its info, delete or mark unread. The contact profile mutes the chat.
 * The inbox's menu starts a broadcast list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxActivityTest {

    /**
     * JUnit applies this rule around every test in the class; the tests here use its static
     * helpers such as signIn, settle and chatServer.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Ann's jid, used as the chat user, the roster jid and the expected extra; ForwardMediaActTest
     * imports it statically.
     */
    public static final String ANN = "ann@chat.test";

    /** Stores a message from Ann and its recent chat the way the chat core stores a received one. */
    public static void storeChatWithAnn(String mid, String text) throws InterruptedException {
        // The roster entry is stored first, so the inbox row can show the name "Ann" that the
        // first test checks.
        ContactRosterHelper.insertTempRosterWithImage(ANN, "Ann", "");
        Message message = new Message(mid);
        message.setChatUser(ANN);
        message.setChatType("chat");
        message.setMsgType("text");
        message.setMsgTime("1700000000000000");
        // Marked as not sent by the user, so the message counts as received.
        message.setIsSender(false);
        message.setStatus("R");
        message.setMsgBody(new MessageDetail(mid, text, "text", ""));
        DataManager.blockManager.insertMessage(message);
        // The last argument 1 gives the recent chat one unread message; the inbox row shows it as
        // the "1" badge.
        DataManager.contactManager.updateRecentOnMessage(mid, message.getMsgTime(), ANN, 1);
        // Polls at most 50 times, 100 ms apart (about 5 s), until the message can be read back. It
        // returns without failing if the message never appears, so a later assertion reports the
        // problem.
        for (int i = 0; i < 50 && DataManager.blockManager.getMessageByMid(mid) == null; i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Installs (or removes) the chat core's test connection, com.talvotra.service.XmppTestConnection:
     * counts as signed in to XMPP and keeps the stanzas handed to it; connecting also puts the device online.
     */
    public static void connectChat(boolean connect) throws Exception {
        if (connect) {
            // A chat connection exists only while the device is online.
            Context app = RuntimeEnvironment.getApplication();
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            // A shadow NetworkCapabilities with the internet capability is bound to the active
            // network, so any connectivity check sees the device as online.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        // The class, its install and uninstall methods and its constructor are reached by
        // reflection with setAccessible, so they can be called even if they are not public.
        Class<?> type = Class.forName("com.talvotra.service.XmppTestConnection");
        Method method = type.getDeclaredMethod(connect ? "install" : "uninstall");
        method.setAccessible(true);
        // install is called on a fresh instance. uninstall is called with a null receiver, which
        // reflection allows only for a static method. Disconnecting leaves the network
        // capabilities as they were.
        if (connect) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            method.invoke(constructor.newInstance());
        } else {
            method.invoke(null);
        }
    }

    /** A finger's tap at the middle of the view, through the window that shows it. */
    public static void tap(View view) {
        // getLocationInWindow gives the view's top-left corner in window coordinates. For example,
        // a view at (100, 200) that is 80 wide and 40 tall is tapped at (140, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go to the root view, so they pass through normal hit-testing, unlike
        // performClick. The view must therefore be laid out and on screen. The up event follows 50
        // ms after the down, well under the long-press timeout, so it reads as a tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The main looper is idled because a view runs its click handling from a posted message
        // after ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inboxListsRecentChatsAndOpensTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        storeChatWithAnn("m1", "hello");

        // setup() runs the activity through create, start, resume and the first layout; the settle
        // gives the recent-chat load time to deliver.
        ActivityController<ChatInboxActivity> controller =
                Robolectric.buildActivity(ChatInboxActivity.class, new Intent(app, ChatInboxActivity.class)).setup();
        LocalServer.settle(300);
        ChatInboxActivity inbox = controller.get();

        RecyclerView list = inbox.findViewById(R.id.view_list_recent);
        assertEquals(1, list.getAdapter().getItemCount());
        // Robolectric does not lay out a RecyclerView on its own. Without this measure and layout
        // it has no child rows, and getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.text_chat_name);
        assertEquals("Ann", name.getText().toString());
        // The row shows the last message, its time and the unread count.
        assertEquals("hello", ((TextView) list.getChildAt(0).findViewById(R.id.text_chat_message)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.text_chat_time)).getText().length() > 0);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.text_unseen_count)).getText().toString());

        list.getChildAt(0).performClick();
        // getNextStartedActivity returns the oldest intent not yet consumed and removes it.
        Intent chat = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ANN, chat.getStringExtra("jid"));
        assertEquals("chat", chat.getStringExtra("chat_type"));

        // Back from the chat, which read it: the row no longer counts it unread.
        controller.pause().stop();
        DataManager.contactManager.markChatAsRead(ANN);
        controller.restart().start().resume();
        LocalServer.settle(300);
        // The rows are laid out again so they are rebound to the reloaded data before the badge is
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.text_unseen_count).getVisibility());
    }

    @Test
    public void homeChatIconOpensTheInbox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // As the chat sign-in stores the chat user once the chat's messages were fetched.
        SharedPreferenceManager.instance.storeStringInPreference("username", "u7");
        // The fetch is recorded as complete here. The restore test below leaves it false, and
        // there the chat icon leads to the restore screen instead of the inbox.
        SharedPreferenceManager.instance.storeBooleanInPreference("is_chat_message_fetch_completed", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Home's views come from the app's own R class, while the chat screens use the chat
        // module's R.
        View chatIcon = home.findViewById(com.melmetra.fittr.R.id.chat_button);
        // isShown together with a positive width checks that the icon is visible and laid out, not
        // just present in the hierarchy.
        assertTrue(chatIcon.isShown() && chatIcon.getWidth() > 0);
        // A tap on the icon lands on the container the toolbar's binding listens to.
        ((View) chatIcon.getParent()).performClick();
        assertEquals(ChatInboxActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatSignedInBeforeHomeListenedStartsTheFetchOnceTheRestoreScreenAsks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device starts WorkManager's initializer from the manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        LocalServer.signIn(app, "7", "token-7");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        SharedPreferenceManager.instance.storeStringInPreference("username", "u7");
        SharedPreferenceManager.instance.storeStringInPreference("password", "secret");
        // A configured chat whose message fetch is not complete is the state in which the restore
        // screen is used.
        SharedPreferenceManager.instance.storeBooleanInPreference("is_configured_chat", true);
        SharedPreferenceManager.instance.storeBooleanInPreference("is_chat_message_fetch_completed", false);
        // The chat signed in (announcing it) while the sign-in's own screens showed: Home opens afterwards.
        connectChat(true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Home listens for the chat's broadcasts from half a second after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The loop body is empty because getNextStartedService removes each intent it returns.
        // Draining the queue makes the next call below return the restore screen's request.
        while (shadowOf(app).getNextStartedService() != null) {
            // requests sent while opening
        }

        // WorkManager and MessageSender live for the JVM: earlier tests' work is still there, and a
        // process starts with no restore under way.
        com.talvotra.MessageSender.skipCompression = false;
        // WorkManager keeps work from earlier tests, so this count is the baseline. The final
        // assertion requires the count to grow rather than be non-zero.
        int queued = WorkManager.getInstance(app).getWorkInfosByTag(FetchRecentChatsWorker.class.getName()).get().size();
        // Home's chat icon opens the restore screen (the fetch is pending), which asks the chat for its login again.
        Robolectric.buildActivity(RestoreActivity.class).setup();
        Intent login = shadowOf(app).getNextStartedService();
        assertEquals("com.contus.login", login.getAction());
        // Robolectric does not run started services itself. The captured intent is delivered by
        // hand to a built ChatService with flags 0 and start id 1.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, login).create().startCommand(0, 1);
        // Polls up to 50 times, with a 100 ms settle each, until the tagged work count rises above
        // the baseline.
        for (int i = 0; i < 50 && WorkManager.getInstance(app).getWorkInfosByTag(
                FetchRecentChatsWorker.class.getName()).get().size() == queued; i++) {
            LocalServer.settle(100);
        }
        // The service is destroyed and the connection removed before the assertion, so a failing
        // assertion does not leave the test connection installed for later tests.
        service.destroy();
        connectChat(false);
        assertTrue("no fetch queued",
                WorkManager.getInstance(app).getWorkInfosByTag(FetchRecentChatsWorker.class.getName()).get().size() > queued);
    }

    /**
     * Each row access goes through this helper: it settles 300 ms for pending loads, then lays the
     * list out again so the rows reflect the current adapter data.
     */
    private static RecyclerView shownList(ChatInboxActivity inbox) throws InterruptedException {
        LocalServer.settle(300);
        RecyclerView list = inbox.findViewById(R.id.view_list_recent);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void longPressSelectsAChatToMuteOrDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        connectChat(true);
        storeChatWithAnn("m1", "hello");
        // The chat REST server at its setting's address (string api_domain) takes the delete.
        HttpServer chatServer = LocalServer.chatServer("u7", "{\"status\":200}".getBytes());
        try {
            ChatInboxActivity inbox = Robolectric.buildActivity(ChatInboxActivity.class).setup().get();
            // A long press starts the selection action mode; getActionModeMenu is the inbox's own
            // accessor for that mode's menu.
            shownList(inbox).getChildAt(0).performLongClick();
            Menu actions = inbox.getActionModeMenu();
            assertTrue(actions.findItem(R.id.action_info).isVisible());
            // Ann is not muted yet, so only mute is offered.
            assertFalse(actions.findItem(R.id.action_unmute).isVisible());
            // performIdentifierAction runs the item as if the user had picked it; flags 0 means no
            // extra behaviour.
            actions.performIdentifierAction(R.id.action_mute, 0);
            assertTrue(DataManager.rosterManager.getRosterByJid(ANN).getIsMute());
            // Muting also ends the selection, so the next action needs a new long press.
            assertNull(inbox.getActionMode());

            shownList(inbox).getChildAt(0).performLongClick();
            // The roster now says muted, so the same menu offers unmute.
            assertTrue(inbox.getActionModeMenu().findItem(R.id.action_unmute).isVisible());
            while (shadowOf(inbox).getNextStartedActivity() != null) {
                // the contacts permission the inbox asked for while opening
            }
            // The inbox listens for the chat's broadcasts from half a second after it starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            inbox.getActionModeMenu().performIdentifierAction(R.id.action_info, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // The profile is opened with "ann", the part of Ann's jid before the '@'.
            assertEquals("ann", shadowOf(inbox).getNextStartedActivity().getStringExtra("profile_uuid"));

            shownList(inbox).getChildAt(0).performLongClick();
            // Services queued while the inbox opened are drained, so the delete's request is the
            // only one read below.
            while (shadowOf(app).getNextStartedService() != null) {
                // requests sent while opening
            }
            // Delete asks first; No keeps the chat.
            inbox.getActionModeMenu().performIdentifierAction(R.id.action_delete, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Choosing No sends no request. The action mode stays open, which is why the same menu
            // is used again for the second delete.
            assertNull(shadowOf(app).getNextStartedService());
            inbox.getActionModeMenu().performIdentifierAction(R.id.action_delete, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Choosing Yes asks the chat service to clear the chat with Ann's jid.
            Intent clear = shadowOf(app).getNextStartedService();
            assertEquals("com.contus.clear.messages", clear.getAction());
            assertEquals(ANN, clear.getStringExtra("roster_jid"));
            // Polls up to 50 times until the row disappears. Each pass also settles 300 ms inside
            // shownList, so the wait is longer than the 100 ms sleep suggests.
            for (int i = 0; i < 50 && shownList(inbox).getAdapter().getItemCount() > 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(0, shownList(inbox).getAdapter().getItemCount());
        } finally {
            chatServer.stop(0);
        }
    }

    @Test
    public void contactProfileOpensAndATapOnMuteStoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        storeChatWithAnn("m1", "hello");
        // The extras DashboardParent.openChatDetails gives it.
        Intent intent = new Intent(app, UserProfileActivity.class)
                .putExtra("ContusContact", DataManager.rosterManager.getRosterByJid(ANN).getIsActiveType())
                .putExtra("roster_jid", ANN);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat mute = profile.findViewById(R.id.btn_switch_mute);
        // A real touch is dispatched instead of calling setChecked, so the switch's own click
        // listener runs and stores the change.
        tap(mute);
        assertTrue(mute.isChecked());
        assertTrue(DataManager.rosterManager.getRosterByJid(ANN).getIsMute());
        // A second tap turns the switch back off and clears the stored mute.
        tap(mute);
        assertFalse(DataManager.rosterManager.getRosterByJid(ANN).getIsMute());
    }

    @Test
    public void chatMarkedUnreadShowsItsBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        storeChatWithAnn("m1", "hello");
        // The chat is marked read first, because storeChatWithAnn leaves one unread message and
        // would already show the badge.
        DataManager.contactManager.markChatAsRead(ANN);
        ChatInboxActivity inbox = Robolectric.buildActivity(ChatInboxActivity.class).setup().get();
        assertEquals(View.GONE, shownList(inbox).getChildAt(0).findViewById(R.id.text_unseen_count).getVisibility());

        shownList(inbox).getChildAt(0).performLongClick();
        inbox.getActionModeMenu().performIdentifierAction(R.id.action_mark_as_unread, 0);
        // Polls the stored recent entry, not the screen, up to 50 times 100 ms, until the unread
        // flag is set.
        for (int i = 0; i < 50 && !DataManager.contactManager.getRecentByJid(ANN).isUnread(); i++) {
            Thread.sleep(100);
        }
        // Nothing in it is unread: the badge shows without a count.
        TextView badge = shownList(inbox).getChildAt(0).findViewById(R.id.text_unseen_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge is visible but has empty text, since the unread count is zero.
        assertEquals("", badge.getText().toString());
    }

    @Test
    public void chatStaysWhenTheServerRefusesItsDelete() throws Exception {
        // This time the chat REST server answers the delete with status 500.
        HttpServer chatServer = LocalServer.chatServer("u7", "{\"status\":500}".getBytes());
        try {
            storeChatWithAnn("m1", "hello");
            LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
            connectChat(true);
            ChatInboxActivity inbox = Robolectric.buildActivity(ChatInboxActivity.class).setup().get();
            shownList(inbox).getChildAt(0).performLongClick();
            inbox.getActionModeMenu().performIdentifierAction(R.id.action_delete, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The server's answer ends the selection.
            for (int i = 0; i < 50 && inbox.getActionMode() != null; i++) {
                // The main looper is idled on each pass so the callbacks posted by the server's
                // answer can run.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertNull(inbox.getActionMode());
            // The recent chat is still stored after the refused delete.
            assertNotNull(DataManager.contactManager.getRecentByJid(ANN));
        } finally {
            chatServer.stop(0);
        }
    }

    /** Picks the first row of a contact selection screen, taps Done and returns the screen it starts. */
    static Intent pickFirstContact(Activity members) {
        // The contact list is laid out by hand, like the inbox list, so its first row exists.
        RecyclerView list = members.findViewById(R.id.view_contact_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The click goes to the contact_view inside the row, not to the row itself.
        list.getChildAt(0).findViewById(R.id.contact_view).performClick();
        shadowOf(members).clickMenuItem(R.id.action_done);
        // Returns the next started activity, or null if Done started none.
        return shadowOf(members).getNextStartedActivity();
    }

    @Test
    public void inboxMenuStartsABroadcastList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        storeChatWithAnn("m1", "hello");
        ChatInboxActivity inbox = Robolectric.buildActivity(ChatInboxActivity.class).setup().get();
        // clickMenuItem runs the options item as if chosen from the menu.
        shadowOf(inbox).clickMenuItem(R.id.action_broadcast);
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(NewBroadcastActivity.class.getName(), next.getComponent().getClassName());

        NewBroadcastActivity naming = Robolectric.buildActivity(NewBroadcastActivity.class, next).setup().get();
        // Next without a name (only spaces) is refused with a toast.
        ((EditText) naming.findViewById(R.id.edt_gsub)).setText("  ");
        naming.findViewById(R.id.txt_create).performClick();
        // A null intent means Next started no screen.
        assertNull(shadowOf(naming).getNextStartedActivity());
        assertEquals(app.getString(R.string.text_broadcast_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) naming.findViewById(R.id.edt_gsub)).setText("Gym buddies");
        naming.findViewById(R.id.txt_create).performClick();
        next = shadowOf(naming).getNextStartedActivity();
        // The name screen passes the broadcast flag on to the contact selection screen.
        assertTrue(next.getBooleanExtra("create_broadcast", false));

        // Ann is the only roster entry this test stores, and pickFirstContact selects the first
        // row.
        Intent create = pickFirstContact(Robolectric.buildActivity(SelectionActivity.class, next).setup().get());
        assertEquals(CreateGroupActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("is_broadcast", false));
        assertEquals("Gym buddies", create.getStringExtra("profile_name"));
        // The list of picked members is passed under the extra "username", with Ann first.
        assertEquals(ANN, create.getStringArrayListExtra("username").get(0));
    }

    @Test
    public void aBroadcastPickerMarksAContactWhoBlockedTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        storeChatWithAnn("m1", "hello");
        // Ann is marked as having blocked the user before the picker is built.
        DataManager.rosterManager.setBlockedMe(ANN, true);
        // The name screen is built without an intent, so it has no extras.
        NewBroadcastActivity naming = Robolectric.buildActivity(NewBroadcastActivity.class).setup().get();
        ((EditText) naming.findViewById(R.id.edt_gsub)).setText("Gym buddies");
        naming.findViewById(R.id.txt_create).performClick();
        Intent pick = shadowOf(naming).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(SelectionActivity.class, pick).setup().get()
                .findViewById(R.id.view_contact_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView status = list.getChildAt(0).findViewById(R.id.text_user_status);
        // Ann's status line shows the blocked message instead of being hidden.
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(app.getString(R.string.msg_contact_blocked), status.getText().toString());
    }
}
