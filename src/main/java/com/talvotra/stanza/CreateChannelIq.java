/*
 * IQ whose child is an empty create element in the urn:xmpp:mix:core:0 namespace, naming the
 * channel in an attribute.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to create channel IQ.
 */
public class CreateChannelIq extends IQ {
    private String channel;

    /**
     * creates Channel IQ.
     * @param channel channel jid.
     */
    public CreateChannelIq(String channel) {
        super("create", "urn:xmpp:mix:core:0");
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("channel", channel);
        // Marks the child as self-closing, so it ends as a single create tag with no content.
        xml.setEmptyElement();
        return xml;
    }
}
