/*
 * Holds the fields of one call as strings and lets them travel between Android components as a
 * Parcelable. writeToParcel writes the eight fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must be changed
 * together.
 */
package com.talvotra.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CallDetails implements Parcelable {

    private String socketId;
    private String callId;
    private String callStatus;
    private String callType;
    private String callerDevice;
    private String toUser;
    private String msgId;
    /**
     * Starts as "0" only for objects built with the no-argument constructor; an object rebuilt
     * from a parcel takes whatever value was written, including null.
     */
    private String callAttendedStatus = "0";

    public CallDetails() {
    }

    /**
     * Android looks up this static field to rebuild single instances and typed arrays from a
     * parcel, and unmarshalling fails without it.
     */
    public static final Creator<CallDetails> CREATOR = new Creator<CallDetails>() {
        @Override
        public CallDetails createFromParcel(Parcel in) {
            return new CallDetails(in);
        }

        @Override
        public CallDetails[] newArray(int size) {
            return new CallDetails[size];
        }
    };

    public String getCallAttendedStatus() {
        return callAttendedStatus;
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

    public String getMsgId() {
        return msgId;
    }

    public String getSocketId() {
        return socketId;
    }

    public String getToUser() {
        return toUser;
    }

    public void setCallAttendedStatus(String callAttendedStatus) {
        this.callAttendedStatus = callAttendedStatus;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallerDevice(String callerDevice) {
        this.callerDevice = callerDevice;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: swapping two writes without swapping the matching reads
        // puts each value into the other field with no error.
        dest.writeString(socketId);
        dest.writeString(callId);
        dest.writeString(callStatus);
        dest.writeString(callType);
        dest.writeString(callerDevice);
        dest.writeString(toUser);
        dest.writeString(msgId);
        dest.writeString(callAttendedStatus);
    }

    public CallDetails(Parcel in) {
        socketId = in.readString();
        callId = in.readString();
        callStatus = in.readString();
        callType = in.readString();
        callerDevice = in.readString();
        toUser = in.readString();
        msgId = in.readString();
        callAttendedStatus = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

}
