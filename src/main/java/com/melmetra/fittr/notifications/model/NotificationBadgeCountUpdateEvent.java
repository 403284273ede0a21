package com.melmetra.fittr.notifications.model;

/**
 * Event carrying badge counts; chat requests are read apart from the total, which covers
 * notifications and announcements only.
 */
public class NotificationBadgeCountUpdateEvent {

    int notificationCount, announcementCount, chatRequestCount;

    public NotificationBadgeCountUpdateEvent(int notificationCount, int announcementCount, int chatRequestCount) {
        this.notificationCount = notificationCount;
        this.announcementCount = announcementCount;
        this.chatRequestCount = chatRequestCount;
    }
    /**
     * this is to get chat Requests COUNT
     */
    public int getChatRequestCount() {
        return chatRequestCount;
    }
    /**
     * this is to get total COUNT of notifications and announcements
     */
    public int getTotalCount()
    {
        // Example: 3 notifications and 2 announcements give 5, whatever chatRequestCount holds.
        return notificationCount+announcementCount;
    }

    /**
     * All counts are zero here; chatRequestCount keeps Java's default 0.
     */
    public NotificationBadgeCountUpdateEvent()
    {
        notificationCount=0;
        announcementCount=0;
    }
}
