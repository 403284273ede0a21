package com.talvotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat database opens when the application starts and keeps the messages stored in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MisaRelApplication.class)
public class ChatDatabaseTest {

    private static Message textMessage(String mid, String text) {
        Message message = new Message(mid);
        message.setChatUser("ann@chat.test");
        message.setChatType("chat");
        message.setMsgType("text");
        message.setMsgTime("1700000000000000");
        message.setIsSender(true);
        message.setStatus("N");
        if (text != null) {
            message.setMsgBody(new MessageDetail(mid, text, "text", ""));
        } else {
            // As the program does before reading a message's body it did not set itself.
            message.__setDaoSession(MisaRelApplication.getDaoSession());
        }
        return message;
    }

    /** insertMessage stores on greenDAO's worker thread; waits until the row can be read. */
    private static Message waitForMessage(String mid) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Message stored = DataManager.blockManager.getMessageByMid(mid);
            if (stored != null) {
                return stored;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void messageIsKeptAndBodyless() throws InterruptedException {
        DataManager.blockManager.insertMessage(textMessage("m1", "hello"));
        DataManager.blockManager.insertMessage(textMessage("m2", null));

        Message stored = waitForMessage("m1");
        assertEquals("hello", stored.getMsgBody().getMessage());
        assertEquals(Boolean.FALSE, stored.getIsDeleted());
        // A message without a body is not stored.
        assertNull(DataManager.blockManager.getMessageByMid("m2"));
    }
}
