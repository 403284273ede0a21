package com.talvotra.xmpp.listener;

/**
 * To provide call back after connected to xmpp server.
 *
 */
public interface XmppConnectionListener {

    /**
     * To provide status of a XMPP server connection.
     *
     * @param status connection status.
     */
    void onConnectionChanged(boolean status);

    /**
     * To provide the success call back after connected to a XMPP server .
     */
    void onConnected();
}
