/*
 * Wraps a reply whose "session_details" key holds one object; getSessionDetails returns null when
 * that key is absent.
 */
package com.melmetra.fittr.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SessionDetailsMain {

    @Expose
    @SerializedName("session_details")
    private SessionDetails sessionDetails;

    public SessionDetails getSessionDetails() {
        return sessionDetails;
    }

    public void setSessionDetails(SessionDetails sessionDetails) {
        this.sessionDetails = sessionDetails;
    }
}
