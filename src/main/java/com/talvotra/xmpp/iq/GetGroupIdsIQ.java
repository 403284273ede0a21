package com.talvotra.xmpp.iq;

/**
 * Class to get group ids.
 */
public class GetGroupIdsIQ extends MixBaseIQ {

    /**
     * Constructor for GetGroupIdsIQ class.
     *
     * @param domain Domain.
     */
    public GetGroupIdsIQ(String domain) {
        // Extends MixBaseIQ but writes no subscribe elements. Only the status attribute is sent.
        super("query", "jabber:iq:mixgroupchat");
        setTo(domain);
        setType(Type.get);
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "get_group_ids");
        xml.rightAngleBracket();
        return xml;
    }

}
