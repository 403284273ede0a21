/*
 * Holds one call record as a greenDAO entity whose fields are filled by the full constructor or by
 * setters. Once a `DaoSession` is attached through `__setDaoSession`, `refresh` reloads the record
 * through that session's `CallLogsDao`. A detached instance throws `DaoException` from `refresh`.
 * `getInviteUserList` is the only getter that substitutes a value, returning an empty string for
 * null.
 */
package com.talvotra.model;

import com.talvotra.DaoSession;
import com.talvotra.dao.CallLogsDao;

import de.greenrobot.dao.DaoException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CallLogs {

    private Long id;
    private String roomId;
    private String fromUser;
    private String toUser;
    private String userList;
    private String inviteUserList;
    private String callType;
    private String callMode;
    private String callerDevice;
    private String sessionStatus;
    private Long startTime;
    private Long endTime;
    private Long callTime;
    /**
     * Primitive, so an instance built with the no-arg constructor starts at 0, which equals
     * `CallState.INCOMING_CALL`.
     */
    private int callState;
    /**
     * May be null; `getIsSynced` and `getSynced` both return this field unchanged, and `setSynced`
     * writes it.
     */
    private Boolean isSynced;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CallLogsDao myDao;

    /**
     * Possible values of the call state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallState {
        /**
         * With only source retention, nothing at runtime checks that `callState` holds one of
         * these three values.
         */
        int INCOMING_CALL = 0;
        int OUTGOING_CALL = 1;
        int MISSED_CALL = 2;
    }

    public CallLogs() {
    }

    /**
     * Sets every persisted field but attaches no session, so `refresh` throws until
     * `__setDaoSession` is called with a non-null session.
     */
    public CallLogs(Long id, String roomId, String fromUser, String toUser, String userList,
                    String inviteUserList, String callType, String callMode, String callerDevice,
                    String sessionStatus, Long startTime, Long endTime, Long callTime, int callState, Boolean isSynced) {
        this.id = id;
        this.roomId = roomId;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.userList = userList;
        this.inviteUserList = inviteUserList;
        this.callType = callType;
        this.callMode = callMode;
        this.callerDevice = callerDevice;
        this.sessionStatus = sessionStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callTime = callTime;
        this.callState = callState;
        this.isSynced = isSynced;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears `myDao` as well, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getCallLogsDao() : null;
    }

    public String getCallMode() {
        return callMode;
    }

    public int getCallState() {
        return callState;
    }

    public Long getCallTime() {
        return callTime;
    }

    public String getCallType() {
        return callType;
    }

    public String getCallerDevice() {
        return callerDevice;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getFromUser() {
        return fromUser;
    }

    public Long getId() {
        return id;
    }

    public String getInviteUserList() {
        // A stored null reads as `""`, while the setter still stores null, so the field and the
        // returned value can differ.
        return inviteUserList != null ? inviteUserList : "";
    }

    public Boolean getIsSynced() {
        return isSynced;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Second accessor for the same field as `getIsSynced`.
     */
    public Boolean getSynced() {
        return isSynced;
    }

    public String getToUser() {
        return toUser;
    }

    public String getUserList() {
        return userList;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Loads fresh values from the database, discarding all unsaved changes.
     */
    public void refresh() {
        // Fails fast when no session has been attached, rather than calling through a null DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public void setCallTime(Long callTime) {
        this.callTime = callTime;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallerDevice(String callerDevice) {
        this.callerDevice = callerDevice;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInviteUserList(String inviteUserList) {
        this.inviteUserList = inviteUserList;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Pairs with both `getSynced` and `getIsSynced`; all three touch the one `isSynced` field.
     */
    public void setSynced(Boolean synced) {
        isSynced = synced;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }
}
