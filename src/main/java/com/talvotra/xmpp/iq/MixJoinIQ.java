package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The Class MixJoinIQ which is used to create join Mix group IQ packet.
 */
public class MixJoinIQ extends MixBaseIQ {

    /**
     * The Channel.
     */
    private String channel;

    /**
     * The Nick.
     */
    private String nick;

    /**
     * Instantiates a new Mix join iq.
     *
     * @param domain  the domain
     * @param channel the channel
     * @param nick    the nick
     */
    public MixJoinIQ(String domain, String channel, String nick) {
        super("client-join", "urn:xmpp:mix:pam:0");
        setType(Type.set);
        setTo(domain);
        this.channel = channel;
        this.nick = nick;
    }

    /**
     * Writes the channel and affiliation attributes, then a join child holding five subscribe
     * nodes and the nick. Attributes must come before rightAngleBracket closes the opening tag.
     */
    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("channel", channel);
        xml.attribute("affiliation", "o");
        xml.rightAngleBracket();
        // halfOpenElement returns the same builder, so join and xml write to one buffer. Join is
        // closed last so the subscriptions and nick sit inside it.
        XmlStringBuilder join = xml.halfOpenElement("join");
        join.xmlnsAttribute("urn:xmpp:mix:core:0");
        join.rightAngleBracket();
        addSubscription(xml, "urn:xmpp:mix:nodes:messages");
        addSubscription(xml, "urn:xmpp:mix:nodes:presence");
        addSubscription(xml, "urn:xmpp:mix:nodes:participants");
        addSubscription(xml, "urn:xmpp:mix:nodes:info");
        addSubscription(xml, "urn:xmpp:mix:nodes:config");
        xml.openElement("nick");
        xml.escape(nick);
        xml.closeElement("nick");
        join.closeElement("join");
        return xml;
    }
}
