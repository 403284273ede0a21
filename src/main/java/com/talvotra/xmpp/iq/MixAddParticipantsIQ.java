/*
 * Builds a set IQ sent to the given domain asking the mixgroupchat service to add participants.
 * The query child holds five subscribe entries from MixBaseIQ.addSubscription, then one
 * participant element per list entry, then the nick. The list reference is stored as given and
 * read only when the packet is serialized.
 */
package com.talvotra.xmpp.iq;

import java.util.List;

import org.jivesoftware.smack.util.XmlStringBuilder;

public class MixAddParticipantsIQ extends MixBaseIQ {

    private String nick;
    private List<String> participants;

    public MixAddParticipantsIQ(String domain, String nick,
                                List<String> participants) {
        super("query", "jabber:iq:mixgroupchat");
        setType(Type.set);
        setTo(domain);
        this.nick = nick;
        this.participants = participants;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "add_participants");
        xml.rightAngleBracket();
        xml.openElement("subscriptions");
        addSubscription(xml, "urn:xmpp:mix:nodes:messages");
        addSubscription(xml, "urn:xmpp:mix:nodes:presence");
        addSubscription(xml, "urn:xmpp:mix:nodes:participants");
        addSubscription(xml, "urn:xmpp:mix:nodes:info");
        addSubscription(xml, "urn:xmpp:mix:nodes:config");
        xml.closeElement("subscriptions");
        // The participants element takes no attributes, so its tag is closed right away, before
        // the participant children are appended.
        XmlStringBuilder participantsHead =
                xml.halfOpenElement("participants");
        participantsHead.rightAngleBracket();
        // A null list throws here, and an empty list yields an empty participants element.
        int length = participants.size();
        for (int i = 0; i < length; i++) {
            xml.element("participant", participants.get(i));
        }
        xml.closeElement("participants");
        xml.openElement("nick");
        // escape writes markup characters in the nick as entities, so they cannot break the XML.
        xml.escape(nick);
        xml.closeElement("nick");
        return xml;
    }
}
