package com.melmetra.fittr.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.activity.ChatInboxActivity;
import com.melmetra.fittr.chat.activity.ChatInboxActivityTest;
import com.misarel.call.WebRtcCallService;
import com.misarel.call.conference.CustomConferenceActivity;
import com.misarel.utils.CallLogUtils;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.service.XmppTestConnection;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;


/**
 * The inbox's calls tab lists the call history; calling back from it makes the call
 * service open the call screen, which signals "CALLING" to the callee through ChatService; the chat
 * stays up for the next call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryFragmentTest {

    @Rule
    public LocalServer server = new LocalServer();

    private static final String ANN = "ann@chat.test";

    @After
    public void tearDown() throws Exception {
        ChatInboxActivityTest.connectChat(false);
    }

    /** The next service request naming {@code key} as its class or action; null if none came. */
    private static Intent nextService(Application app, String key) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !key.equals(intent.getComponent().getClassName()) && !key.equals(intent.getAction()));
        return intent;
    }

    @Test
    public void callingBackFromHistoryOpensTheCallScreenAndSignalsTheCallee() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        LocalServer.signIn(app, "7", "token-7");
        ChatInboxActivityTest.connectChat(true);
        ContactRosterHelper.insertTempRosterWithImage(ANN, "Ann", "");
        // As WebRtcCallService logs a call that rang out.
        CallLogUtils.Companion.insertMissedCallLog(ANN, ANN, "onetoone", "audio", "room-1");

        ChatInboxActivity inbox = Robolectric.buildActivity(ChatInboxActivity.class,
                new Intent(app, ChatInboxActivity.class)).setup().get();
        ((ViewPager) inbox.findViewById(R.id.view_pager)).setCurrentItem(1);
        LocalServer.settle(300);
        RecyclerView calls = inbox.findViewById(R.id.view_list_contacts);
        calls.measure(0, 0);
        calls.layout(0, 0, 1080, 1920);
        assertEquals(1, calls.getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) calls.getChildAt(0).findViewById(R.id.text_chat_name)).getText().toString());

        calls.getChildAt(0).findViewById(R.id.img_call_type).performClick();
        Intent makeCall = nextService(app, WebRtcCallService.class.getName());
        assertEquals("MAKE_CALL", makeCall.getStringExtra("extra_action"));
        assertEquals(ANN, makeCall.getStringExtra("caller_id"));
        assertEquals("audio", makeCall.getStringExtra("extra_call_type"));

        // The call service takes the request and opens the call screen.
        Robolectric.buildService(WebRtcCallService.class, makeCall).create().startCommand(0, 1);
        Intent screen = null;
        for (int i = 0; i < 50 && screen == null; i++) {
            LocalServer.settle(100);
            screen = shadowOf(app).getNextStartedActivity();
            // A permission request the call asks for on the way is a started activity with no component.
            screen = screen != null && screen.getComponent() == null ? null : screen;
        }
        assertNotNull(screen);
        assertEquals(CustomConferenceActivity.class.getName(), screen.getComponent().getClassName());

        Robolectric.buildActivity(CustomConferenceActivity.class, screen).setup();
        Intent calling = null;
        for (int i = 0; i < 50 && calling == null; i++) {
            LocalServer.settle(100);
            calling = nextService(app, "com.contus.sendmeeting");
        }
        assertEquals(ChatService.class.getName(), calling.getComponent().getClassName());
        assertEquals(ANN, calling.getStringArrayListExtra("user_list").get(0));
        String message = calling.getStringExtra("message");
        assertTrue(message, message.contains("CALLING") && message.contains("onetoone"));

        // ChatService sends it to Ann (a 1:1 call has no groups) and lives on: a second call goes out too.
        XmppTestConnection connection = (XmppTestConnection) ChatService.getConnection();
        ServiceController<ChatService> chat = Robolectric.buildService(ChatService.class, calling).create()
                .startCommand(0, 1);
        chat.withIntent(calling).startCommand(0, 2);
        long toAnn = 0;
        for (int i = 0; i < 50 && toAnn < 2; i++) {
            LocalServer.settle(100);
            toAnn = connection.sent.stream().filter(stanza -> stanza instanceof org.jivesoftware.smack.packet.Message
                    && ANN.equals(String.valueOf(stanza.getTo()))).count();
        }
        chat.destroy();
        assertEquals(2, toAnn);
    }
}
