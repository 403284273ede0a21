/*
 * Holds the full details of one session as Gson parses them from a "session_details" object,
 * including two nested profiles and the list of attendees. Unlike Session, it is not Parcelable,
 * and most fields have only getters; the setters cover just the co-host, the participant count,
 * the recorded file and the joined flag.
 */
package com.melmetra.fittr.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SessionDetails {

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("live_stream_id")
    private String liveStreamId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("thumb_image_url")
    private String thumbImageUrl;

    @Expose
    @SerializedName("co_host_profile")
    private CoHostProfile coHostProfile;

    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("status_label")
    private String statusLabel;

    @Expose
    @SerializedName("participants_count")
    private int participantCounts;

    @Expose
    @SerializedName("timezone")
    private String timezone;

    @Expose
    @SerializedName("live_recorded_file")
    private String liveRecorderFile;

    @Expose
    @SerializedName("start_date_time")
    private String startDateTime;

    @Expose
    @SerializedName("is_joined")
    private Integer isJoined;

    /**
     * Reads "user_profile" just as Session.userProfile does, only under another field name, and
     * getSessionUserProfile returns it.
     */
    @Expose
    @SerializedName("user_profile")
    private CoHostProfile sessionUserProfile;

    /**
     * The list is final and set to an empty list in the constructor, so when the JSON has no
     * "attendees" key the getter returns that empty list instead of null; when the key is present,
     * Gson replaces the list through reflection.
     */
    @Expose
    @SerializedName("attendees")
    private final List<SessionAttendee> attendees;

    /**
     * Gson calls this no-argument constructor first, which puts the empty attendees list in place
     * before any JSON fields are applied.
     */
    public SessionDetails() {
        this.attendees = new ArrayList<>();
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getPostId() {
        return postId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLiveRecorderFile() {
        return liveRecorderFile;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public CoHostProfile getCoHostProfile() {
        return coHostProfile;
    }

    public int getParticipantCounts() {
        return participantCounts;
    }

    public CoHostProfile getSessionUserProfile() {
        return sessionUserProfile;
    }

    public Integer isJoined() {
        return isJoined;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this
     * object's attendees.
     */
    public List<SessionAttendee> getAttendees() {
        return attendees;
    }

    public void setCoHostProfile(CoHostProfile coHostProfile) {
        this.coHostProfile = coHostProfile;
    }

    public void setParticipantCounts(int participantCounts) {
        this.participantCounts = participantCounts;
    }

    public void setLiveRecorderFile(String liveRecorderFile) {
        this.liveRecorderFile = liveRecorderFile;
    }

    public void setJoined(Integer joined) {
        isJoined = joined;
    }
}
