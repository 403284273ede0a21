/*
 * Maps each DialogAction ordinal to a case number: CLEAR_CONVERSATION 1, DELETE_CHAT 2,
 * STATUS_BUSY 3, and every other action keeps 0.
 */
package com.misarel.newchat;

import com.misarel.views.ChatActionDialog;

public final class ChatActionSwitchMap {
    /**
     * Sized by the enum's value count, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$misarel$views$ChatActionDialog$DialogAction = new int[ChatActionDialog.DialogAction.values().length];

    static {
        $SwitchMap$com$misarel$views$ChatActionDialog$DialogAction[ChatActionDialog.DialogAction.CLEAR_CONVERSATION.ordinal()] = 1;
        $SwitchMap$com$misarel$views$ChatActionDialog$DialogAction[ChatActionDialog.DialogAction.DELETE_CHAT.ordinal()] = 2;
        $SwitchMap$com$misarel$views$ChatActionDialog$DialogAction[ChatActionDialog.DialogAction.STATUS_BUSY.ordinal()] = 3;
    }
}
