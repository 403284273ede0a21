/*
 * Records group membership changes in local storage and announces them. Each method first checks
 * the stored group users, then updates them and saves a notification message describing the
 * change. It marks that message as the group's most recent entry and sends a local broadcast
 * carrying the message as JSON. If the membership check fails, neither the store nor the broadcast
 * is touched, so a repeated notification for the same change has no effect.
 */
package com.talvotra.service;

import android.content.Context;
import android.content.Intent;

import com.talvotra.StringResourceIds;
import com.talvotra.chat.models.Participant;
import com.talvotra.data.DataManager;
import com.talvotra.data.GroupUserManager;
import com.talvotra.model.GroupUser;
import com.talvotra.model.Message;
import com.talvotra.utils.GroupUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;
import com.talvotra.xmpp.XmppController;

import java.util.List;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class GroupNotifier {

    private static final String TAG = "b";

    GroupNotifier() {
    }

    public void notifyParticipantAdded(Context context, String selfJid,
                                       String groupId, Participant participant,
                                       String type, String from,
                                       XmppController xmppController,
                                       XMPPTCPConnection mXmppConnection,
                                       boolean isCallBackNeeded) {
        GroupUtils groupUtils = new GroupUtils();
        String adminName = groupUtils.getGroupOrParticipantName(from);
        String memberName = groupUtils.getGroupOrParticipantName(
                participant);
        // A member name equal to "you" in any letter case is lowered before it becomes the second
        // format argument. Other names are kept as they are.
        if (memberName.equalsIgnoreCase("you")) {
            memberName = memberName.toLowerCase();
        }
        String statusMessage = String.format(
                context.getString(StringResourceIds.notify_group_user_added),
                adminName, memberName);
        GroupUserManager groupUserDao = DataManager.groupUserManager;
        // Only a participant not yet stored triggers the save, the notification message and the
        // broadcast. A repeated add changes nothing.
        if (!groupUserDao.hasGroupUser(groupId,
                participant.getJid())) {
            LogMessage.i(TAG, "Participant is not available in the group");
            // The participant is saved with "n" as the third argument and with the participant's
            // id.
            groupUserDao.saveGroupUser(groupId,
                    participant.getJid(),
                    "n", participant.getId());
            Message savedMessage = Utils.getNotificationMessage(selfJid, groupId,
                    statusMessage, type);

            DataManager.blockManager.insertMessage(savedMessage);
            // The saved message's id and time become the group's recent entry, with 0 as the last
            // argument.
            DataManager.contactManager.updateRecentOnMessage(savedMessage.getMid(),
                    savedMessage.getMsgTime(), groupId, 0);
            Intent callbackIntent = new Intent("com.contus.new.users.add.callback");
            callbackIntent.putExtra("user_jid", participant.getJid());
            callbackIntent.putExtra("group_id", groupId);
            callbackIntent.putExtra("message", Utils.getGSONInstance().toJson(savedMessage));
            // The callback is sent through LocalBroadcastManager, so only receivers registered in
            // this app process get it.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(callbackIntent);
        }
    }

    public void notifyParticipantRemoved(Context context, String selfJid,
                                         String groupJid, List<Participant> participants,
                                         String from, String type) {
        // Only the first participant is used, and an empty list throws IndexOutOfBoundsException.
        Participant participant = participants.get(0);
        GroupUserManager groupUserDao = DataManager.groupUserManager;
        // The user is looked up by participant id, and then confirmed by JID before removal. If
        // either check fails, nothing happens.
        GroupUser groupUser = groupUserDao.findGroupUser(groupJid,
                participant.getId());
        if (groupUser != null && groupUserDao.hasGroupUser(groupJid,
                groupUser.getUserJid())) {
            groupUserDao.removeGroupUser(groupUser);
            // The exit text is built after removal, from the removed user's JID and the acting
            // sender.
            String statusMessage = new GroupUtils()
                    .getParticipantExitInfo(context,
                            groupUser.getUserJid(), from);
            Message savedMessage = Utils.getNotificationMessage(selfJid,
                    groupJid, statusMessage, type);
            DataManager.blockManager.insertMessage(savedMessage);
            DataManager.contactManager.updateRecentOnMessage(savedMessage.getMid(),
                    savedMessage.getMsgTime(), groupJid, 0);
            // Unlike the add callback, this Intent carries no "user_jid" extra, only the group id
            // and the message JSON.
            Intent callbackIntent = new Intent("com.contus.remove.user.removed.callback");
            callbackIntent.putExtra("group_id", groupJid);
            callbackIntent.putExtra("message", Utils.getGSONInstance().toJson(savedMessage));
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(callbackIntent);
        }
    }
}
