/*
 * Describes one live session on the home screen. Gson fills it from JSON through the
 * @SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the same 24 fields in the same order: strings through
 * writeString/readString, the nullable Integer fields through writeValue/readValue, and the two
 * host profiles as nested Parcelables. CREATOR is the hook Android calls to rebuild an instance,
 * and it delegates to the Parcel constructor.
 */
package com.melmetra.fittr.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.livestream.model.CoHostProfile;

public final class HomeLiveSessionModel implements Parcelable {

    /**
     * Static holder instance; the Companion class has no fields or methods to call.
     */
    public static final Companion Companion = new Companion();

    /**
     * Rebuilds instances through the Parcel constructor and allocates arrays for typed-array
     * reads. Android finds this field by the exact name CREATOR.
     */
    public static final Creator<HomeLiveSessionModel> CREATOR = new Creator<HomeLiveSessionModel>() {
        @Override
        public HomeLiveSessionModel createFromParcel(Parcel source) {
            return new HomeLiveSessionModel(source);
        }

        @Override
        public HomeLiveSessionModel[] newArray(int size) {
            return new HomeLiveSessionModel[size];
        }
    };

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("created_by")
    private String createdBy;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("co_host_id")
    private String coHostId;

    /**
     * Boxed, so a missing status stays null rather than becoming 0. That is why it is parcelled
     * with writeValue, which can record null.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("timezone")
    private String timeZone;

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
     * Width and height arrive as text, not numbers.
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

    /**
     * Kept as a String, while isLiked is an Integer. The two flags use different types, so compare
     * each one in its own way.
     */
    @Expose
    @SerializedName("is_joined")
    private String isJoined;

    /**
     * Boxed count from the participants_count key, null when the key is absent.
     */
    @Expose
    @SerializedName("participants_count")
    private Integer participentsCount;

    @Expose
    @SerializedName("is_liked")
    private Integer isLiked;

    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("live_stream_id")
    private String liveStreamId;

    @Expose
    @SerializedName("live_rec_start_time")
    private Integer liveRecStartime;

    @Expose
    @SerializedName("live_recorded_file")
    private String liveRecordedFile;

    @Expose
    @SerializedName("status_label")
    private String statusLabel;

    /**
     * Both profiles share the CoHostProfile type; this one is filled from user_profile and the
     * next one from co_host_profile.
     */
    @Expose
    @SerializedName("user_profile")
    private CoHostProfile userProfile;

    @Expose
    @SerializedName("co_host_profile")
    private CoHostProfile coHostUserProfile;

    public final String getCoHostId() {
        return this.coHostId;
    }

