/*
 * Answers group questions for a chat screen using three stores: group users, vcards and roster
 * entries. One method walks a group's vcard members, resolves each through the roster, and
 * collects their jids and display nicknames. The other methods forward single lookups or counts to
 * the group user store. It keeps no state beyond the injected stores.
 */
package com.misarel.dashboard2;

import com.talvotra.chat.SettingsStore;
import com.talvotra.chat.ChatExtensionsKt;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.model.GroupUser;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ChatActivityModule {

    private final GroupUserManager groupUserDatabaseManager;

    private final ContactStore vcardDatabaseManager;

    private final RosterRepository rosterDatabaseManager;

    public ChatActivityModule(GroupUserManager groupUserDatabaseManager, ContactStore vcardDatabaseManager, RosterRepository rosterDatabaseManager) {
        this.groupUserDatabaseManager = groupUserDatabaseManager;
        this.vcardDatabaseManager = vcardDatabaseManager;
        this.rosterDatabaseManager = rosterDatabaseManager;
    }

    /**
     * The pair is returned as (jids, nicknames): the first list holds roster jids, and the second
     * holds the vcard nicknames collected in the list named admins.
     */
    public final Pair<List<String>, List<String>> getNicknamesAndJids(String groupJid) {
        //to hold the nickname of users
        List<String> admins = new ArrayList<>();
        //to hold jid of the users
        List<String> members = new ArrayList<>();
        //to hold the list of users in a group
        List<Vcard> usersList = vcardDatabaseManager.getGroupMembers(groupJid);
        for (int i = 0, size = usersList.size(); i < size; i++) {
            // Members without a roster entry are left out of both lists.
            Roster roster = rosterDatabaseManager.getRosterByJid(usersList.get(i).getJid());
            String userJid;
            if (roster != null) {
                // The current user's nickname is skipped, but its jid is still added below, so the
                // two lists can differ in length and do not line up by index. Example: three
                // vcards, one for the current user and one with no roster entry, give two jids and
                // one nickname.
                if(!Intrinsics.areEqual(roster.getJid(), SettingsStore.getCurrentUserJid())) {
                    if (ChatExtensionsKt.isUnknownContact(roster)) {
                        admins.add(usersList.get(i).getNickName());
                    } else {
                        admins.add(usersList.get(i).getNickName());
                    }
                }
                userJid = roster.getJid();
                //adding jid of the user to the list of groupMembers
                members.add(userJid);
            }
        }
        return new Pair<>(members, admins);
    }

    public final GroupUser getGroupUser(String groupid, String userJid) {
        return groupUserDatabaseManager.findGroupUserByUserJid(groupid, userJid);
    }

    public final boolean hasGroupMembers(String groupId) {
        Collection groupUsers = groupUserDatabaseManager.getGroupUsers(groupId);
        // A null or empty collection counts as having no members.
        return groupUsers != null && !groupUsers.isEmpty();
    }

    public final boolean isMemberOfGroup(String groupId, String jid) {
        // Any count above zero means the jid belongs to the group.
        return groupUserDatabaseManager.countGroupUsers(groupId, jid) > 0;
    }

    public final boolean hasUsername(String jid, String username) {
        return groupUserDatabaseManager.hasGroupUser(jid, username);
    }

}
