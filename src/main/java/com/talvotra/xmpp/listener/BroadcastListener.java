package com.talvotra.xmpp.listener;

import com.talvotra.chat.models.Broadcast;

import java.util.List;

/**
 * Listener for broadcast events.
 *
 */
public interface BroadcastListener {

    /**
     * Called when a new empty broadcast is created.
     *
     * @param success     Status of the broadcast creation.
     * @param broadcastId Broadcast Id.
     * @param message     Success or Error message.
     */
    void onBroadcastCreated(boolean success, String broadcastId, String message);

    /**
     * Called when any member is added to an existing broadcast.
     *
     * @param success     Status of the broadcast members added.
     * @param broadcastId Broadcast Id.
     * @param message     Success or Error message.
     */
    void onBroadcastMemberAdded(boolean success, String broadcastId, String message);

    /**
     * Called when any member is removed from an existing broadcast.
     *
     * @param success     Status of the broadcast members removed.
     * @param broadcastId Broadcast Id.
     * @param message     Success or Error message.
     */
    void onBroadcastMemberRemoved(boolean success, String broadcastId, String message);

    /**
     * Called when the broadcasts are fetched.
     *
     * @param success    Status of the broadcasts fetch.
     * @param broadcasts Broadcasts list.
     */
    void onBroadcastsFetched(boolean success, List<Broadcast> broadcasts);

    /**
     * Called when an existing broadcast is removed.
     *
     * @param success     Status of the broadcast removal.
     * @param broadcastId Broadcast Id.
     * @param message     Success or Error message.
     */
    void onBroadcastDeleted(boolean success, String broadcastId, String message);

    /**
     * Called when a broadcast subject is updated.
     *
     * @param success     Status of the broadcast subject change.
     * @param broadcastId Broadcast Id.
     * @param message     Success or Error message.
     */
    void onBroadcastSubjectUpdated(boolean success, String broadcastId, String message);

}
