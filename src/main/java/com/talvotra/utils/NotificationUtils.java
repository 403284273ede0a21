package com.talvotra.utils;

import android.content.Context;
import android.content.Intent;

import com.talvotra.data.DataManager;

/**
 * Posts the chat notification: BadgeIntentService builds it and sets the launcher badge to the
 * number of unread chats.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static void createNotification(Context context, String groupId, String message, String messageContent) {
        Intent intent = new Intent(context, BadgeIntentService.class);
        intent.putExtra("badgeCount", DataManager.contactManager.getUnreadCount());
        intent.putExtra("groupId", groupId);
        intent.putExtra("message", message);
        intent.putExtra("messageContent", messageContent);
        context.startService(intent);
    }
}
