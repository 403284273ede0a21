package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for creating the IQ packet for updating favourite messages.
 */
public class FavouriteMessageUpdateIQ extends IQ {

    /**
     * Message ID for performing the favourite updation.
     */
    private String messageId;

    /**
     * Instantiates a new Favourite message update iq.
     *
     * @param messageId the message id
     */
    public FavouriteMessageUpdateIQ(String messageId) {
        // No recipient is set, unlike SetFavouriteMessageIQ, which addresses the stanza to a user
        // JID.
        super("query", "jabber:iq:user_fav");
        setType(Type.set);
        this.messageId = messageId;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        // The status attribute selects the server-side action. Only the message id goes with it.
        xml.attribute("status", "update_favourite_message");
        xml.attribute("message_id", messageId);
        xml.rightAngleBracket();
        return xml;
    }

}
