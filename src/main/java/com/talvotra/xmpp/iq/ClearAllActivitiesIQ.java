package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * IQ for Clear all chat and Chat history.
 */
public class ClearAllActivitiesIQ extends IQ {

    /**
     * Type of the chat.
     */
    private String type;

    /**
     * Instantiates a new Clear all activities iq.
     *
     * @param type the type
     */
    public ClearAllActivitiesIQ(String type) {
        super("query", "jabber:iq:user_activities");
        setType(Type.set);
        this.type = type;
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // delete_type is fixed at "1" here, whereas ClearMessageIQ takes it from the caller.
        xml.attribute("type", type);
        xml.attribute("status", "clear_all");
        xml.attribute("delete_type", "1");
        xml.rightAngleBracket();
        return xml;
    }

}
