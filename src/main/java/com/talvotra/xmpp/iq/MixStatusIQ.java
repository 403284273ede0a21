package com.talvotra.xmpp.iq;

/**
 * The Class MixStatusIQ that creates mixstatus IQ.
 */
public class MixStatusIQ  extends MixBaseIQ{

    /**
     * The status.
     */
    private String status;

    /**
     * The msg id.
     */
    private String msgId;

    /**
     * Instantiates a new Mix status iq.
     *
     * @param domain the domain
     * @param status the status
     * @param msgId  the msg id
     */
    public MixStatusIQ(String domain,
                             String status,
                             String msgId) {
        // status comes from the caller. The message id is written as msgid, with no underscore,
        // unlike message_id in other classes.
        super("query", "jabber:iq:mixgroupchat");
        this.status = status;
        this.msgId = msgId;
        setTo(domain);
        setType(Type.set);
    }

    @Override protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", status);
        xml.attribute("msgid", msgId);
        xml.rightAngleBracket();
        return xml;
    }
}
