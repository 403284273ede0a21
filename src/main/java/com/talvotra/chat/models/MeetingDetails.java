/*
 * MeetingDetails is a mutable holder for the string details of one call or meeting, handed between
 * Android components as a Parcelable. Callers build it with the empty constructor and setters.
 * writeToParcel flattens the eleven fields as strings in a fixed order. CREATOR rebuilds the
 * object through the Parcel constructor, which reads that same order back. getMessageId reads no
 * field and makes a fresh value on each call.
 */
package com.talvotra.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * Holds the Meeting details.
 *
 * @see Parcelable
 */
public class MeetingDetails implements Parcelable {

    /**
     * Every field is a String and stays null until set; Parcel.writeString and readString carry
     * null through as null, so unset fields survive the round trip.
     */
    private String id, toUser, roomId, callMode, callTime, callType,
            startTime, endTime, callStatus, sessionStatus, callFrom;

    /**
     * Leaves all eleven fields null; callers fill them with the setters.
     */
    public MeetingDetails(){

    }

    /**
     * Reads the strings in the exact order writeToParcel writes them: roomId, callMode, callTime,
     * callType, startTime, endTime, callStatus, sessionStatus, callFrom, id, toUser. A new field must sit at
     * the same position on both sides, or every later field shifts by one.
     */
    public MeetingDetails(Parcel in) {
        roomId = in.readString();
        callMode = in.readString();
        callTime = in.readString();
        callType = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        callStatus = in.readString();
        sessionStatus = in.readString();
        callFrom = in.readString();
        id = in.readString();
        toUser = in.readString();
    }

    public String getCallFrom() {
        return callFrom;
    }

    public String getCallMode() {
        return callMode;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getCallType() {
        return callType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Builds a new value on each call instead of returning stored state: the 32 hex digits of a
     * random UUID with hyphens removed, followed by the current time in whole seconds. For
     * example, at 1,234,567 ms the suffix is 1234, so two calls on the same object give different
     * ids.
     */
    public String getMessageId() {
        return UUID.randomUUID().toString().replace("-", "")
                + (System.currentTimeMillis() / 1000);
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getToUser() {
        return toUser;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors needing special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // roomId goes first and id is tenth, not first; the Parcel constructor depends on this
        // exact sequence.
        dest.writeString(roomId);
        dest.writeString(callMode);
        dest.writeString(callTime);
        dest.writeString(callType);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(callStatus);
        dest.writeString(sessionStatus);
        dest.writeString(callFrom);
        dest.writeString(id);
        dest.writeString(toUser);
    }
    /**
     * Parcel calls createFromParcel, which delegates to the Parcel constructor, and newArray when
     * it unparcels arrays of MeetingDetails.
     */
    public static final Creator<MeetingDetails> CREATOR = new Creator<MeetingDetails>() {
        @Override
        public MeetingDetails createFromParcel(final Parcel source) {
            return new MeetingDetails(source);
        }

        @Override
        public MeetingDetails[] newArray(final int size) {
            return new MeetingDetails[size];
        }
    };
}
