package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for creating the setting favourite messages IQ packet.
 */
public class SetFavouriteMessageIQ extends IQ {
    /**
     * Message ID.
     */
    private String messageId;

    /**
     * To User JID.
     */
    private String toUser;

    /**
     * Instantiates a new Set favourite message iq.
     *
     * @param messageId the message id
     * @param toUser    the to user
     * @param userJID   the user j id
     */
    public SetFavouriteMessageIQ(String messageId, String toUser, String userJID) {
        super("query", "jabber:iq:user_fav");
        setType(Type.set);
        // The stanza is addressed to userJID. toUser is sent separately as the to_user attribute.
        setTo(userJID);
        this.messageId = messageId;
        this.toUser = toUser;

    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "set_favourite_message");
        xml.attribute("message_id", messageId);
        xml.attribute("to_user", toUser);
        xml.rightAngleBracket();
        return xml;
    }


}
