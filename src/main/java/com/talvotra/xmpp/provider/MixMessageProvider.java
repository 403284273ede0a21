/*
 * Builds a ParticipantsExtension from a MIX node payload by scanning start tags until the end tag
 * at the starting depth. The items node name sets the extension type. The child elements decide
 * what it carries: a message body, participant entries, a retraction or an admin change.
 * vcard-temp fields are collected into a JSON object that becomes a Contact. Participants come
 * from item end tags and from retract and info elements, and any error is logged while the partial
 * result is still returned.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.Participant;
import com.talvotra.stanza.ParticipantsExtension;
import com.talvotra.chat.util.AppLog;
import com.talvotra.chat.util.ChatUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads MIX node items: messages, participants, retractions, admin changes and vcard fields.
 */
public class MixMessageProvider extends ExtensionElementProvider<ParticipantsExtension> {

    /**
     * Instance state that each item, retract or info element replaces; a participant element seen
     * before any of them writes onto the one left from an earlier element or call.
     */
    private Participant currentParticipant = new Participant();

    /**
     * Handles only body elements: it marks the topic as a message and takes message_id and
     * sent_from before nextText, because that call moves the parser off the start tag and its
     * attributes.
     */
    private void parseBodyField(ParticipantsExtension mixMessage, XmlPullParser parser, String fieldName) {
        try {
            if ("body".equals(fieldName)) {
                mixMessage.setTopic("message");
                mixMessage.setMessageId(parser.getAttributeValue(null, "message_id"));
                mixMessage.setNodeId(parser.getAttributeValue(null, "sent_from"));
                mixMessage.setBody(parser.nextText());
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    @Override
    public ParticipantsExtension parse(XmlPullParser parser, int initialDepth) {
        int eventType;
        List<Participant> participants = new ArrayList<>();
        ParticipantsExtension mixMessage = new ParticipantsExtension();
        JSONObject contactObject = new JSONObject();
        try {
            do {
                eventType = parser.next();
                String participantUsername = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("items".equals(participantUsername)) {
                            mixMessage.setType(parser.getAttributeValue(null, "node"));
                        } else if ("item".equalsIgnoreCase(participantUsername)) {
                            currentParticipant = new Participant();
                            // When getType2 equals the messages node name, the item's attributes
                            // are left unread and the new participant only gets what a later
                            // participant element supplies.
                            if (!"urn:xmpp:mix:nodes:messages".equals(mixMessage.getType2())) {
                                currentParticipant.setId(parser.getAttributeValue(null, "id"));
                                currentParticipant.setSubscription(parser.getAttributeValue(null, "subscription"));
                                mixMessage.setNodeId(parser.getAttributeValue("", "publisher"));
                            }
                        } else if ("participant".equalsIgnoreCase(participantUsername)) {
                            currentParticipant.setJid(parser.getAttributeValue(null, "jid"));
                            currentParticipant.setNickName(parser.getAttributeValue(null, "usernick"));
                            mixMessage.setNick(parser.getAttributeValue(null, "sendernick"));
                        } else if ("body".equalsIgnoreCase(participantUsername)) {
                            parseBodyField(mixMessage, parser, participantUsername);
                        } else if ("retract".equalsIgnoreCase(participantUsername)) {
                            // A retraction adds its participant immediately with only the id set
                            // and switches the topic to remove_participant.
                            currentParticipant = new Participant();
                            currentParticipant.setId(parser.getAttributeValue(null, "id"));
                            participants.add(currentParticipant);
                            mixMessage.setTopic("remove_participant");
                            mixMessage.setNodeId(parser.getAttributeValue("", "publisher"));
                        } else if ("info".equalsIgnoreCase(participantUsername)) {
                            currentParticipant = new Participant();
                            // Takes new_admin if present, else admin_removed. For example, an info
                            // element with admin_removed b@x, done_by a@x and status s yields a
                            // participant with jid b@x, node id a@x and topic "s".
                            String particpant = parser.getAttributeValue(null, "new_admin");
                            if (particpant == null) {
                                particpant = parser.getAttributeValue(null, "admin_removed");
                            }
                            currentParticipant.setJid(particpant);
                            participants.add(currentParticipant);
                            mixMessage.setNodeId(parser.getAttributeValue(null, "done_by"));
                            mixMessage.setTopic(parser.getAttributeValue(null, "status"));
                        } else if ("vcard-temp".equalsIgnoreCase(parser.getNamespace())) {
                            ChatUtils.putProfileField(contactObject, parser, parser.getName());
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(parser.getName())) {
                            participants.add(currentParticipant);
                        }
                        break;
                    default:
                        break;
                }
            } while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        } catch (Exception e) {
            AppLog.logException(e);
        }
        // The collected fields are serialised to JSON text and mapped onto Contact by Gson; with
        // no vcard fields the object is "{}", which gives a Contact with default field values.
        Contact contact = new Gson().fromJson(String.valueOf(contactObject), Contact.class);
        mixMessage.setContact(contact);
        mixMessage.setParticipants(participants);
        return mixMessage;
    }

}
