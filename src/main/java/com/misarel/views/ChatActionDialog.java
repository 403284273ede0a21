package com.misarel.views;

/**
 * The actions a chat's confirmation dialog can stand for.
 */
public final class ChatActionDialog {

    public enum DialogAction { CLEAR_CONVERSATION, DELETE_CHAT, STATUS_BUSY }

    private ChatActionDialog() {
    }
}
