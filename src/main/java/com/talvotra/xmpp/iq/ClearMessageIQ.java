package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for creating the clear message IQ packet.
 */
public class ClearMessageIQ extends IQ {
    /**
     * User whose messages are cleared.
     */
    private String removeUser;

    /**
     * Chat type.
     */
    private String chatType;

    /**
     * Favourite flag.
     */
    private String favourite;

    /**
     * Type of clearing.
     */
    private String type;

    /**
     * Delete type.
     */
    private String deleteType;

    /**
     * Constructor with parameters.
     *
     * @param removeUser the remove user
     * @param chatType   the chat type
     * @param favourite  the favourite
     * @param type       the type
     * @param deleteType the delete type
     */
    public ClearMessageIQ(String removeUser, String chatType, String favourite,
                          String type, String deleteType) {
        super("query", "jabber:iq:user_activities");
        setType(Type.set);
        this.removeUser = removeUser;
        this.chatType = chatType;
        this.favourite = favourite;
        this.type = type;
        this.deleteType = deleteType;
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // All six attributes are written unconditionally. status is fixed at clear_message, and
        // the other values go through exactly as passed to the constructor.
        xml.attribute("remove_user", removeUser);

        xml.attribute("type", type);
        xml.attribute("chat_type", chatType);
        xml.attribute("favourite", favourite);
        xml.attribute("status", "clear_message");
        xml.attribute("delete_type", deleteType);


        xml.rightAngleBracket();
        return xml;
    }
}
