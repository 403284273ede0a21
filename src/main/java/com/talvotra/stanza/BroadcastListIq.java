package com.talvotra.stanza;

import com.talvotra.chat.models.Broadcast;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to make broadcast list IQ
 */
public class BroadcastListIq extends IQ {

    private List<Broadcast> listBroadcast;

    private String contextId;


    /**
     * Constructor for creating broadcast list IQ.
     * @param contextId the context id or name.
     * @param tag namespace of the query.
     */
    public BroadcastListIq(String contextId, String tag) {
        // The caller's tag becomes the query namespace, so one class serves several broadcast
        // query kinds.
        super("query", tag);
        this.contextId = contextId;
    }

    public List<Broadcast> getBroadcasts() {
        return listBroadcast;
    }

    public String getContextId() {
        return contextId;
    }

    public void setBroadcasts(List<Broadcast> listBroadcast) {
        this.listBroadcast = listBroadcast;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // Only contextId is sent, as the result text; the broadcast list is held for readers of
        // the reply and is not serialised.
        xml.rightAngleBracket();
        xml.element("result", contextId);
        return xml;
    }
}
