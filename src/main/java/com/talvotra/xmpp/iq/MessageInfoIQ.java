package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * IQ for message info.
 */
public class MessageInfoIQ extends IQ {

    /**
     * Messaage ID for getting info.
     */
    private String messageId;

    /**
     * XMPP Server user JID.
     */
    private String toUser;

    /**
     * position for getting chat info.
     */
    private String position;
    /**
     * status for getting chat info.
     */
    private String status;

    /**
     * Instantiates a new Message info iq.
     *
     * @param messageId the message id
     * @param toUser    the to user
     * @param position  the position
     * @param status    the status
     */
    public MessageInfoIQ(String messageId,
                               String toUser,
                               String position,
                               String status) {
        super("query", "jabber:iq:user_activities");
        // A get request carrying message_id, to_user, position and status. The caller supplies the
        // status, so it is not fixed to one action.
        setType(Type.get);
        this.messageId = messageId;
        this.toUser = toUser;
        this.position = position;
        this.status = status;
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("message_id", messageId);
        xml.attribute("to_user", toUser);
        xml.attribute("position", position);
        xml.attribute("status", status);
        xml.rightAngleBracket();
        return xml;
    }

}
