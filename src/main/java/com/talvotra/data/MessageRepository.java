package com.talvotra.data;

import android.content.Context;

import com.talvotra.MisaRelApplication;
import com.talvotra.StringResourceIds;
import com.talvotra.dao.MessageDao;
import com.talvotra.dao.TempMessageDao;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.TempMessage;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;

import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes Message rows through the shared DAO session. Methods that take a single mid act
 * only on the first matching row. Ids that match nothing are skipped without an error.
 */
public class MessageRepository {

    private static final String TAG = "h";

    /**
     * Lists the undeleted messages of the chat user, latest first.
     *
     * @param chatUser specifies whether message is added for group or chat.
     * @return messages list all the message of group or chat.
     */
    private List<Message> queryUndeletedChatMessages(String chatUser) {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();

        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.eq(false));
        messageQueryBuilder.orderDesc(MessageDao.Properties.MsgTime);
        messageQueryBuilder.where(
                MessageDao.Properties.ChatUser.eq(chatUser));

        return messageQueryBuilder.list();

    }

    /**
     * Store or modify Unread message notification.
     *
     * @param context    is used to load resources using resource id.
     * @param chatUser   specifies whether notification is added for group or chat.
     * @param time       is the time at which unread message was added
     * @param unreadMsgs is the number of unread messages.
     */
    public void addUnreadMessagesNotification(Context context, String chatUser, String time, int unreadMsgs) {

        // The notification mid depends only on the chat user, so each chat has one notification
        // row. Repeated calls find and update that same row instead of adding another.
        String midWithTimeStamp = "M" + chatUser;

        // The lookup and the write go through the shared DataManager.blockManager instance, not
        // through this object.
        MessageRepository blockManager = DataManager.blockManager;

        if (blockManager.getDeletedMessageByMid(midWithTimeStamp) != null) {

            Message currentNotification = blockManager.getDeletedMessageByMid(midWithTimeStamp);
            MessageDetail msgBody = currentNotification.getMsgBody();
            // The stored body must start with a count followed by whitespace, as this method
            // writes it. For example, "3 unread messages" plus 2 new ones becomes 5. A body that
            // does not start with an integer makes parseInt throw NumberFormatException.
            int currentUnread = Integer.parseInt(msgBody.getMessage().split("\\s")[0]);
            unreadMsgs += currentUnread;

            String messageBody = unreadMsgs + " " +
                    context.getResources().getString(StringResourceIds.unread_messages);

            // The body object from the stored message is changed in place and then set back on the
            // message before the update.
            msgBody.setMessage(messageBody);
            msgBody.setMessageType("notification");

            currentNotification.setMsgBody(msgBody);
            currentNotification.setMsgType("notification");

            blockManager.updateMessage(currentNotification);
        } else {

            Message notification = new Message();
            notification.setChatUser(chatUser);
            notification.setMid(midWithTimeStamp);

            // The notification is stamped 100 below the given time, so "5000" is stored as "4900".
            // This places it just before a message stamped with that time when sorted by MsgTime.
            // A time that is not a number makes parseLong throw.
            Long time1 = Long.parseLong(time) - 100;

            notification.setMsgTime(String.valueOf(time1));

            MessageDetail msgBody = new MessageDetail(midWithTimeStamp);

            String messageBody = unreadMsgs + " " +
                    context.getResources().getString(StringResourceIds.unread_message);

            msgBody.setMessage(messageBody);
            msgBody.setMessageType("notification");

            notification.setMsgBody(msgBody);
            notification.setMsgType("notification");

            // insertMessage skips a mid that is already stored, so the row and body a cleared chat
            // left flagged deleted are removed first.
            MisaRelApplication.getDaoSession().getMessageDao().deleteByKey(midWithTimeStamp);
            MisaRelApplication.getDaoSession().getMessageDetailDao().deleteByKey(midWithTimeStamp);
            blockManager.insertMessage(notification);
        }
    }

    /**
     * Queries all the messages of the given chatuser.
     *
     * @param chatUser is used to query messages for the particular chatuser.
     * @return messages
     */
    public List<Message> getAllMessagesForChat(String chatUser) {
        // Returns null, not an empty list, when chatUser is null, so callers must check for null.
        List<Message> messages = null;
        if (chatUser != null) {
            QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
            messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(chatUser));

            messages = messageQueryBuilder.list();
        }
        return messages;
    }


    public boolean isDeletedMessage(String mid) {
        List<Message> messages = null;
        if (mid != null) {
            QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
            messageQueryBuilder.where(MessageDao.Properties.Mid.eq(mid));
            messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
            messages = messageQueryBuilder.list();
        }
        // A null mid, or no matching row, gives false.
        return messages != null && !messages.isEmpty();
    }


    /**
     * Check whether the messaged is recallable or not.
     *
     * @param msgIds belong to the particular messages.
     * @return isRecallable
     */
    public boolean isRecallable(List<String> msgIds) {
        List<Message> messages = null;
        // msgIds must not be null. An empty list returns false without reading the preference.
        if (!msgIds.isEmpty()) {

            // The "recallTime" preference must hold an integer string, or parseInt throws. For
            // example, "30" becomes 30000 here.
            int recallTime = Integer.parseInt(SharedPreferenceManager.instance.
                    getStringFromPreference("recallTime")) * 1000;

            long messageTime = (System.currentTimeMillis() - recallTime) * 1000;

            QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
            messageQueryBuilder.where(MessageDao.Properties.Mid.in(msgIds));
            messageQueryBuilder.where(MessageDao.Properties.IsSender.eq(true));
            messageQueryBuilder.where(MessageDao.Properties.ChatType.notEq("broadcast"));
            messageQueryBuilder.where(MessageDao.Properties.IsRecall.eq(false));
            messageQueryBuilder.where(MessageDao.Properties.Status.notEq("N"));
            messageQueryBuilder.where(MessageDao.Properties.MsgTime.ge(messageTime));

            messages = messageQueryBuilder.list();

        }

        // Counts as recallable only when the query returns exactly as many rows as ids were
        // passed. A single id that fails any condition makes the whole check false.
        return messages != null &&
                !messages.isEmpty() &&
                msgIds.size() == messages.size();
    }

    /**
     * Unmarks all favourite messages.
     */
    public void unmarkAllFavourites( ) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.IsFavourite.eq(1));

        List<Message> messages = messageQueryBuilder.list();

        // Each row is updated on its own, one DAO call per message.
        for (Message message : messages) {
            message.setFavourite(false);
            MisaRelApplication.getDaoSession().getMessageDao().update(message);
        }
    }

    /**
     * Updates the message in the database.
     *
     * @param message is the updated message object.
     */
    public void updateMessage(final Message message) {
        MisaRelApplication.getDaoSession().getMessageDao().update(message);
        // Keeps the stored message detail in step with the updated row. The body is passed as
        // returned by getMsgBody.
        DataManager.archiveManager.updateMessageDetail(message.getMsgBody());
    }

    /**
     * Add or Remove message to favourite list.
     *
     * @param msgIds     is the list of message ids.
     * @param isFavourite is used to specify whether to set it favourite or not.
     */
    public void setFavourite(List<String> msgIds, boolean isFavourite) {
        // Runs a separate query per id. Ids with no row are skipped, and only the first row per id
        // is changed.
        for (String id : msgIds) {
            QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
            messageQueryBuilder.where(MessageDao.Properties.Mid.eq(id));
            List<Message> messages = messageQueryBuilder.list();
            if (!messages.isEmpty()) {
                Message message = messages.get(0);
                message.setFavourite(isFavourite);
                MisaRelApplication.getDaoSession().getMessageDao().update(message);
            }
        }
    }

    /**
     * Update the message Status to the messages in chat / group.
     *
     * @param messageId     is used to refer the particular message in the list.
     * @param messageStatus is the new status of the message.
     */
    public synchronized void updateMessageStatus(String messageId, String messageStatus) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.Mid.eq(messageId));
        List<Message> messages = messageQueryBuilder.list();
        if (!messages.isEmpty()) {
            Message message = messages.get(0);
            message.setStatus(messageStatus);
            MisaRelApplication.getDaoSession().getMessageDao().update(message);
            LogMessage.d(TAG, "Message status updated for messageID: " +
                    messageId + "#msgstatus:" + messageStatus + "#message: " + message.getMsgBody());
        } else {
            LogMessage.d(TAG, "Cannot update the message status. Message is not found.");
        }
    }

    /**
     * Marks the messages with the given ids as recalled and removes them from the favourites.
     *
     * @param msgIds is the list of mids for which recall message has been received.
     */
    public void markAsRecalled(List<String> msgIds) {
        if (!msgIds.isEmpty()) {
            for (String mid : msgIds) {
                QueryBuilder<Message> messageQueryBuilder =
                        MisaRelApplication.getDaoSession().queryBuilder(Message.class);
                messageQueryBuilder.where(MessageDao.Properties.Mid.eq(mid));
                List<Message> messages = messageQueryBuilder.list();
                if (!messages.isEmpty()) {
                    Message message = messages.get(0);
                    message.setRecall(true);
                    // A recalled message is also taken out of the favourites in the same update.
                    message.setFavourite(false);
                    MisaRelApplication.getDaoSession().getMessageDao().update(message);
                }
            }
        }
    }

    /**
     * Deletes all messages from the database.
     */
    void deleteAllMessages() {
        // Clears only the message table. Details stored through archiveManager are not touched
        // here.
        MisaRelApplication.getDaoSession().getMessageDao().deleteAll();
    }

    /**
     * Marks the message as deleted but not deleted from the database.
     * set the flag to true or false
     * for which set as true that particular message will be marked as deleted
     *
     * @param chatJID is the chat user JabberId.
     */
    public void markChatMessagesDeletedExceptFavourites(String chatJID) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        // Favourite messages keep their deleted flag, so they stay out of this bulk delete.
        messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(chatJID), MessageDao.Properties.IsFavourite.eq(false));
        List<Message> messageList = messageQueryBuilder.list();
        if (!messageList.isEmpty()) {
            for (Message message : messageList) {
                // Rows are only flagged, not removed, so queries filtering on IsDeleted decide
                // what stays visible.
                message.setIsDeleted(true);
                MisaRelApplication.getDaoSession().getMessageDao().update(message);
            }
        }

        Message lm = getLastDeletedMessage(chatJID);

        // The chat's last message is reset from the row picked by getLastDeletedMessage after the
        // flags were set.
        if (lm != null) {
            DataManager.contactManager.updateRecentOnMessage(lm.getMid(), lm.getMsgTime(), chatJID, 0);
        }
    }

    /**
     * Marks the message as deleted but not deleted from the database.
     * set the flag to true or false
     * for which set as true that particular message will be marked as deleted
     *
     * @param messageId is the message id.
     */
    public void markMessageDeleted(String messageId) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.Mid.eq(messageId));
        List<Message> messages = messageQueryBuilder.list();
        if (!messages.isEmpty()) {
            Message message = messages.get(0);
            message.setIsDeleted(true);
            MisaRelApplication.getDaoSession().getMessageDao().update(message);
        }
    }

    /**
     * Marks the message as deleted but not deleted from the database.
     *
     * @param msgIds is the list of message ids.
     */
    public void markMessagesDeleted(List<String> msgIds) {
        if (!msgIds.isEmpty()) {
            for (String id : msgIds) {
                QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
                messageQueryBuilder.where(MessageDao.Properties.Mid.eq(id));
                List<Message> messages = messageQueryBuilder.list();
                if (!messages.isEmpty()) {
                    Message message = messages.get(0);
                    message.setIsDeleted(true);
                    MisaRelApplication.getDaoSession().getMessageDao().update(message);
                }
            }
        }
    }

    /**
     * Marks the starred messages as deleted and updates the last message of their chats.
     *
     * @param msgIds is the list of message ids.
     */
    public void deleteStarredMessages(List<String> msgIds) {
        if (!msgIds.isEmpty()) {

            for (String id : msgIds) {
                QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
                messageQueryBuilder.where(MessageDao.Properties.Mid.eq(id));
                List<Message> messages = messageQueryBuilder.list();
                if (!messages.isEmpty()) {
                    Message message = messages.get(0);
                    message.setIsDeleted(true);
                    MisaRelApplication.getDaoSession().getMessageDao().update(message);
                }

                // The chat user is looked up after the row was flagged. getChatUserByMid does not
                // filter on the deleted flag, so it still finds the row.
                String chatJID = DataManager.blockManager.getChatUserByMid(id);
                String debugMessage = "deleteMessagesForStarredMessage: " + chatJID;
                // Element 0 of this list becomes the chat's new last message. The ordering set in
                // queryUndeletedChatMessages therefore decides which message that is.
                List<Message> messagesInfo = queryUndeletedChatMessages(chatJID);


                if (!messagesInfo.isEmpty()) {
                    DataManager.contactManager.updateRecentOnMessage(messagesInfo.get(0).getMid(),
                            messagesInfo.get(0).getMsgTime(), messagesInfo.get(0).getChatUser(), 0);
                }
            }
        }
    }

    /**
     * Marks message deleted.
     *
     * @param chatJID is the chat user JabberId.
     */
    public void markChatMessagesDeleted(String chatJID) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(chatJID));
        List<Message> messageList = messageQueryBuilder.list();
        if (!messageList.isEmpty()) {
            for (Message message : messageList) {
                message.setIsDeleted(true);
                MisaRelApplication.getDaoSession().getMessageDao().update(message);
            }
        }
    }

    /**
     * Deletes the temp message with the given message id.
     *
     * @param mid is the message id.
     */
    public void deleteTempMessage(String mid) {
        final QueryBuilder<TempMessage> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getTempMessageDao().queryBuilder();
        messageQueryBuilder.where(TempMessageDao.Properties.Mid.eq(mid));
        DeleteQuery<TempMessage> closeableIterator = messageQueryBuilder.buildDelete();
        if (closeableIterator != null)
            closeableIterator.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes the message with the mid "M" + msgTime asynchronously.
     *
     * @param msgTime is used to build the id of the message to be deleted.
     */
    public void deleteMessageAsync(final String msgTime) {
        // Uses the same "M" + value id scheme as the unread notification in
        // addUnreadMessagesNotification.
        String messageID = "M" + msgTime;
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.Mid.eq(messageID));
        AsyncSession asyncSession = MisaRelApplication.getDaoSession().startAsyncSession();
        asyncSession.setListener(asyncOperation -> {
            if (asyncOperation != null) {
                // The operation's result is cast to a list of messages. A null operation or an
                // empty list deletes nothing, and only the first match is removed.
                List<Message> messageList = (List<Message>) asyncOperation.getResult();
                if (!messageList.isEmpty()) {
                    MisaRelApplication.getDaoSession().getMessageDao().delete(messageList.get(0));
                }
            }

        });

        asyncSession.queryList(messageQueryBuilder.build());

        // The detail is removed by the raw msgTime, not by the "M"-prefixed id.
        DataManager.archiveManager.deleteMessagesByChat(msgTime);
    }

    /**
     * Queries the received messages with status "D" or "A".
     *
     * @return list all of the messages
     */
    public List<Message> getDeletedIncomingMessages() {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();
        messageQueryBuilder.where(messageQueryBuilder.or(
                MessageDao.Properties.Status.eq("D"),
                MessageDao.Properties.Status.eq("A")),
                MessageDao.Properties.IsSender.eq(false));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        messageQueryBuilder.orderAsc(MessageDao.Properties.MsgTime);


        return messageQueryBuilder.list();
    }

    /**
     * Queries messages for the passed message id.
     *
     * @param msgId is the sender broadcast message id.
     * @return message or null if none is found.
     */
    public Message getMessageByBroadcastMid(String msgId) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.BroadcastMid.eq(msgId));
        List<Message> messages = messageQueryBuilder.list();
        // Returns null when nothing matches. Only the first match is returned when several rows
        // share the broadcast id.
        if (messages == null || messages.isEmpty()) {
            return null;
        } else {
            return messages.get(0);
        }
    }

    /**
     * Queries all the favourite messages.
     *
     * @return messages
     */
    public List<Message> getFavouriteMessages() {

        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();
        messageQueryBuilder.where(MessageDao.Properties.IsFavourite.eq(true));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        messageQueryBuilder.orderDesc(MessageDao.Properties.MsgTime);
        return messageQueryBuilder.list();
    }

    /**
     * Queries the earliest message info of the given chatuser.
     *
     * @param chatUser is the chat user whose messages are queried.
     * @return message
     */
    public Message getLatestDeletedMessage(String chatUser) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        // Same query as getLastDeletedMessage. This method returns the first element and that one
        // returns the last, so the ordering below decides which is earlier.
        messageQueryBuilder.orderAsc(MessageDao.Properties.MsgTime);
        messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(chatUser));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        List<Message> messages = messageQueryBuilder.list();
        if (messages == null || messages.isEmpty()) {
            return null;
        } else {
            return messages.get(0);
        }
    }

    /**
     * Queries the latest message info of the given chatuser.
     *
     * @param chatUser is the chat user whose messages are queried.
     * @return message
     */
    public Message getLastDeletedMessage(String chatUser) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.orderAsc(MessageDao.Properties.MsgTime);
        messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(chatUser));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        List<Message> messages = messageQueryBuilder.list();
        if (messages == null || messages.isEmpty()) {
            return null;
        } else {
            // Takes the opposite end of the list from getLatestDeletedMessage.
            return messages.get(messages.size() - 1);
        }
    }

    /**
     * Queries the message for the passed messageID, filtered by its deleted flag.
     *
     * @param msgId is the unique identification of the sender message.
     * @return Message if(message is not null) else(null)
     */
    public Message getDeletedMessageByMid(String msgId) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.Mid.eq(msgId));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        List<Message> messages = messageQueryBuilder.list();
        if (messages == null || messages.isEmpty()) {
            return null;
        } else {
            return messages.get(0);
        }
    }

    /**
     * Marks an outgoing message the server has acknowledged: a message still at "N" (not sent)
     * moves to "A".
     */
    public void markMessageAcknowledged(String mid, String toJid) {
        Message message = getMessageByMid(mid);
        if (message != null && "N".equals(message.getStatus())) {
            message.setStatus("A");
            MisaRelApplication.getDaoSession().getMessageDao().update(message);
        }
    }

    /**
     * Queries and returns the message for the passed id.
     *
     * @param msgId is the message id to be queried.
     * @return message if any details exists else null.
     */
    public Message getMessageByMid(String msgId) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.Mid.eq(msgId));
        List<Message> messages = messageQueryBuilder.list();
        if (messages == null || messages.isEmpty()) {
            return null;
        } else {
            return messages.get(0);
        }
    }

    /**
     * Queries message for messages based on the passed messageID.
     *
     * @param msgId is the unique identification of the sender message.
     * @return chatuser if(message is not null) else(null)
     */
    public String getChatUserByMid(String msgId) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.Mid.eq(msgId));
        List<Message> messages = messageQueryBuilder.list();
        if (messages == null || messages.isEmpty()) {
            return null;
        } else {
            return messages.get(0).getChatUser();
        }
    }

    /**
     * Queries the messages filtered by their deleted flag.
     *
     * @return messages
     */
    public List<Message> getDeletedMessages() {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        return messageQueryBuilder.list();
    }

    /**
     * Lists the undeleted messages of the chat user compared against the given time.
     *
     * @param chatUser specifies whether message is added for group or chat.
     * @param time     specifies when the message is sent.
     * @return messages list all the message of group or chat.
     */
    public List<Message> getMessagesAfter(String chatUser, String time) {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();

        messageQueryBuilder.orderAsc(MessageDao.Properties.MsgTime);
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.eq(false));
        // The time is passed as a string because MsgTime values are stored as strings, as in the
        // String.valueOf call of addUnreadMessagesNotification.
        messageQueryBuilder.where(MessageDao.Properties.MsgTime.gt(time));
        messageQueryBuilder.where(
                MessageDao.Properties.ChatUser.eq(chatUser));

        return messageQueryBuilder.list();

    }

    /**
     * Lists the undeleted messages for the particular group or chat.
     *
     * @param chatUser specifies whether message is added for group or chat.
     * @return messages.
     */
    public List<Message> getUndeletedMessagesForChat(String chatUser) {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.eq(false));
        messageQueryBuilder.orderAsc(MessageDao.Properties.MsgTime);
        messageQueryBuilder.where(
                MessageDao.Properties.ChatUser.eq(chatUser));

        return messageQueryBuilder.list();
    }


    /**
     * Obtains messages added for the particular group or chat.
     *
     * @param chatUser is the to have the particular messages.
     * @param pageSize is used to limit the count of messages
     * @return messages
     */
    public List<Message> getRecentMessagesForChat(String chatUser, int pageSize) {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();

        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.eq(false));
        messageQueryBuilder.orderDesc(MessageDao.Properties.MsgTime);
        messageQueryBuilder.where(
                MessageDao.Properties.ChatUser.eq(chatUser));

        messageQueryBuilder.limit(pageSize);

        return messageQueryBuilder.list();
    }

    /**
     * The received messages of a chat not yet marked seen ("S"), oldest first.
     *
     * @param chatUser the chat jid
     */
    public List<Message> getUnreadMessages(String chatUser) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(chatUser));
        messageQueryBuilder.where(MessageDao.Properties.IsSender.eq(false));
        messageQueryBuilder.where(MessageDao.Properties.Status.notEq("S"));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        messageQueryBuilder.orderAsc(MessageDao.Properties.MsgTime);
        return messageQueryBuilder.list();
    }

    /**
     * Obtains the sent messages whose status is "N".
     *
     * @return messages the messages that are not sent
     */
    public List<Message> getUnsentMessages() {

        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.IsSender.eq(true));
        messageQueryBuilder.where(MessageDao.Properties.Status.eq("N"));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));

        return messageQueryBuilder.list();
    }

    /**
     * Returns the ids of the undeleted recalled messages of the given chat.
     *
     * @param chatUser is the sender Jid
     * @return mids of the recalled messages.
     */
    public List<String> getRecalledMessageIds(String chatUser) {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.eq(false));
        messageQueryBuilder.where(MessageDao.Properties.IsRecall.eq(true));
        messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(chatUser));
        // The list is empty, never null, when no recalled messages match.
        List<String> mids = new ArrayList<>();

        List<Message> messages = messageQueryBuilder.list();
        for (Message message : messages) {
            mids.add(message.getMid());
        }

        return mids;
    }

    /**
     * Queries the received messages with status "D" or "A" of the given chat.
     *
     * @param chatUser is the chat user whose messages are queried.
     * @return deletedMessagesList.
     */
    public List<Message> getDeletedIncomingMessagesForChat(String chatUser) {
        final QueryBuilder<Message> messageQueryBuilder =
                MisaRelApplication.getDaoSession().getMessageDao().queryBuilder();
        messageQueryBuilder.where(messageQueryBuilder.or(
                MessageDao.Properties.Status.eq("D"),
                MessageDao.Properties.Status.eq("A")),
                MessageDao.Properties.IsSender.eq(false),
                MessageDao.Properties.ChatUser.eq(chatUser));
        messageQueryBuilder.where(MessageDao.Properties.IsDeleted.notEq(true));
        messageQueryBuilder.orderAsc(MessageDao.Properties.MsgTime);

        return messageQueryBuilder.list();
    }

    /**
     * Checks for the presence of starred messages for a particular chat.
     *
     * @param friendsJId Jabber ID of the friend.
     * @return if starred messages are present in database it returns true else false.
     */
    public boolean hasStarredMessages(String friendsJId) {
        QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
        messageQueryBuilder.where(MessageDao.Properties.ChatUser.eq(friendsJId),
                MessageDao.Properties.IsFavourite.eq(true), MessageDao.Properties.IsDeleted.eq(false));
        List<Message> messageList = messageQueryBuilder.list();
        // Assumes the query result is never null.
        return !messageList.isEmpty();
    }

    /**
     * Saves the message into the database if no message with its mid exists.
     *
     * @param Message Message object to be inserted.
     */
    public void insertMessage(final Message Message) {

        // A message without a body is not stored at all, neither the detail nor the row.
        if (Message.getMsgBody() != null) {
            // The detail is written before the existence check. It is therefore inserted even when
            // a row with this mid is already present.
            DataManager.archiveManager.saveMessageDetail(Message.getMsgBody());
            QueryBuilder<Message> messageQueryBuilder = MisaRelApplication.getDaoSession().queryBuilder(Message.class);
            messageQueryBuilder.where(MessageDao.Properties.Mid.eq(Message.getMid()));
            AsyncSession asyncSession = MisaRelApplication.getDaoSession().startAsyncSession();
            asyncSession.setListener(asyncOperation -> {
                List<Message> messageList = (List<Message>) asyncOperation.getResult();
                if (messageList == null || messageList.isEmpty()) {
                    // Null flags are stored as false, so later queries comparing IsDeleted or
                    // IsRecall with a boolean match this row.
                    Message.setIsDeleted(Message.getIsDeleted() != null && Message.getIsDeleted());
                    Message.setRecall(Message.getRecall() != null && Message.getRecall());
                    // Insert failures are only logged. The caller gets no sign that the row was
                    // not saved.
                    try {
                        MisaRelApplication.getDaoSession().insert(Message);
                    } catch (Exception e) {
                        LogMessage.e(TAG, e);
                    }
                }
            });

            asyncSession.queryList(messageQueryBuilder.build());
            // The row is stored before this returns: a broadcast's per-member copies are loaded
            // by their mids (MessageSender.sendMessage) right after they are stored.
            asyncSession.waitForCompletion();

        }
    }
}
