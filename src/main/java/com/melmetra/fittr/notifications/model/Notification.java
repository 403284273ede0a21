package com.melmetra.fittr.notifications.model;

/**
 * One entry of the notification list as the server sends it (snake_case keys). isRead is a string
 * flag: "0" means unread.
 */
public class Notification {

    private String id;
    private String message;
    private String isRead;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getIsRead() {
        return isRead;
    }
}
