/*
 * Carries the reply to joining a session. The participant count and the joined flag come from
 * JSON, while the session id has no JSON mapping and reaches the object through setSessionId or
 * the parcel. The Parcel constructor reads two boxed Integers and then one string, in the order
 * writeToParcel writes them.
 */
package com.melmetra.fittr.livestream.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class JoinResponse implements Parcelable {

    public static final Creator<JoinResponse> CREATOR = new Creator<JoinResponse>() {
        @Override
        public JoinResponse createFromParcel(Parcel in) {
            return new JoinResponse(in);
        }

        @Override
        public JoinResponse[] newArray(int size) {
            return new JoinResponse[size];
        }
    };

    @Expose
    @SerializedName("participants_count")
    private Integer participantsCount;

    @Expose
    @SerializedName("is_joined")
    private Integer isJoined;

    private String sessionId;

    public JoinResponse() {
    }

    public JoinResponse(Parcel in) {
        // readValue reverses writeValue, including a written null, so a missing count stays null
        // instead of becoming 0.
        participantsCount = (Integer) in.readValue(int.class.getClassLoader());
        isJoined = (Integer) in.readValue(int.class.getClassLoader());
        sessionId = in.readString();
    }

    public Integer getParticipantsCount() {
        return participantsCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer isJoined() {
        return isJoined;
    }

    public void setJoined(Integer joined) {
        isJoined = joined;
    }

    public void setParticipantsCount(Integer participantsCount) {
        this.participantsCount = participantsCount;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(participantsCount);
        dest.writeValue(isJoined);
        dest.writeString(sessionId);
    }
}
