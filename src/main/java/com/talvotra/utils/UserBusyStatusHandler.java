/*
 * Builds and sends an automatic reply carrying the user's stored busy text to the given chat user
 * at the given time. Nothing is sent unless busy status is switched on and its text is non-empty.
 */
package com.talvotra.utils;

import com.talvotra.MessageSender;
import com.talvotra.MisaRelApplication;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

/**
 * Answers a chat message with the user's busy status (an "auto_text" message) while busy status
 * is on.
 */
public class UserBusyStatusHandler {

    public void sendUserBusyStatus(String chatUser, String msgTime) {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance;
        String busyStatus = preferences.getStringFromPreference(Constants.USER_BUSY_STATUS);
        // Both must hold: switching busy status on with no text stored sends nothing.
        if (!preferences.getBooleanFromPreference(Constants.BUSY_STATUS) || busyStatus.isEmpty()) {
            return;
        }
        String messageId = MessageSender.generateMessageId();
        Message message = new Message(messageId);
        message.setChatUser(chatUser);
        message.setChatType("chat");
        message.setMsgType("auto_text");
        message.setIsSender(true);
        message.setStatus("N");
        message.setMsgTime(msgTime);
        // The message and its body share one generated id, and the body carries the busy text with
        // the same auto_text type.
        MessageDetail messageDetail = new MessageDetail(messageId, busyStatus, "auto_text", "");
        message.setMsgBody(messageDetail);
        MessageSender.sendMessageWithType(MisaRelApplication.getAppContext(), message, "chat");
    }
}
