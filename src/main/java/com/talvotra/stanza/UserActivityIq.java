package com.talvotra.stanza;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to perform the stanza UserActivityIq.
 */
public class UserActivityIq extends IQ {

    private String activityId;
    private ChatHistoryExtension history;

    /**
     * Constructor for user activity IQ.
     *
     * @param activityId the activity Id.
     * @param history the Chat history.
     */
    public UserActivityIq(String activityId, ChatHistoryExtension history) {
        super("query", "jabber:iq:user_activities");
        this.activityId = activityId;
        this.history = history;
    }

    public String getActivityId() {
        return activityId;
    }

    public ChatHistoryExtension getHistory() {
        return history;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        // activityId becomes the result text; the history extension follows only when present, so
        // a null history sends the result element alone.
        xml.element("result", activityId);
        if (history != null) {
            xml.element(history);
        }
        return xml;
    }
}
