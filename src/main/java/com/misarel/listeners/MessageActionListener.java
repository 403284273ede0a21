package com.misarel.listeners;

import com.talvotra.model.Message;

/**
 * Handles operation related to the components in the chat screen view.
 */

public interface MessageActionListener {

    /**
     * Callbacks from the chat screen. The int arguments carry the position that the caller passes
     * along with the message.
     */
    void onMessageClicked(Message chatMessage, int position);

    void onMessageDeleted(Message chatMessage);

    /** Screens without a message-info view (starred messages) ignore it. */
    default void onMessageInfoRequested(Message chatMessage) { }

    void onMessageStarred(Message chatMessage);

    void onMessageForwarded(Message chatMessage, int forwardedPosition);

    void onMessageSelected(Message chatMessage, int selectedPosition);

    void onMessageCopied(Message chatMessage, int copiedPosition);

    void onUserSelected(String id);

    void onMessageShared(Message chatMessage);

    void onMessageDownloadRequested(Message chatMessage, int downloadPosition);

    /** The download of a received media message should start (again). */
    void onDownloadRetry(Message chatMessage);
}
