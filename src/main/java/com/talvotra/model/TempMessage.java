/*
 * Plain bean pairing a message id with the chat user and message text. TempMessageDao stores it in
 * the TEMP_MESSAGE table keyed by mid.
 */
package com.talvotra.model;

/**
 * A message kept aside until it is sent, stored under the message id.
 */
public class TempMessage {

    /**
     * Primary key in TempMessageDao. It must be set before insert, because that DAO never
     * generates it.
     */
    private String mid;
    private String chatUser;
    private String message;

    public TempMessage() {
    }

    public TempMessage(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getChatUser() {
        return chatUser;
    }

    public void setChatUser(String chatUser) {
        this.chatUser = chatUser;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
