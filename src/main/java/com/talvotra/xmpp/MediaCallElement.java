package com.talvotra.xmpp;

import com.talvotra.utils.Utils;

import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Media Call Element which is used as an extension in GroupCalls.
 */
public class MediaCallElement implements ExtensionElement {

    private String callMode;
    private String callStatus;
    private String callTime;
    private String callType;
    private String sessionId;
    private String roomId;
    private String sessionStatus;
    private String startTime;
    private String endTime;
    private List<String> members;
    private List<String> invitedMembers;

    /**
     * Method to get CallMode for Media Call Element.
     *
     * @return string callMode
     */
    public String getCallMode() {
        return callMode;
    }

    /**
     * Method to get CallStatus for Media Call Element.
     *
     * @return  string CallStatus
     */
    public String getCallStatus() {
        return callStatus;
    }

    /**
     * Method to get CallTime for Media Call Element.
     *
     * @return CallTime time when call was made
     */
    public String getCallTime() {
        // Returns "" instead of null, unlike most other getters here. toXML still writes the raw
        // field.
        return Utils.returnEmptyStringIfNull(callTime);
    }

    /**
     * Method to get CallType for Media Call Element.
     *
     * @return  string CallType
     */
    public String getCallType() {
        return callType;
    }

    /**
     * Method to get SessionId for Media Call Element.
     *
     * @return SessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Method to get Group RoomId, used in Group Calls.
     *
     * @return GroupId
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * Method to get sessionStatus for Media Call Element.
     *
     * @return string sessionStatus
     */
    public String getSessionStatus() {
        // Same null-to-"" defaulting as getCallTime, applied only on read.
        return Utils.returnEmptyStringIfNull(sessionStatus);
    }

    /**
     * Method to get InvitedMembers for Media Call Element.
     *
     * @return list of invited members
     */
    public List<String> getInvitedMembers() {
        // Returns the stored list itself, so changes made by the caller show up in this element.
        return invitedMembers;
    }

    /**
     * Method to get the members involved in Media Call Element.
     *
     * @return list of members
     */
    public List<String> getMembers() {
        return members;
    }

    /**
     * Method to set CallMode for Media Call Element.
     *
     * @param callMode string
     */
    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    /**
     * Method to set CallStatus for Media Call Element.
     *
     * @param callStatus string
     */
    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    /**
     * Method to set CallTime for Media Call Element.
     *
     * @param callTime time when the call was made
     */
    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    /**
     * Method to set CallType for Media Call Element.
     *
     * @param callType string
     */
    public void setCallType(String callType) {
        this.callType = callType;
    }

    /**
     * Method to set SessionId for Media Call Element.
     *
     * @param sessionId string
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Method to set Group RoomId, used in Group Calls.
     *
     * @param roomId string
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Method to set sessionStatus for Media Call Element.
     *
     * @param sessionStatus string
     */
    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    /**
     * Method to set the invited members for Media Call Element.
     *
     * @param invitedMembers list of invited members
     */
    public void setInvitedMembers(List<String> invitedMembers) {
        // Keeps the caller's list reference rather than a copy, as does setMembers.
        this.invitedMembers = invitedMembers;
    }

    /**
     * Method to set the members involved in Media Call Element.
     *
     * @param members list of members
     */
    public void setMembers(List<String> members) {
        this.members = members;
    }

    /**
     * Storing the media call attribute in XML format.
     *
     * @return  CharSequence
     */
    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        // Only the scalar call fields are written; the member lists stay on the object. The raw
        // fields are used here, not the defaulting getters.
        xml.attribute("room_id", roomId);
        xml.attribute("call_type", callType);
        xml.attribute("call_mode", callMode);
        xml.attribute("call_time", callTime);
        xml.attribute("start_time", startTime);
        xml.attribute("end_time", endTime);
        xml.attribute("call_status", callStatus);
        xml.attribute("session_status", sessionStatus);
        xml.closeEmptyElement();
        return xml;
    }

    /**
     * Get the element name called to send the data to the peer.
     *
     * @return the media call element name
     */
    @Override
    public String getElementName() {
        return "mediacall";
    }

    /**
     * Method used to get the namespace of MediaCallElement.
     *
     * @return the call namespace
     */
    @Override
    public String getNamespace() {
        // Shares urn:xmpp:call with CallElement. Only the element names "mediacall" and "call"
        // tell the two apart.
        return "urn:xmpp:call";
    }
}
