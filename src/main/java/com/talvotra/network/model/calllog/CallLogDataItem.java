/*
 * Holds one call-log entry as a plain Gson-mapped bean: each private field carries a
 * SerializedName key equal to its own name, and a getter and setter pair exposes it unchanged.
 * Text fields start as empty strings and numeric fields as zero, so keys missing from the JSON
 * keep those defaults rather than null, since Gson builds the object through the implicit
 * no-argument constructor.
 */
package com.talvotra.network.model.calllog;

import com.google.gson.annotations.SerializedName;

public final class CallLogDataItem {
    @SerializedName("callMode")
    private String callMode = "";
    /**
     * Call state is kept as the raw integer from the payload; nothing limits its range, and 0 is
     * both the default and a value a payload may send.
     */
    @SerializedName("callState")
    private int callState;
    /**
     * Timestamps are stored as longs exactly as received, with no conversion or unit applied here,
     * and endTime is not checked against startTime.
     */
    @SerializedName("callTime")
    private long callTime;
    @SerializedName("callType")
    private String callType = "";
    @SerializedName("callerDevice")
    private String callerDevice = "";
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("fromUser")
    private String fromUser = "";
    /**
     * inviteUserList and userList are single strings, not collections, so any splitting into
     * individual users must happen in callers.
     */
    @SerializedName("inviteUserList")
    private String inviteUserList = "";
    @SerializedName("roomId")
    private String roomId = "";
    @SerializedName("sessionStatus")
    private String sessionStatus = "";
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("toUser")
    private String toUser = "";
    @SerializedName("userList")
    private String userList = "";

    public final String getCallMode() {
        return this.callMode;
    }

    public final int getCallState() {
        return this.callState;
    }

    public final long getCallTime() {
        return this.callTime;
    }

    public final String getCallType() {
        return this.callType;
    }

    public final String getCallerDevice() {
        return this.callerDevice;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getFromUser() {
        return this.fromUser;
    }

    public final String getInviteUserList() {
        return this.inviteUserList;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getSessionStatus() {
        return this.sessionStatus;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getToUser() {
        return this.toUser;
    }

    public final String getUserList() {
        return this.userList;
    }

    /**
     * Setters assign without validation, so passing null replaces the empty-string default and the
     * matching getter will then return null.
     */
    public final void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public final void setCallState(int callState) {
        this.callState = callState;
    }

    public final void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public final void setCallType(String callType) {
        this.callType = callType;
    }

    public final void setCallerDevice(String callerDevice) {
        this.callerDevice = callerDevice;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public final void setInviteUserList(String inviteUserList) {
        this.inviteUserList = inviteUserList;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public final void setUserList(String userList) {
        this.userList = userList;
    }
}
