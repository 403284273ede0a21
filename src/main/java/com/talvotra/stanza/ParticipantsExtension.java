package com.talvotra.stanza;

import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.Participant;
import com.talvotra.utils.LogMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to perform the stanza ParticipantsExtension.
 */
public class ParticipantsExtension implements ExtensionElement {

    private List<Participant> participants;
    private String type;
    private String body;
    private String messageId;
    private String topic;
    private String nodeId;
    private String nick;
    private Contact contact;


    public Contact getContact() {
        return contact;
    }


    public String getType2() {
        return type;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNick() {
        return nick;
    }

    public String getBody() {
        return body;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Never returns null: an unset topic reads as an empty string.
     */
    public String getTopic() {
        return topic != null ? topic : "";
    }

    /**
     * Sets contact.
     *
     * @param contact contact.
     */
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Set the body
     *
     * @param body body tag of the packet
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * set the message id.
     *
     * @param messageId message id.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * set the type.
     *
     * @param type type.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Set the participants.
     * @param participant Participants.
     */
    public void setParticipants(List<Participant> participant) {
        String message = "participants " + participant.size();
        this.participants = participant;
    }

    /**
     * sets the node id.
     *
     * @param nodeId node id.
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * Sets the nick.
     *
     * @param nick nick.
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Sets the Topic
     *
     * @param topic topic.
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Generate the xml stanza.
     *
     * @return xml.
     */
    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder();

        xml.halfOpenElement("participants");
        xml.xmlnsAttribute("urn:xmpp:mix:core:0");
        xml.rightAngleBracket();

        // Only the exact, case-sensitive messages-node type takes the JSON message path; a null or
        // any other type serialises the participant list instead.
        if ("urn:xmpp:mix:nodes:messages".equals(type)) {
            // org.json drops a key whose value is null, so an unset messageId or body is simply
            // absent, e.g. {"body":"hi"}.
            JSONObject object = new JSONObject();
            try {
                object.put("messageid", messageId);
                object.put("body", body);
                xml.escape(object.toString());     // mix-node message extension

            } catch (JSONException e) {
                // On a JSON error the failure is only logged and the participants element is still
                // closed, so it goes out empty.
                LogMessage.e(e);
            }
        } else {
            // The TypeToken keeps the List<Participant> element type for Gson; a null list is
            // written as the text null.
            Type typeOfObj = new TypeToken<List<Participant>>() {}.getType();
            xml.append(new Gson().toJson(participants, typeOfObj));
        }

        // Closing here covers both branches, so the element stays balanced whichever content was
        // written.
        xml.closeElement("participants");
        return xml;
    }

    @Override
    public String getElementName() {
        return "participants";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:mix:core:0";
    }

}
