package com.talvotra.chat.util;

import android.content.Intent;

import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.chat.models.ChatMessage;
import com.talvotra.chat.models.ChatMessageHistory;
import com.talvotra.chat.models.Contact;
import com.talvotra.data.DataManager;
import com.talvotra.xmpp.ChatContentElement;
import com.talvotra.xmpp.listener.ChatListener;
import com.talvotra.xmpp.listener.ContactListener;
import com.talvotra.stanza.TimestampExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

/**
 * Methods which handles the incoming messages.
 */
public class MessageDispatcher {

    /**
     * Stores the chat message in local db.
     *
     * @param message    xmpp chat message.
     * @param msgTime    message time.
     * @param chatListener  ChatListener.
     * @param broadcastMid  broadCastMessage Id if exists, else empty
     */
    private void storeChatMessage(Message message, String msgTime, ChatListener chatListener,  String broadcastMid) {
        try {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setChatType("chat");
            chatMessage.setMsgBody(ChatUtils.decryptText(message.getBody(), message.getStanzaId()));
            chatMessage.setChatUser(ChatUtils.getBareJid(message.getFrom().toString()));
            chatMessage.setMid(message.getStanzaId());
            chatMessage.setMsgTime(msgTime);
            chatMessage.setBroadcastMid(broadcastMid);
            chatListener.onMessageReceived(chatMessage);
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Handles the chat messages from the xmpp History fetch method.
     *
     * @param chatMessages chatMessages  List of messages fetched from the xmpp server
     * @param chatListener chatListener  Chat Listener to listen the messages
     * @param userJID      user JID
     */
    public void handleHistoryMessages(final List<ChatMessageHistory> chatMessages, final ChatListener chatListener, String userJID) {
        for (ChatMessageHistory message : chatMessages) {
            chatListener.onMessageHistoryLoaded(message);
        }
        Intent historyIntent = new Intent("com.contus.historymsgfetchcallback");
        historyIntent.putExtra("has_more", chatMessages.size() > 0);
        LocalBroadcastManager.getInstance(MisaRelApplication.misaRelApplication.getBaseContext()).sendBroadcast(historyIntent);
    }

    /**
     * Handles the chat messages from the xmpp History fetch method.
     *
     * @param chatMessages chatMessages  List of messages fetched from the xmpp server
     * @param chatListener chatListener  Chat Listener to listen the messages
     * @param userJID      user JID
     */
    public void handleHistoryMessagesUpdatingLast(final List<ChatMessageHistory> chatMessages, final ChatListener chatListener, String userJID) {
        for (ChatMessageHistory message : chatMessages) {
            chatListener.onMessageHistoryLoaded(message);
        }
        // records the last message of the fetched list
        if (chatMessages.size() > 0 && chatMessages.size() > chatMessages.size() - 1) {
            ChatMessageHistory msg = chatMessages.get(chatMessages.size() - 1);
            DataManager.contactManager.updateRecentOnMessage(msg.getMid(), msg.getMsgTime(), msg.getChatUser(), 0);
        }
        Intent historyIntent = new Intent("com.contus.historymsgfetchcallback");
        historyIntent.putExtra("has_more", chatMessages.size() > 0);
        LocalBroadcastManager.getInstance(MisaRelApplication.misaRelApplication.getBaseContext()).sendBroadcast(historyIntent);
    }

    /**
     * Store the offline messages when the user is not connected.
     *
     * @param message   Message to be stored in the local storage
     * @param chatListener ChatListener
     */
    public void handleOfflineChatMessage(Message message, ChatListener chatListener) {
        try {
            if (message.getBody() != null) {
                TimestampExtension timeStampExtension = (TimestampExtension) message.getExtension("timestamp", "urn:xmpp:messagetime");
                ChatContentElement chatContentElement = (ChatContentElement) message.getExtension("chatcontent", "urn:xmpp:content");
                storeChatMessage(message, timeStampExtension.getTime(), chatListener,  chatContentElement.getBroadcastMsgId());
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Handles the chat messages from the xmpp History Recent fetch method.
     *
     * @param chatMessages chatMessages  List of messages fetched from the xmpp server
     * @param chatListener chatListener  Chat Listener to listen the messages
     */
    public void handleRecentMessages(final List<ChatMessageHistory> chatMessages, final ChatListener chatListener) {
        MessageSender.executorService.execute(() -> {

            for (ChatMessageHistory message : chatMessages) {
                chatListener.onHistoryFetched(message);
            }
            Intent historyIntent = new Intent("com.contus.recentmsgfetchcallback");
            historyIntent.putExtra("has_more", false);
            LocalBroadcastManager.getInstance(MisaRelApplication.misaRelApplication.getBaseContext()).sendBroadcast(historyIntent);
        });
    }

    /**
     * Handles the received messages from the xmpp FETCH USER CONTACTS MESSAGE.
     *
     * @param resultText    List of messages fetched from the xmpp server
     * @param contactListener contactListener  Contact Listener to listen the messages
     */
    public void handleContactList(String resultText, ContactListener contactListener) {
        try {
            List<Contact> userList = new ArrayList<>();

            if (resultText != null) {
                Type contactType = new TypeToken<List<Contact>>() {
                }.getType();
                userList = new Gson().fromJson(resultText, contactType);
            }
            if (contactListener != null && userList != null) {
                contactListener.onContactsFetched(userList);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Handles the chat messages from the xmpp IncomingChatListener.
     *
     * @param message      incoming chat message
     * @param msgTime      message time.
     * @param chatListener chatListener  Chat Listener to listen the messages
     * @param isLocalMsg   is local message.
     * @param broadcastMid broadcasted msgId for final storage
     * @param subBroadcastMid broadcasted subMsg msgId for final storage
     * @param oneToOneMid   single msgId for final storage
     */
    public void handleIncomingMessage(Message message, String msgTime, ChatListener chatListener, boolean isLocalMsg, String broadcastMid, String subBroadcastMid, String oneToOneMid) {
        try {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setChatType("chat");
            chatMessage.setMsgBody(ChatUtils.decryptText(message.getBody(), message.getStanzaId()));

            // when the message has been sent from the local user.
            if (isLocalMsg) {
                chatMessage.setChatUser(ChatUtils.getBareJid(message.getTo().toString()));
            } else {
                // When the message received is from the other user.
                chatMessage.setChatUser(ChatUtils.getBareJid(message.getFrom().toString()));
            }

            chatMessage.setMid(message.getStanzaId());
            chatMessage.setMsgTime(msgTime);

            if (isLocalMsg) {
                //Sender's message
                chatMessage.setChatUser(ChatUtils.getBareJid(message.getTo().toString()));
                chatListener.onMessageSent(chatMessage, message, isLocalMsg, broadcastMid, subBroadcastMid, oneToOneMid);
            } else {
                //Receiver's message
                chatMessage.setChatUser(ChatUtils.getBareJid(message.getFrom().toString()));
                chatListener.onMessageSent(chatMessage, message, isLocalMsg, null, null, null);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }


    /**
     * Handles the incoming message of the group.
     *
     * @param message message packet.
     * @param body    message body
     * @param mid     msg id
     * @param msgTime message time.
     * @param oFrom   group sender.
     */
    public void handleGroupMessage(Message message, String body, String mid, String msgTime, String oFrom,
                                   ChatListener chatListener) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setChatType("groupchat");
        chatMessage.setMsgBody(ChatUtils.decryptText(body, mid));
        chatMessage.setGroupChatSender(ChatUtils.getBareJid(oFrom));
        chatMessage.setChatUser(ChatUtils.getBareJid(message.getFrom().toString()));
        chatMessage.setMid(mid);
        chatMessage.setMsgTime(msgTime);
        chatListener.onMessageSent(chatMessage, message, true, null, null, null);
    }

    /**
     * Stores the group chat message in local db.
     *
     * @param message    xmpp group message.
     * @param body       message body.
     * @param mid        msgId.
     * @param msgTime    message time.
     * @param oFrom      group sender id
     * @param chatListener  ChatListener.
     */
    public void storeGroupMessage(Message message, String body, String mid, String msgTime, String oFrom, ChatListener chatListener) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setChatType("groupchat");
        chatMessage.setMsgBody(ChatUtils.decryptText(body, mid));
        chatMessage.setGroupChatSender(ChatUtils.getBareJid(oFrom));
        chatMessage.setChatUser(ChatUtils.getBareJid(message.getFrom().toString()));
        chatMessage.setMid(mid);
        chatMessage.setMsgTime(msgTime);
        chatListener.onMessageReceived(chatMessage);
    }

}
