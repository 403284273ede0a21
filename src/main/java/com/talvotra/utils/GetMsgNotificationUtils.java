package com.talvotra.utils;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Texts of chat notifications.
 */
public final class GetMsgNotificationUtils {

    private GetMsgNotificationUtils() {
    }

    /** A notice message ("group created" …) in the given chat. */
    public static Message getNotificationMessage(String chatUser, String content) {
        return Utils.getNotificationMessage(chatUser, content, null);
    }

    /** What a notification shows for a message: its text, or its kind for media, contacts and places. */
    public static String getMessageContent(Message message) {
        MessageDetail body = message.getMsgBody();
        String type = body == null ? message.getMsgType() : body.getMessageType();
        if (type == null || "text".equals(type) || "auto_text".equals(type) || "notification".equals(type)) {
            return body == null ? "" : Utils.returnEmptyStringIfNull(body.getMessage());
        }
        switch (type) {
            case "image":
                return "Photo";
            case "video":
                return "Video";
            case "audio":
                return "Audio";
            case "file":
                return "File";
            case "contact":
                return "Contact";
            case "location":
                return "Location";
            default:
                return type;
        }
    }

    /**
     * Lists several unseen messages in one inbox-style notification and returns the jid to open:
     * the chat when they all come from one, otherwise "".
     */
    public static String getMessagesInboxNotification(Context context, NotificationCompat.Builder builder,
                                                      List<Message> messages) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        Set<String> chats = new LinkedHashSet<>();
        for (Message message : messages) {
            chats.add(message.getChatUser());
            inboxStyle.addLine(DataManager.rosterManager.getNicknameByJid(message.getChatUser()) + ": "
                    + NotifyRefererUtils.getGroupUserAppendedText(message, getMessageContent(message), ":"));
        }
        String summary = messages.size() + " messages from " + chats.size() + " chats";
        inboxStyle.setSummaryText(summary);
        builder.setStyle(inboxStyle);
        builder.setContentText(summary);
        builder.setNumber(messages.size());
        return chats.size() == 1 ? chats.iterator().next() : "";
    }
}
