/*
 * Wraps a reply whose "session_details" key holds an array of Session objects, the same key that
 * SessionDetailsMain reads as a single object.
 */
package com.melmetra.fittr.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SessionList {

    @Expose
    @SerializedName("session_details")
    private List<Session> sessionList;

    /**
     * The list starts empty, so a reply without the key gives an empty list rather than null.
     */
    public SessionList() {
        sessionList = new ArrayList<>();
    }

    public List<Session> getSessionList() {
        return sessionList;
    }

    public void setSessionList(List<Session> sessionList) {
        this.sessionList = sessionList;
    }
}
