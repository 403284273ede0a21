package com.talvotra.xmpp.iq;

import com.talvotra.utils.Utils;

import org.jivesoftware.smack.packet.IQ;

/**
 * An IQ for book keeping the user call activity.
 */
public class CallActivityIQ extends IQ {

    /**
     * Room id association with the call.
     */
    private String roomId;

    /**
     * Call type (Audio/Video).
     */
    private String callType;

    /**
     * Call Mode(1-1 or group).
     */
    private String callMode;

    /**
     * Call time.
     */
    private String callTime;

    /**
     * Call start time.
     */
    private String startTime;

    /**
     * Call end time.
     */
    private String endTime;

    /**
     * Call status (Missed/outgoing/incoming).
     */
    private String callStatus;

    /**
     * Session status string.
     */
    private String sessionStatus;

    /**
     * Call phoneNumber.
     */
    private String callFrom;

    /**
     * Constructor for call activity IQ.
     *
     * @param roomId        The room ID.
     * @param callType      Call type.
     * @param callMode      Call mode.
     * @param callTime      Call time.
     * @param startTime     Start time.
     * @param endTime       End time.
     * @param callStatus    Call status.
     * @param sessionStatus Session status.
     * @param phoneNumber   Phone number.
     */
    public CallActivityIQ(String roomId,
                                String callType,
                                String callMode,
                                String callTime,
                                String startTime,
                                String endTime,
                                String callStatus,
                                String sessionStatus,
                                String phoneNumber) {
        super("query", "jabber:iq:media_call_activities");
        setType(Type.set);
        // Every value passes through Utils.returnEmptyStringIfNull before it is stored. The
        // phoneNumber parameter is held as callFrom.
        this.roomId = Utils.returnEmptyStringIfNull(roomId);
        this.callType = Utils.returnEmptyStringIfNull(callType);
        this.callMode = Utils.returnEmptyStringIfNull(callMode);
        this.callTime = Utils.returnEmptyStringIfNull(callTime);
        this.startTime = Utils.returnEmptyStringIfNull(startTime);
        this.endTime = Utils.returnEmptyStringIfNull(endTime);
        this.callStatus = Utils.returnEmptyStringIfNull(callStatus);
        this.sessionStatus = Utils.returnEmptyStringIfNull(sessionStatus);
        this.callFrom = Utils.returnEmptyStringIfNull(phoneNumber);
    }


    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        // Writes all ten attributes unconditionally, with no null checks here. status is fixed at
        // call_status. call_from is written before session_status, which differs from the
        // constructor's parameter order.
        xml.attribute("status", "call_status");
        xml.attribute("room_id", roomId);
        xml.attribute("call_type", callType);
        xml.attribute("call_mode", callMode);
        xml.attribute("call_time", callTime);
        xml.attribute("start_time", startTime);
        xml.attribute("end_time", endTime);
        xml.attribute("call_status", callStatus);
        xml.attribute("call_from", callFrom);
        xml.attribute("session_status", sessionStatus);
        xml.rightAngleBracket();
        return xml;
    }

}
