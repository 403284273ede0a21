package com.talvotra.xmpp.listener;

import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.GroupModel;
import com.talvotra.chat.models.Participant;

import java.util.List;

/**
 * Group Listener.
 *
 */
public interface GroupListener {

    /**
     * Called when a new empty group is created.
     *
     * @param groupId          Jid of the group.
     * @param groupName        Group name.
     * @param participantsList Admin and other participants list.
     * @param profileImage     Profile image URL.
     * @param groupType        Type of group.
     * @param groupAdmin       Admin of the group.
     * @param message          Success or Error message.
     */
    void onGroupCreated(String groupId, String groupName, List<Participant> participantsList, String profileImage,
                        String groupType, Contact groupAdmin, String message);

    /**
     * Called when any participant is added to an existing group.
     *
     * @param groupId            Jid of the group.
     * @param groupName          Group name.
     * @param participantId      Participant Id.
     * @param participantsList   Updated participants list.
     * @param message Success or Error message.
     */
    void onGroupParticipantsAdded(String groupId, String groupName, String participantId, List<Participant> participantsList, String message);

    /**
     * Called when an existing group is updated.
     *
     * @param group GroupModel.
     */
    void onGroupUpdated(GroupModel group);

    /**
     * Called on changing the admin of the group.
     *
     * @param groupId   Jid of the group.
     * @param groupName Group name.
     * @param message   Success or Error message.
     * @param groupAdmin    Admin of the group.
     */
    void onGroupAdminChanged(String groupId, String groupName, String message, Contact groupAdmin);

    /**
     * Called when the groups are fetched.
     *
     * @param status success.
     * @param groupList     Groups list.
     */
    void onGroupsFetched(boolean status, List<GroupModel> groupList);

    /**
     * Called on leaving the the group.
     *
     * @param groupId Jid of the group.
     * @param message Success or Error message.
     */
    void onGroupLeft(String groupId, String message);

    /**
     * Called when a existing group is removed.
     *
     * @param groupId Jid of the group.
     */
    void onGroupDeleted(String groupId);

    /**
     * Called when a group subject is updated.
     *
     * @param status of the group subject change.
     * @param groupId     Jid of the group.
     * @param groupSubject  Group subject.
     */
    void onGroupSubjectUpdated(boolean status, String groupId, String groupSubject);

    /**
     * Called when a group image is updated.
     *
     * @param status of the group image change.
     * @param groupId     Jid of the group.
     * @param profileImage  Group image URL.
     */
    void onGroupImageUpdated(boolean status, String groupId, String profileImage);

    /**
     * Called when a group mute is updated.
     *
     * @param status of the group mute change.
     * @param groupId     Jid of the group.
     * @param duration  mute duration.
     */
    void onGroupMuteUpdated(boolean status, String groupId, String duration);

    /**
     * Called when a member is removed from the existing group.
     *
     * @param status of the group removal.
     * @param groupId     Jid of the group.
     * @param JID       Jid of the removed member
     */
    void onGroupMemberRemoved(boolean status, String groupId, String JID);

    /**
     * Called when a group name is updated.
     *
     * @param status of the group name change.
     * @param groupId     Jid of the group.
     * @param groupName   Group name.
     */
    void onGroupNameUpdated(boolean status, String groupId, String groupName);

    /**
     * Called when any participant is removed from an existing group.
     *
     * @param groupId          Jid of the group.
     * @param groupName        Group name.
     * @param removedparticipantId  Participant Id.
     * @param participantsList Updated participants list.
     * @param message          Success or Error message.
     */
    void onGroupParticipantsRemoved(String groupId, String groupName,List<Participant> participantsList, String removedparticipantId, String message);

    /**
     * Called in various scenarios.
     *  on successful admin change or member removal.
     *
     * @param status        success.
     * @param groupId           Jid of the group.
     * @param participantsList  participant list.
     * @param groupAdmin        Group Admin.
     */
    void onGroupAdminUpdated(boolean status, String groupId,List<Participant> participantsList, Contact groupAdmin);

    /**
     * Called when any participant is updated in an existing group.
     *
     * @param groupId            Jid of the group.
     * @param groupName          Group name.
     * @param participantId      Participant Id.
     * @param participantsList   Updated participants list.
     * @param message Success or Error message.
     */
    void onGroupParticipantsUpdated(String groupId, String groupName, String participantId, List<Participant> participantsList, String message);

}
