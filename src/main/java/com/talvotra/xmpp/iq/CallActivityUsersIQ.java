package com.talvotra.xmpp.iq;

import com.talvotra.utils.Utils;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Xmpp iq packet to update call Activity.
 *
 */
@SuppressWarnings("unused")
public class CallActivityUsersIQ extends IQ {

    private List<String> users, invitedUsers;

    private String roomId = "", callType = "", callMode = "", callTime = "", startTime = "", endTime = "",
            callStatusValue = "", callFrom = "";

    /**
     * To update call activity.
     *
     * @param roomId           - Room Id of the call.
     * @param callType         - Call Type.
     * @param callMode         - Call mode.
     * @param callTime         - Call Time.
     * @param startTime        - Start Time.
     * @param endTime          - End Time.
     * @param callStatusValue  - Status of call.
     * @param callFrom         - Call from JID.
     * @param callInvitedUsers - List of users involved in this call.
     * @param calledUsers      - List of users invited for group call.
     */
    public CallActivityUsersIQ(String roomId, String callType, String callMode, String callTime, String startTime, String endTime,
                           String callStatusValue, String callFrom, List<String> callInvitedUsers,
                           List<String> calledUsers) {

        // Child element is "query" in the media call activities namespace; the IQ is sent as a
        // set.
        super("query", "jabber:iq:media_call_activities");
        this.setType(Type.set);

        // Both lists are stored by reference. users must not be null because the builder calls
        // size() on it without a check.
        this.users = callInvitedUsers;
        this.invitedUsers = calledUsers;
        // Null strings become "" so every attribute below is always written, never with a null
        // value.
        this.roomId = Utils.returnEmptyStringIfNull(roomId);
        this.callType = Utils.returnEmptyStringIfNull(callType);
        this.callMode = Utils.returnEmptyStringIfNull(callMode);
        this.callTime = Utils.returnEmptyStringIfNull(callTime);
        this.startTime = Utils.returnEmptyStringIfNull(startTime);
        this.endTime = Utils.returnEmptyStringIfNull(endTime);
        this.callStatusValue = Utils.returnEmptyStringIfNull(callStatusValue);
        this.callFrom = Utils.returnEmptyStringIfNull(callFrom);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The "status" attribute is always the literal "call_status"; the caller's status value
        // goes in the call_status attribute.
        xml.attribute("status", "call_status");
        xml.attribute("room_id", roomId);
        xml.attribute("call_type", callType);
        xml.attribute("call_mode", callMode);
        xml.attribute("call_time", callTime);
        xml.attribute("start_time", startTime);
        xml.attribute("end_time", endTime);
        xml.attribute("call_status", callStatusValue);
        xml.attribute("call_from", callFrom);
        // All attributes must be added before this closes the start tag.
        xml.rightAngleBracket();
        // The users element is always written, even as an empty element when the list is empty.
        xml.openElement("users");
        for (int i = 0, len = users.size(); i < len; i++) {
            xml.element("user", users.get(i));
        }
        xml.closeElement("users");
        // The invite element is left out entirely when invitedUsers is null or empty.
        if (null != invitedUsers && !invitedUsers.isEmpty()) {
            xml.openElement("invite");
            for (int i = 0, len = invitedUsers.size(); i < len; i++) {
                xml.element("user", invitedUsers.get(i));
            }
            xml.closeElement("invite");
        }
        return xml;
    }
}