    public final CoHostProfile getCoHostUserProfile() {
        return this.coHostUserProfile;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getHeight() {
        return this.height;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getLiveRecStartime() {
        return this.liveRecStartime;
    }

    public final String getLiveRecordedFile() {
        return this.liveRecordedFile;
    }

    public final String getLiveStreamId() {
        return this.liveStreamId;
    }

    public final Integer getParticipentsCount() {
        return this.participentsCount;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getStartDateTime() {
        return this.startDateTime;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getStatusLabel() {
        return this.statusLabel;
    }

    public final String getThumbImageUrl() {
        return this.thumbImageUrl;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final CoHostProfile getUserProfile() {
        return this.userProfile;
    }

    public final String getWidth() {
        return this.width;
    }

    /**
     * Returns the raw Integer, which can be null, so unboxing it straight into an int would throw
     * NullPointerException.
     */
    public final Integer isLiked() {
        return this.isLiked;
    }

    /**
     * Returns the raw is_joined string, not a boolean.
     */
    public final String isJoined() {
        return this.isJoined;
    }

    public final void setCoHostId(String str) {
        this.coHostId = str;
    }

    public final void setCoHostUserProfile(CoHostProfile coHostProfile) {
        this.coHostUserProfile = coHostProfile;
    }

    public final void setCreatedBy(String str) {
        this.createdBy = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setDuration(String str) {
        this.duration = str;
    }

    public final void setHeight(String str) {
        this.height = str;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    /**
     * Sets the field that isJoined() returns.
     */
    public final void setJoined(String str) {
        this.isJoined = str;
    }

    /**
     * Sets the field that isLiked() returns.
     */
    public final void setLiked(Integer num) {
        this.isLiked = num;
    }

    public final void setLiveRecStartime(Integer num) {
        this.liveRecStartime = num;
    }

    public final void setLiveRecordedFile(String str) {
        this.liveRecordedFile = str;
    }

    public final void setLiveStreamId(String str) {
        this.liveStreamId = str;
    }

    public final void setParticipentsCount(Integer num) {
        this.participentsCount = num;
    }

    public final void setPostId(String str) {
        this.postId = str;
    }

    public final void setSessionId(String str) {
        this.sessionId = str;
    }

    public final void setStartDateTime(String str) {
        this.startDateTime = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final void setStatusLabel(String str) {
        this.statusLabel = str;
    }

    public final void setThumbImageUrl(String str) {
        this.thumbImageUrl = str;
    }

    public final void setTimeZone(String str) {
        this.timeZone = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final void setUserProfile(CoHostProfile coHostProfile) {
        this.userProfile = coHostProfile;
    }

    public final void setWidth(String str) {
        this.width = str;
    }

    /**
     * Returning 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format, because the Parcel constructor reads fields back by
     * position. Adding, removing or reordering one line without the same change there shifts every
     * later field; swapping title and description, for example, would bring them back exchanged.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sessionId);
        parcel.writeString(this.createdBy);
        parcel.writeString(this.userId);
        parcel.writeString(this.coHostId);
        // writeValue tags the value with its type and also accepts null, which writeInt could not
        // take.
        parcel.writeValue(this.status);
        parcel.writeString(this.timeZone);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.width);
        parcel.writeString(this.height);
        parcel.writeString(this.startDateTime);
        parcel.writeString(this.duration);
        parcel.writeString(this.thumbImageUrl);
        parcel.writeString(this.isJoined);
        parcel.writeValue(this.participentsCount);
        parcel.writeValue(this.isLiked);
        parcel.writeString(this.postId);
        parcel.writeString(this.liveStreamId);
        parcel.writeValue(this.liveRecStartime);
        parcel.writeString(this.liveRecordedFile);
        parcel.writeString(this.statusLabel);
        // Nested Parcelable written with its class name; a null profile is written as null and
        // reads back as null.
        parcel.writeParcelable(this.userProfile, 0);
        parcel.writeParcelable(this.coHostUserProfile, 0);
    }

    /**
     * Empty nested class with a private constructor, so the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * No-arg constructor that leaves every field null; Gson can start from this state before it
     * assigns the JSON values.
     */
    public HomeLiveSessionModel() {
    }

    /**
     * Mirrors writeToParcel field by field in the same order. The Integer casts keep null, because
     * readValue returns null for a value that was written as null.
     */
    public HomeLiveSessionModel(Parcel parcel) {
        this.sessionId = parcel.readString();
        this.createdBy = parcel.readString();
        this.userId = parcel.readString();
        this.coHostId = parcel.readString();
        this.status = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
        this.timeZone = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.imageUrl = parcel.readString();
        this.width = parcel.readString();
        this.height = parcel.readString();
        this.startDateTime = parcel.readString();
        this.duration = parcel.readString();
        this.thumbImageUrl = parcel.readString();
        this.isJoined = parcel.readString();
        this.participentsCount = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
        this.isLiked = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
        this.postId = parcel.readString();
        this.liveStreamId = parcel.readString();
        this.liveRecStartime = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
        this.liveRecordedFile = parcel.readString();
        this.statusLabel = parcel.readString();
        // Uses CoHostProfile's class loader to resolve the class name that writeParcelable
        // recorded.
        this.userProfile = (CoHostProfile) parcel.readParcelable(CoHostProfile.class.getClassLoader());
        this.coHostUserProfile = (CoHostProfile) parcel.readParcelable(CoHostProfile.class.getClassLoader());
    }
}
