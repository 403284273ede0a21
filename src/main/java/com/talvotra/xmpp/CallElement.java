/*
 * Carries call signalling values as an XMPP extension. The six-argument constructor sets every
 * field, and toXML writes them as attributes of an empty call element in the urn:xmpp:call
 * namespace. Getters expose five of the fields; callAttendStatus has no getter. The no-argument
 * constructor leaves every field null.
 */
package com.talvotra.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Call Element which is used as an extension in Calls.
 */
public class CallElement implements ExtensionElement {

    private String socketId;
    private String callStatus;
    private String callType;
    private String callId;
    private String callAttendStatus;
    private String callerDevice;

    public CallElement() {
    }

    public String getCallId() {
        return callId;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getCallType() {
        return callType;
    }

    public String getCallerDevice() {
        return callerDevice;
    }

    public String getSocketId() {
        return socketId;
    }

    @Override
    public CharSequence toXML() {
        // The attributes are written in a fixed order, and closeEmptyElement ends the element with
        // no child content.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.attribute("socket_id", socketId);
        xml.attribute("call_status", callStatus);
        xml.attribute("call_type", callType);
        xml.attribute("call_id", callId);
        xml.attribute("caller_device", callerDevice);
        xml.attribute("call_attend_status", callAttendStatus);
        xml.closeEmptyElement();
        return xml;
    }

    /**
     * The parameters are not in field order: the call id comes second, the status third and the
     * type fourth. Swapping arguments at a call site would put values under the wrong attribute.
     */
    public CallElement(String xSocketId, String xCallId, String xCallStatus, String xCallType,
                String xCallerDevice, String xCallAttendStatus) {
        this.socketId = xSocketId;
        this.callId = xCallId;
        this.callType = xCallType;
        this.callStatus = xCallStatus;
        this.callerDevice = xCallerDevice;
        this.callAttendStatus = xCallAttendStatus;
    }

    @Override
    public String getElementName() {
        return "call";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:call";
    }
}
