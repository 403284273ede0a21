package com.talvotra.utils;

import android.content.Context;

import com.talvotra.StringResourceIds;
import com.talvotra.chat.models.Contact;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;

import java.util.List;

/**
 * The utility class to create a broadcast list from the selected users
 */
public class BroadcastUtils {

    private BroadcastUtils(){

    }

    /**
     * Returns chat user whose information provided as param
     *
     * @param jid  The jid of the contact
     * @param name The name of the contact
     * @return Contact object
     */
    public static Contact getContact(String jid, String name, String profileChatImageUrl) {
        Contact contact = new Contact();
        contact.setJid(jid);
        contact.setNickName(name);
        contact.setImage(profileChatImageUrl);
        return contact;
    }

    /**
     * Stores the broadcast as a roster contact of type "broadcast" with an empty image, adds the
     * members, then adds a "created" notice message.
     */
    public static void insertBroadcast(Context mContext, String jId, String groupName, List<String> selectedList) {
        String group_jid = jId;
        // A bare id gets the domain appended: "abc" becomes "abc@" plus the domain.
        if (!group_jid.contains("@"))
            group_jid = group_jid + "@" + com.talvotra.utils.Constants.getDomain(mContext);
        Contact broadcastContact = getContact(group_jid, groupName, "");
        DataManager.rosterManager.upsertContactFromServer(broadcastContact, "broadcast");

        // Each entry goes through getIdFromJid and then getJidFromUser before it is stored as a
        // member.
        for (String user : selectedList) {
            final String user_id = Utils.getJidFromUser(Utils.getIdFromJid(user), mContext);
            //Insert the selected user list in db
            DataManager.groupUserManager.saveGroupUser(group_jid, user_id, "", "");
        }
        Message message = Utils.getNotificationMessage(group_jid, mContext.getString(StringResourceIds.broadcast_created), null);
        // The message is inserted first, so the recent-chat row below points at an id that is
        // already stored.
        DataManager.blockManager.insertMessage(message);
        DataManager.contactManager.updateRecentOnMessage(message.getMid(), message.getMsgTime(), group_jid, 0);

    }
}
