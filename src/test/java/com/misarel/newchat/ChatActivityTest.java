package com.misarel.newchat;

import static com.melmetra.fittr.chat.activity.ChatInboxActivityTest.ANN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.chat.activity.ChatInboxActivityTest;
import com.misarel.R;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.service.ChatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 47 (1:1 chat): the conversation opened from the inbox shows the stored messages; a typed
 * text is stored and handed to ChatService to send, an empty box sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static List<String> shownTexts(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text_chat_message)).getText().toString());
        }
        return texts;
    }

    @After
    public void tearDown() throws Exception {
        ChatInboxActivityTest.connectChat(false);
    }

    @Test
    public void chatShowsItsMessagesAndSendsTypedText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        ChatInboxActivityTest.connectChat(true);
        ChatInboxActivityTest.storeChatWithAnn("m1", "hello");

        // The intent the inbox builds for a tapped chat.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("jid", ANN).putExtra("chat_type", "chat")).setup().get();
        RecyclerView list = chat.findViewById(R.id.view_chat_list);
        assertTrue(shownTexts(list).toString(), shownTexts(list).contains("hello"));

        while (shadowOf(app).getNextStartedService() != null) {
            // requests the screen sent while opening
        }
        EditText box = chat.findViewById(R.id.edit_chat_msg);
        box.setText("   ");
        chat.findViewById(R.id.image_chat_send).performClick();
        assertNull(shadowOf(app).getNextStartedService());

        box.setText("see you at 6");
        chat.findViewById(R.id.image_chat_send).performClick();
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), send.getComponent().getClassName());
        assertEquals("com.contus.sendchat", send.getAction());
        assertEquals("", box.getText().toString());

        Message sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            for (Message m : DataManager.blockManager.getUndeletedMessagesForChat(ANN)) {
                if (m.getMsgBody() != null && "see you at 6".equals(m.getMsgBody().getMessage())) {
                    sent = m;
                }
            }
            Thread.sleep(100);
        }
        assertEquals(Boolean.TRUE, sent.getIsSender());
        assertTrue(send.getStringExtra("message").contains(sent.getMid()));
    }
}
