/*
 * Builds a MIX create request from a full channel JID, splitting it at the first at sign.
 */
package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

public class MixCreateChannelIQ extends IQ {

    private String channel;

    /**
     * Instantiates a new Mix create channel iq.
     *
     * @param channelJid the channel jid
     */
    public MixCreateChannelIQ(String channelJid) {
        super("create", "urn:xmpp:mix:core:0");
        setType(Type.set);
        int index = channelJid.indexOf('@');
        setTo(channelJid.substring(index + 1));
        channel = channelJid.substring(0, index);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.attribute("channel", channel);
        xml.setEmptyElement();
        return xml;
    }

}
