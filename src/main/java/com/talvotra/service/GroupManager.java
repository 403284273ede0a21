/*
 * Keeps the local store of a group chat in step with what the server reports, and turns group
 * changes into notification messages. createGroup acts only on a group already in the roster. It
 * saves the group's details and makes sure one "group created" message exists. It then calls
 * updateRecentOnMessage and replaces the stored participants, and it broadcasts a participants
 * callback on every path. notifyGroupChange compares incoming group info with the stored vCard
 * and, on the first difference it finds, stores and broadcasts one notification message. All
 * persistence goes through the DataManager managers.
 */
package com.talvotra.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.R;
import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.Participant;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.GroupUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.xmpp.XmppController;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Holds no fields, so its methods share only the persisted state; createGroup is synchronized on
 * the instance, so two calls on the same manager cannot interleave their deletes and saves of
 * participants.
 */
public final class GroupManager {

    /**
     * Updates the time of the stored message of the chat which has the given text.
     *
     * @param chatJid String
     * @param message String
     * @param createdAt String
     * @return true if such a message was found and updated
     */
    private boolean updateExistingMessage(String chatJid, String message, String createdAt) {

        // Scans only undeleted messages in stored order and stops at the first whose body text
        // equals message; any later message with the same text keeps its old time.
        List<Message> messages = DataManager.blockManager.getUndeletedMessagesForChat(chatJid);
        for (Message storedMessage : messages) {
            final MessageDetail body = storedMessage.getMsgBody();
            // Intrinsics.areEqual is null-safe equality, so a body whose text is null fails to
            // match instead of throwing.
            if (body != null && Intrinsics.areEqual(body.getMessage(), message)) {
                // The created_at string is turned into epoch time, so the existing notice moves to
                // the creation time and no second notice is inserted.
                storedMessage.setMsgTime(Utils.getEpochTime(createdAt));
                DataManager.blockManager.updateMessage(storedMessage);
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether the image of the contact differs from the image of the vCard.
     *
     * @param params Contact
     * @param vcard  Vcard
     * @return boolean
     */
    private boolean hasImageChanged(Contact params, Vcard vcard) {
        // A null image on either side counts as an empty string, so null against "" is no change,
        // while null against a set image is a change.
        return !Intrinsics.areEqual(Utils.returnEmptyStringIfNull(params.getImage()),
                Utils.returnEmptyStringIfNull(vcard.getImage()));
    }

    /**
     * Stores the details and participants of the group and broadcasts the result.
     *
     * @param context      Context
     * @param isError      boolean
     * @param groupJid     String
     * @param participants List of participants
     * @param groupDetails Contact
     * @param connection XMPPTCPConnection
     * @param controller   XmppController
     */
    public synchronized void createGroup(Context context, boolean isError, String groupJid,
                                  List<? extends Participant> participants, Contact groupDetails,
                                  XMPPTCPConnection connection, XmppController controller) {
        // An error result or an empty nickname skips all storage but still reaches the broadcast
        // at the end.
        if (!isError && !TextUtils.isEmpty(groupDetails.getNickName())) {
            // An unknown groupJid stores nothing here.
            if (DataManager.rosterManager.hasRoster(groupJid)) {
                final String message;
                // set when a new "group created" message had to be inserted into existing messages
                boolean isMessageInserted = false;
                // The jid is set before both the roster upsert and saveContact, so both records
                // are keyed by groupJid.
                groupDetails.setJid(groupJid);
                DataManager.rosterManager.upsertContactFromServer(groupDetails, "groupchat");
                message = context.getResources().getString(R.string.group_created);
                Collection<Message> mMessages = DataManager.blockManager.getUndeletedMessagesForChat(groupJid);
                // There are three outcomes: with no messages the notice is inserted; a stored
                // message with the same text only gets its time updated; otherwise the notice is
                // appended and the flag is set.
                if (!mMessages.isEmpty()) {
                    if (!updateExistingMessage(groupJid, message, groupDetails.getCreated_at())) {
                        DataManager.blockManager.insertMessage(Utils
                                .getNotificationMessage(groupJid, message, groupDetails.getCreated_at()));
                        isMessageInserted = true;
                    }
                } else {
                    DataManager.blockManager.insertMessage(Utils
                            .getNotificationMessage(groupJid, message, groupDetails.getCreated_at()));
                }
                DataManager.settingsManager.saveContact(groupDetails, "groupchat");

                final Message deletedMessage = DataManager.blockManager.getLastDeletedMessage(groupJid);
                // When the notice was appended to existing messages, the last undeleted message in
                // the list becomes the recent entry; otherwise the last deleted message is used if
                // there is one, and nothing is updated if neither applies.
                if (isMessageInserted) {
                    final List<Message> messages =
                            DataManager.blockManager.getUndeletedMessagesForChat(groupJid);
                    if (!messages.isEmpty()) {
                        DataManager.contactManager.updateRecentOnMessage(
                                messages.get(messages.size() - 1).getMid(),
                                messages.get(messages.size() - 1).getMsgTime(), groupJid, 0);
                    }
                } else if (deletedMessage != null) {
                    DataManager.contactManager.updateRecentOnMessage(deletedMessage.getMid(),
                            deletedMessage.getMsgTime(), groupJid, 0);
                }

                // The stored members are cleared only when a new list arrived, so an empty
                // participants list leaves them untouched.
                if (!participants.isEmpty()) {
                    DataManager.groupUserManager.deleteGroupUsers(groupJid);
                }
                for (Participant participant : participants) {
                    // A participant missing from the roster, other than the jid stored under
                    // sender_user_jid, gets a temporary roster entry with their nickname, and a
                    // profile request is made through the controller.
                    if (!DataManager.rosterManager.hasRoster(participant.getJid()) && !Intrinsics.areEqual
                            (SharedPreferenceManager.instance.getStringFromPreference("sender_user_jid"),
                                    participant.getJid())) {

                        ContactRosterHelper.insertTempRosterWithName(participant.getJid(),
                                participant.getNickName());
                        controller.getProfile(connection, participant.getJid(), false);
                    }
                    // Every participant is saved, known or not, with its affiliation and id.
                    DataManager.groupUserManager.saveGroupUser(groupJid, participant.getJid(),
                            participant.getAffiliation(), participant.getId());
                }
            }
        }

        // Carries the error flag and group id whichever path was taken above.
        final Intent intent = new Intent("com.contus.get.participants.callback");
        intent.putExtra("error", isError);
        intent.putExtra("group_id", groupJid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Notify group change.
     *
     * @param context      Context
     * @param from       String
     * @param roomJid       String
     * @param groupInfo    Contact
     * @param currentTime String
     */
    public void notifyGroupChange(Context context, String roomJid, String from, Contact groupInfo,
                           String currentTime) {
        // A non-empty group_creating preference suppresses change notices, as does a group missing
        // from the roster.
        final String isGroupCreating =
                SharedPreferenceManager.instance.getStringFromPreference("group_creating");
        final Roster group;
        String participantName = "";
        String notification = "";
        if (DataManager.rosterManager.hasRoster(roomJid) && isGroupCreating.isEmpty()) {
            group = DataManager.rosterManager.getRosterByJid(roomJid);
            participantName = new GroupUtils().getGroupOrParticipantName(from);
            // The checks run in order and only the first match produces text, so a call that
            // changes both name and icon reports only the name.
            if (group.getVcard() != null && !Intrinsics.areEqual(group.getVcard().getNickName(),
                    groupInfo.getNickName())) {
                // The format receives the changer's name, then the old nickname, then the new one.
                notification = String.format(context.getString(R.string.notify_group_name_change),
                        participantName, group.getVcard().getNickName(), groupInfo.getNickName());
            } else if (group.getVcard() != null && groupInfo.getImage() != null && hasImageChanged(groupInfo, group.getVcard())) {
                // Reached when the new image is set and differs, e.g. a stored null (compared as
                // "") against a new "x.jpg".
                notification = String.format(context.getString(R.string.notify_group_icon_change),
                        participantName);
            } else if (group.getVcard() != null && groupInfo.getImage() == null &&
                    hasImageChanged(groupInfo, group.getVcard())) {
                // Reached when the new image is null while the stored one is not empty, e.g.
                // stored "x.jpg" against null compares "x.jpg" with ""; a null against an empty
                // stored image gives no notice.
                notification = String.format(context.getString(R.string.notify_group_icon_remove),
                        participantName);
            }
            // An empty notification means no reported change, so nothing is stored or broadcast.
            if (notification.length() > 0) {
                final Message message;
                message = Utils.getNotificationMessage(roomJid, notification, currentTime);
                // The roster is upserted only when a notice is produced, so other changes in
                // groupInfo are not stored by this method.
                DataManager.rosterManager.upsertContactFromServer(groupInfo, "groupchat");
                DataManager.blockManager.insertMessage(message);
                // The new notice becomes the chat's recent entry, using its mid and time.
                DataManager.contactManager
                        .updateRecentOnMessage(message.getMid(), message.getMsgTime(), roomJid, 0);
                final Intent intent = new Intent("com.contus.group.profile.updated");
                intent.putExtra("group_id", roomJid);
                // The stored message goes into the broadcast as JSON, so receivers get the message
                // itself.
                intent.putExtra("message", Utils.getGSONInstance().toJson(message));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }
}
