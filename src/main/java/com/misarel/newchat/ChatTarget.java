/*
 * Holds a chat type and recipient that are set once by a constructor and only read afterwards.
 */
package com.misarel.newchat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatTarget {
    private String chatType;
    private String toUser;

    public final String getChatType() {
        return this.chatType;
    }

    public final String getToUser() {
        return this.toUser;
    }

    public ChatTarget(String chatType, String toUser) {
        super();
        this.chatType = chatType;
        this.toUser = toUser;
    }

    // default-argument constructor: chatType falls back to "chat" when bit 0 of mask is set
    public ChatTarget(String chatType, String toUser, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 with chatType null gives "chat", while mask 0 keeps the passed
        // value, even null; other bits change nothing.
        this((mask & 1) != 0 ? "chat" : chatType, toUser);
    }

}
