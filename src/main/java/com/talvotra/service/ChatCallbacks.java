package com.talvotra.service;

import android.content.Intent;

import java.util.ArrayList;

import com.talvotra.xmpp.XmppController;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Interface provides methods to deal with service operation.
 */
public interface ChatCallbacks {

    /**
     * Returns the XMPP connection.
     */
    XMPPTCPConnection getConnection();

    /**
     * Called with an intent handed to the implementation. The interface fixes no set of actions.
     */
    void onIntentReceived(Intent intent);

    /**
     * Called when the connection is closed.
     */
    void onConnectionClosed();

    void onRoomChanged(String chatJid);

    /**
     * Returns chat controller object.
     */
    XmppController getChatController();

    /**
     * Returns chat service object.
     */
    ChatService getChatService();

    /**
     * Sends a meeting message for the given room.
     *
     * @param roomId  string
     * @param jids    list of users
     * @param names   list of users
     */
    void sendMeetingMessage(String roomId, ArrayList<String> jids, ArrayList<String> names);
}
