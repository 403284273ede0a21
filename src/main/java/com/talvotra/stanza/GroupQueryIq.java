package com.talvotra.stanza;

import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.GroupModel;
import com.talvotra.chat.models.Participant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.json.JSONObject;

/**
 * Class to make group query IQ.
 */
public class GroupQueryIq extends IQ {

    /**
     * Each constructor fills a different subset of these fields; anything a constructor leaves
     * unset stays null.
     */
    private GroupModel group;
    private String participantsJson;
    private String groupType;
    private List<GroupModel> groups;
    private String contactJson;

    /**
     * constructor for making group IQ
     *
     * @param groupList list of the groups.
     */
    public GroupQueryIq(List<GroupModel> groupList) {
        super("query", "jabber:iq:mixgroupchat");
        this.groups = groupList;
    }

    /**
     * Returns the contact.
     *
     * @return contact.
     */
    public Contact getContact() {
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so this is null unless the contact constructor
        // was used.
        return gson.fromJson(contactJson, Contact.class);
    }

    public List<GroupModel> getGroups() {
        return groups;
    }

    public GroupModel getGroup() {
        return group;
    }

    /**
     * Returns the Participants
     *
     * @return Participants.
     */
    public List<Participant> getParticipants() {
        java.lang.reflect.Type typeOfObj = new TypeToken<List<Participant>>() {
        }.getType();
        // An error reply yields an empty list rather than parsing whatever participant JSON is
        // present.
        if (IQ.Type.error.equals(getType())) {
            return new ArrayList<>();
        } else {
            // A null participantsJson parses to null, not to an empty list.
            return new Gson().fromJson(participantsJson, typeOfObj);
        }
    }

    public String getParticipantsJson() {
        return participantsJson;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Only groupType and participantsJson are serialised; group and groups never reach the
        // XML.
        xml.attribute("type", groupType);
        xml.rightAngleBracket();
        xml.element("result", participantsJson);
        return xml;
    }

    /**
     * creates Query IQ.
     * @param group the group.
     */
    public GroupQueryIq(GroupModel group) {
        super("query", "jabber:iq:mixgroupchat");
        this.group = group;
    }

    /**
     * @param participantsJson Json format of the participants.
     * @param groupType the group type.
     */
    public GroupQueryIq(String participantsJson, String groupType) {
        super("query", "jabber:iq:mixgroupchat");
        this.participantsJson = participantsJson;
        this.groupType = groupType;
    }

    /**
     * @param participants Participants.
     * @param contactJson the Contact in JsonObject format.
     * @param groupType the group type.
     */
    public GroupQueryIq(List<Participant> participants, JSONObject contactJson, String groupType) {
        super("query", "jabber:iq:mixgroupchat");
        this.groupType = groupType;
        // contactJson must not be null; it is turned into text here, so later edits to the
        // JSONObject are not sent.
        this.contactJson = contactJson.toString();
        java.lang.reflect.Type typeOfObj = new TypeToken<List<Participant>>() {}.getType();
        // Participants are converted at construction, so later changes to the list are not
        // reflected in the IQ.
        this.participantsJson = new Gson().toJson(participants, typeOfObj);
    }
}
