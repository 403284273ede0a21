package com.talvotra.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvotra.StringResourceIds;
import com.talvotra.chat.models.Participant;
import com.talvotra.data.DataManager;
import com.talvotra.model.Vcard;

/**
 * Names shown for the members and senders of group chats.
 */
public class GroupUtils {

    /** "You" for the signed-in user, else the contact's nick name, else the id part of the jid. */
    public String getGroupOrParticipantName(String jid) {
        if (jid == null) {
            return "";
        }
        if (jid.equals(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            return "You";
        }
        Vcard vcard = DataManager.settingsManager.getVcard(jid);
        if (vcard != null && !TextUtils.isEmpty(vcard.getNickName())) {
            return vcard.getNickName();
        }
        return Utils.getIdFromJid(jid);
    }

    /** The name of a participant of a group notice: the stored name when known, else its own nick name. */
    public String getGroupOrParticipantName(Participant participant) {
        String name = getGroupOrParticipantName(participant.getJid());
        if (name.equals(Utils.getIdFromJid(participant.getJid())) && !TextUtils.isEmpty(participant.getNickName())) {
            return participant.getNickName();
        }
        return name;
    }

    /** The group notice for a member who went: "Ann left the group" or "Bob removed Ann". */
    public String getParticipantExitInfo(Context context, String userJid, String from) {
        String userName = getGroupOrParticipantName(userJid);
        if (userJid.equals(from)) {
            return userName + " " + context.getString(StringResourceIds.notify_group_user_exit);
        }
        return getGroupOrParticipantName(from) + " " + context.getString(StringResourceIds.notify_group_user_removed)
                + " " + userName;
    }
}
