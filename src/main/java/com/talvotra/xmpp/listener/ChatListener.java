/*
 * Callback interface for chat events: sent, received, updated, delivered, marked and deleted
 * messages, typing state, history loads, chat-level actions such as archive, block, delete and
 * open, broadcast and group sends, and the end of a sync. None of its methods has a default body,
 * so every implementer must define all of them.
 */
package com.talvotra.xmpp.listener;

import com.talvotra.chat.models.ChatMessage;
import com.talvotra.chat.models.ChatMessageHistory;

import org.jivesoftware.smack.packet.Message;

/**
 * Chat Listener.
 *
 */

public interface ChatListener {

    /**
     * The app's ChatMessage model and the Smack Message stanza are passed together, along with a
     * success flag, date, sender and message id.
     */
    void onMessageSent(ChatMessage message, Message xmppMessage, boolean status, String date, String from, String messageId);
    void onMessageReceived(ChatMessage message);
    void onTyping(String jid, String type);
    void onTypingStopped(String jid);
    void onMessageUpdated(String jid, String messageId, String status, String chatType);
    void onMessageDelivered(String messageId);
    void onMessageMarked(String jid, String messageId, String status);
    void onHistoryFetched(ChatMessageHistory chatMessageHistory);
    void onMessageHistoryLoaded(ChatMessageHistory chatMessageHistory);
    void onChatReset();
    void onMessageDeleted(String jid, String messageId, String status);
    void onMessagesCleared();
    void onChatArchived(String jid, String key);
    void onMessageFavourited(String messageId, String key);
    void onChatBlocked(String jid);
    void onChatDeleted(String jid);
    void onChatOpened(String jid);
    void onBroadcastMessageSent(String messageId, String broadcastMsgId, String chatType, String jid);

    /**
     * userJidList is passed as a single String rather than a List.
     */
    void onGroupMessageSent(String messageId, String groupMsgId, String chatType, String userJidList, String jid);

    void onSyncFinished();

}
