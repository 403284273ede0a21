package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for creating the delete messages IQ packet.
 */
public class DeleteMessagesIQ extends IQ {

    /**
     * Message ids to be delete.
     */
    private String messageIds;

    /**
     * Single delete or Bulk Delete.
     */
    private String type;

    /**
     * The To user.
     */
    private String toUser;

    /**
     * Instantiates a new Delete messages iq.
     *
     * @param messageIds the message ids
     * @param type       the type
     * @param toUser     the to user
     */
    public DeleteMessagesIQ(String messageIds, String type, String toUser) {
        super("query", "jabber:iq:user_activities");
        setType(Type.set);
        this.messageIds = messageIds;
        this.type = type;
        this.toUser = toUser;
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // message_ids is one string, whether the delete is single or bulk. type distinguishes the
        // two cases, and to_user names the chat partner.
        xml.attribute("message_ids", messageIds);
        xml.attribute("type", type);
        xml.attribute("status", "delete_message");
        xml.attribute("to_user", toUser);
        xml.rightAngleBracket();
        return xml;
    }
}
