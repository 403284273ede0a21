package com.talvotra.xmpp.listener;

/**
 * To provide call back after status updated.
 *
 */
public interface StatusUpdateListener {

    /**
     * To provide callback after status updated.
     *
     * @param statusId   - status id
     * @param userId     - users id
     * @param message    - message
     * @param statusType - status type
     * @param statusUrl  - status url
     * @param statusTime - status time
     * @param status     - successful or not.
     */
    void onStatusUpdated(String statusId, String userId, String message, String statusType, String statusUrl, String statusTime, boolean status);
}
