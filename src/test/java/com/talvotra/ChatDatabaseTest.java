/*
 * Exercises the chat database through the DataManager managers and the application's DAO session:
 * storing a contact, a message with its body and a recent chat, refusing a message without a body,
 * upgrading a database file left at version 3000, marking a cleared chat's messages deleted and
 * re-creating the unread-message notification. Message inserts finish on worker threads, so tests
 * that read them back first poll through waitForMessage.
 */
package com.talvotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvotra.MisaRelApplication;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The chat database opens when the application (the manifest's) starts and keeps the messages,
 * rosters and recent chats stored in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {

    /**
     * Chat user that every message, contact and recent chat in these tests belongs to.
     */
    private static final String ANN = "ann@chat.test";

    /**
     * Builds an outgoing text message for ANN; a body is attached only when text is non-null,
     * otherwise the message gets the DAO session so its body can be looked up from the database.
     */
    private static Message textMessage(String mid, String text) {
        Message message = new Message(mid);
        message.setChatUser(ANN);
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

    /** insertMessage stores the row and its body on two greenDAO worker threads; waits until both can be read. */
    private static Message waitForMessage(String mid) throws InterruptedException {
        // Polls up to 50 times with 100 ms sleeps, about five seconds in all, and returns null if
        // the row and its MessageDetail are not both readable by then.
        for (int i = 0; i < 50; i++) {
            Message stored = DataManager.blockManager.getMessageByMid(mid);
            if (stored != null && MisaRelApplication.getDaoSession().getMessageDetailDao().load(mid) != null) {
                return stored;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void messageRosterAndRecentChatAreKeptButNotABodylessMessage() throws InterruptedException {
        // As a chat with a contact stores them: the contact, the message, then the recent chat.
        DataManager.rosterManager.insertRoster(ANN, "chat", "live_contact", "both", 0);
        DataManager.blockManager.insertMessage(textMessage("m1", "hello"));
        // Same message as m1 but with no body, which the assertion below expects insertMessage to
        // drop.
        DataManager.blockManager.insertMessage(textMessage("m2", null));
        // The final 1 is the unread count that the last assertion reads back.
        DataManager.contactManager.updateRecentOnMessage("m1", "1700000000000000", ANN, 1);

        // Only m1 is waited for; m2 is never expected to appear.
        Message stored = waitForMessage("m1");
        assertEquals("hello", stored.getMsgBody().getMessage());
        assertEquals(Boolean.FALSE, stored.getIsDeleted());
        // A message without a body is not stored.
        assertNull(DataManager.blockManager.getMessageByMid("m2"));
        assertEquals(ANN, DataManager.contactManager.getRecentChats("me@chat.test").get(0).getJid());
        assertEquals("m1", DataManager.contactManager.getRecentByJid(ANN).getMid());
        assertEquals(1, DataManager.contactManager.getUnreadCount());
    }

    @Test
    public void aDatabaseStoredAtSchema3000GetsTheLaterRosterColumnsAndKeepsItsContacts() {
        Context context = RuntimeEnvironment.getApplication();
        File path = context.getDatabasePath("old-chat.db");
        path.getParentFile().mkdirs();
        // As version 3000 left it: the roster without the columns added later.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // All current tables are created first and only ROSTER is then replaced, so the roster is
        // the one table missing the later columns.
        ChatDaoMaster.createAllTables(old, false);
        old.execSQL("DROP TABLE ROSTER");
        old.execSQL("CREATE TABLE ROSTER (ROSTER_TYPE TEXT, JID TEXT PRIMARY KEY NOT NULL, COLOUR_CODE INTEGER)");
        old.execSQL("INSERT INTO ROSTER VALUES ('chat', ?, 3)", new Object[]{ANN});
        // Recording version 3000 makes UpgradeHelper see the file as old and run its upgrade path
        // when it is opened.
        old.setVersion(3000);
        old.close();

        // Opening for writing is what triggers the upgrade from the stored version.
        SQLiteDatabase db = new ChatDaoMaster.UpgradeHelper(context, "old-chat.db", null).getWritableDatabase();
        // A fresh session on the upgraded file must still find the contact inserted before the
        // upgrade, with its roster type.
        assertEquals("chat", new ChatDaoMaster(db).newSession().getRosterDao().load(ANN).getRosterType());
        db.close();
    }

    @Test
    public void clearingAChatWithoutStarredMessagesMarksThemDeleted() throws InterruptedException {
        Message message = textMessage("m1", "hello");
        // Not starred, so clearing the chat is expected to mark this message deleted instead of
        // keeping it.
        message.setFavourite(false);
        DataManager.blockManager.insertMessage(message);
        waitForMessage("m1");

        DataManager.blockManager.markChatMessagesDeletedExceptFavourites(ANN);
        assertTrue(DataManager.blockManager.getMessageByMid("m1").getIsDeleted());
    }

    @Test
    public void unreadNotificationComesBackAfterTheChatWasCleared() throws InterruptedException {
        DataManager.blockManager.addUnreadMessagesNotification(RuntimeEnvironment.getApplication(), ANN, "1700000000000000", 2);
        // The notification is stored under the mid "M" plus the jid, so both calls address the
        // same row.
        waitForMessage("M" + ANN);
        // After clearing, the notification row is marked deleted, which is why it is read back
        // through getDeletedMessageByMid.
        DataManager.blockManager.markChatMessagesDeleted(ANN);
        DataManager.blockManager.addUnreadMessagesNotification(RuntimeEnvironment.getApplication(), ANN, "1700000000000900", 1);
        waitForMessage("M" + ANN);

        Message notification = DataManager.blockManager.getDeletedMessageByMid("M" + ANN);
        // The second call's count of 1 replaces the earlier body of 2.
        assertEquals("1 Unread message", notification.getMsgBody().getMessage());
        // The stored time is expected to be 100 below the time passed in: 1700000000000900 becomes
        // 1700000000000800.
        assertEquals("1700000000000800", notification.getMsgTime());
    }

    @Test
    public void contactStoredWithoutVcardOrColourIsNamedByItsId() {
        // As a roster push stores a contact: no vcard yet, no colour code.
        Roster roster = new Roster(ANN);
        roster.setRosterType("chat");
        MisaRelApplication.getDaoSession().getRosterDao().insert(roster);
        roster.setColourCode(5);
        // refresh reloads the row, so the colour code of 5 set only in memory is dropped and the
        // stored null comes back.
        roster.refresh();

        assertNull(roster.getColourCode());
        // With no vcard, the nickname is expected to be the jid's part before "@".
        assertEquals("ann", DataManager.rosterManager.getNicknameByJid(ANN));
    }
}
