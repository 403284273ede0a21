/*
 * Describes one live-stream session as returned by the server, mapped by Gson from snake_case keys
 * and passed between Android screens as a Parcelable. It nests two CoHostProfile objects, read
 * from "user_profile" and "co_host_profile", which are parceled through their own writeToParcel
 * and CREATOR. Nullable Integer fields go through writeValue and readValue so that null survives
 * the trip, and strings use writeString and readString. The Parcel constructor must read the
 * twenty-one fields in the same sequence writeToParcel writes them, and that sequence differs from
 * the order in which the fields are declared.
 */
package com.melmetra.fittr.livestream.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Session implements Parcelable {
    /**
     * Gson needs this constructor to create the object before it fills the fields from JSON, while
     * the Parcelable path uses the Parcel constructor instead.
     */
    public Session() {
    }

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * Because this is a boxed Integer, a reply without "status" leaves it null, so callers must
     * check before unboxing; isJoined and participantsCount work the same way.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("timezone")
    private String timezone;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Width and height arrive as strings rather than numbers, and this class does not convert
     * them.
     */
    @Expose
    @SerializedName("width")
    private String width;

    @Expose
    @SerializedName("height")
    private String height;

    @Expose
    @SerializedName("start_date_time")
    private String startDateTime;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("thumb_image_url")
    private String thumbImageUrl;

    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("live_stream_id")
    private String liveStreamId;

    @Expose
    @SerializedName("status_label")
    private String statusLabel;

    @Expose
    @SerializedName("is_joined")
    private Integer isJoined;

    /**
     * Has the same CoHostProfile type as coHostProfile below but holds the "user_profile" object.
     */
    @Expose
    @SerializedName("user_profile")
    private CoHostProfile userProfile;

    @Expose
    @SerializedName("participants_count")
    private Integer participantsCount;

    @Expose
    @SerializedName("live_recorded_file")
    private String liveRecorderFile;

    @Expose
    @SerializedName("co_host_profile")
    private CoHostProfile coHostProfile;

    @Expose
    @SerializedName("created_by")
    private String createdBy;

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveRecorderFile() {
        return liveRecorderFile;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public Integer getParticipantsCount() {
        return participantsCount;
    }

    public CoHostProfile getCoHostProfile() {
        return coHostProfile;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getPostId() {
        return postId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStartDateTime() {
        return startDateTime;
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

    public String getTimezone() {
        return timezone;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public CoHostProfile getUserProfile() {
        return userProfile;
    }

    public String getWidth() {
        return width;
    }

    public Integer isJoined() {
        return isJoined;
    }

    public void setCoHostProfile(CoHostProfile coHostProfile) {
        this.coHostProfile = coHostProfile;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJoined(Integer joined) {
        isJoined = joined;
    }

    public void setLiveRecorderFile(String liveRecorderFile) {
        this.liveRecorderFile = liveRecorderFile;
    }

    public void setLiveStreamId(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public void setParticipantsCount(Integer participantsCount) {
        this.participantsCount = participantsCount;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserProfile(CoHostProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sessionId);
        parcel.writeString(userId);
        // writeValue writes a type tag before the number, or only a null tag, which is what lets
        // readValue return null for a missing status.
        parcel.writeValue(status);
        parcel.writeString(timezone);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        parcel.writeString(width);
        parcel.writeString(height);
        parcel.writeString(startDateTime);
        parcel.writeString(duration);
        parcel.writeString(thumbImageUrl);
        // isJoined is written here, right after thumbImageUrl rather than after statusLabel where
        // it is declared, and the constructor reads it at this same position.
        parcel.writeValue(isJoined);
        parcel.writeString(postId);
        parcel.writeString(liveStreamId);
        parcel.writeString(statusLabel);
        // writeParcelable stores the class name with the data, or a null marker when the profile
        // is absent, so that readParcelable can rebuild the profile or return null.
        parcel.writeParcelable(userProfile, i);
        parcel.writeValue(participantsCount);
        parcel.writeString(liveRecorderFile);
        parcel.writeParcelable(coHostProfile, i);
        // createdBy is written last, so any field appended after it must also be read after
        // createdBy in the constructor.
        parcel.writeString(createdBy);
    }

    /**
     * Rebuilds a session by reading the values back one at a time, and changing the order here or
     * in writeToParcel without changing the other puts every later field out of place.
     */
    public Session(Parcel parcel) {
        sessionId = parcel.readString();
        userId = parcel.readString();
        // Values that are not integers are read as null
        Object statusValue = parcel.readValue(Integer.class.getClassLoader());
        status = statusValue instanceof Integer ? (Integer) statusValue : null;
        timezone = parcel.readString();
        title = parcel.readString();
        description = parcel.readString();
        imageUrl = parcel.readString();
        width = parcel.readString();
        height = parcel.readString();
        startDateTime = parcel.readString();
        duration = parcel.readString();
        thumbImageUrl = parcel.readString();
        // Uses the same guard as status: a stored null or an object that is not an Integer leaves
        // isJoined null instead of throwing ClassCastException.
        Object joinedValue = parcel.readValue(Integer.class.getClassLoader());
        isJoined = joinedValue instanceof Integer ? (Integer) joinedValue : null;
        postId = parcel.readString();
        liveStreamId = parcel.readString();
        statusLabel = parcel.readString();
        // The CoHostProfile class loader lets readParcelable find that class's CREATOR.
        userProfile = parcel.readParcelable(CoHostProfile.class.getClassLoader());
        Object countValue = parcel.readValue(Integer.class.getClassLoader());
        participantsCount = countValue instanceof Integer ? (Integer) countValue : null;
        liveRecorderFile = parcel.readString();
        coHostProfile = parcel.readParcelable(CoHostProfile.class.getClassLoader());
        createdBy = parcel.readString();
    }

    /**
     * Android finds this field by name whenever it unparcels Session values, including inside
     * lists and bundles.
     */
    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
