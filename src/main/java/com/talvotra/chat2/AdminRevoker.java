package com.talvotra.chat2;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.talvotra.MisaRelApplication;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;

/**
 * @Description This class revokes admin from group members
 */
public class AdminRevoker {

    /**
     * Revokes admin from the group member identified by its jid
     *
     * @param groupJid The identifier of the group
     * @param userJid The identifier of the member
     */
    public static void revokeAdmin(@NonNull String groupJid, @NonNull String userJid) {
        // ChatService reads the request only through these extra keys and the action string, so
        // they must be changed together with the service.
        Intent chatIntent = new Intent(MisaRelApplication.getAppContext(), ChatService.class);
        chatIntent.putExtra("group_id", groupJid);
        chatIntent.putExtra("user_jid", userJid);
        chatIntent.putExtra("admin_remove_action", "remove_admin");
        chatIntent.setAction("com.contus.group.revoke.admin.access");
        ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.getAppContext(), chatIntent);
    }
}
