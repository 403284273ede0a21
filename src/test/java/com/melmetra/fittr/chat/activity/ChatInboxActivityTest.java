package com.melmetra.fittr.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.misarel.R;
import com.misarel.newchat.ChatActivity;
import com.talvotra.data.DataManager;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Job 47: the chat inbox (opened from home as HomeFragment opens it) lists the recent chats of the
 * chat database; a tap on one opens its conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxActivityTest {

    public static final String ANN = "ann@chat.test";

    /** Stores a message from Ann and its recent chat the way the chat core stores a received one. */
    public static void storeChatWithAnn(String mid, String text) throws InterruptedException {
        ContactRosterHelper.insertTempRosterWithImage(ANN, "Ann", "");
        Message message = new Message(mid);
        message.setChatUser(ANN);
        message.setChatType("chat");
        message.setMsgType("text");
        message.setMsgTime("1700000000000000");
        message.setIsSender(false);
        message.setStatus("R");
        message.setMsgBody(new MessageDetail(mid, text, "text", ""));
        DataManager.blockManager.insertMessage(message);
        DataManager.contactManager.updateRecentOnMessage(mid, message.getMsgTime(), ANN, 1);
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
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        Class<?> type = Class.forName("com.talvotra.service.XmppTestConnection");
        Method method = type.getDeclaredMethod(connect ? "install" : "uninstall");
        method.setAccessible(true);
        if (connect) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            method.invoke(constructor.newInstance());
        } else {
            method.invoke(null);
        }
    }

    @Test
    public void inboxListsRecentChatsAndOpensTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        storeChatWithAnn("m1", "hello");

        ActivityController<ChatInboxActivity> controller =
                Robolectric.buildActivity(ChatInboxActivity.class, new Intent(app, ChatInboxActivity.class)).setup();
        LocalServer.settle(300);
        ChatInboxActivity inbox = controller.get();

        RecyclerView list = inbox.findViewById(R.id.view_list_recent);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.text_chat_name);
        assertEquals("Ann", name.getText().toString());

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ANN, chat.getStringExtra("jid"));
        assertEquals("chat", chat.getStringExtra("chat_type"));
    }
}
