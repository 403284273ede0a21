/*
 * Holds one challenge as Gson reads it from JSON by the serialized names below, and carries it
 * between Android components as a Parcelable. writeToParcel flattens the fields in one fixed
 * order, and the Parcel constructor rebuilds them in that same order. CREATOR is the entry point
 * the platform calls to rebuild instances. Apart from setDescription, which converts its argument
 * with toString, the getters and setters only read and assign fields, with no checks.
 */
package com.melmetra.fittr.feeds.models.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.challenge.models.ChallengePosts;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.VideoUrl;

import java.util.ArrayList;

public class Challenge implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("allow_post_deletion")
    private String allowPostDeletion;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;

    /** The challenge's rules, shown on the sub-group info screen; not parcelled. */
    @SerializedName("rules")
    private String rules;
    @Expose
    @SerializedName("cover_image")
    private String coverImage;
    @Expose
    @SerializedName("is_private")
    private String isPrivate;
    @Expose
    @SerializedName("t_and_c")
    private String tAndC;
    /**
     * Boxed so that a key missing from the JSON stays null instead of 0. The same holds for
     * isExpired, isCreditEnabled and isGroupAdmin, and the parcel code uses writeValue/readValue
     * for all four so that null survives a round trip.
     */
    @Expose
    @SerializedName("registration_open")
    private Integer registrationOpen = null;
    @Expose
    @SerializedName("tnc_url")
    private String tncUrl;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("registration_end_date")
    private String registrationEndDate;
    @Expose
    @SerializedName("joined_status")
    private String joinedStatus;
    /**
     * Primitive flags and counts read 0 when the JSON omits them, so callers can't tell missing
     * from zero. They go through writeInt and readInt.
     */
    @Expose
    @SerializedName("is_posting_enabled")
    private int isPostingEnabled;
    @Expose
    @SerializedName("is_pinned")
    private int isPinned;
    @Expose
    @SerializedName("participant_count")
    private int participantCount;
    @Expose
    @SerializedName("participants")
    private ArrayList<UserProfile> participants = null;
    @Expose
    @SerializedName("post_interval_time")
    private String postIntervalTime = null;
    /**
     * Starts as an empty list because the Parcel constructor fills it in place with readList. Gson
     * replaces it when the JSON carries recent_posts.
     */
    @Expose
    @SerializedName("recent_posts")
    private ArrayList<ChallengePosts> challengePosts = new ArrayList<>();
    @Expose
    @SerializedName("display_type")
    private int displayType;
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("is_expired")
    private Integer isExpired;
    @Expose
    @SerializedName("is_started")
    private int isStarted;
    @Expose
    @SerializedName("is_credit_enabled")
    private Integer isCreditEnabled;
    @Expose
    @SerializedName("is_group_admin")
    private Integer isGroupAdmin;
    @Expose
    @SerializedName("demo_video")
    private VideoUrl demoVideo;
    /**
     * Defaults to an empty string, which stays when Gson builds the object through the no-arg
     * constructor and the key is absent.
     */
    @Expose
    @SerializedName("show_tc_join_popup")
    private String showTcJoinPopup = "";

    /**
     * Gives Gson a constructor to call, so the field initializers above run for every parsed
     * challenge.
     */
    public Challenge() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one method must change in the other at the same position, or every later read picks up
     * another field's bytes. rules is never read here, so a copy rebuilt from a Parcel has it
     * null.
     */
    protected Challenge(Parcel in) {
        id = in.readString();
        allowPostDeletion = in.readString();
        title = in.readString();
        description = in.readString();
        coverImage = in.readString();
        isPrivate = in.readString();
        tAndC = in.readString();
        registrationOpen = (Integer) in.readValue(Integer.class.getClassLoader());
        tncUrl = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        registrationEndDate = in.readString();
        joinedStatus = in.readString();
        isPostingEnabled = in.readInt();
        isPinned = in.readInt();
        participantCount = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so
        // participants keeps its null default across a parcel.
        participants = in.createTypedArrayList(UserProfile.CREATOR);
        postIntervalTime = in.readString();
        // readList appends into the existing list, so this depends on challengePosts being
        // non-null at this point. The class loader lets each ChallengePosts element be rebuilt.
        in.readList(this.challengePosts, ChallengePosts.class.getClassLoader());
        displayType = in.readInt();
        unit = in.readString();
        isExpired = (Integer) in.readValue(Integer.class.getClassLoader());
        isStarted = in.readInt();
        isCreditEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
        isGroupAdmin = (Integer) in.readValue(Integer.class.getClassLoader());
        // Null round-trips as null. Otherwise the stored class name picks the creator, loaded
        // through VideoUrl's class loader.
        demoVideo = in.readParcelable(VideoUrl.class.getClassLoader());
        showTcJoinPopup = in.readString();
    }

    /**
     * Called by the platform to rebuild a Challenge from a Parcel or to allocate an array of them.
     * It only forwards to the Parcel constructor.
     */
    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel in) {
            return new Challenge(in);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };

    public String getAllowPostDeletion() {
        return allowPostDeletion;
    }

    public ArrayList<ChallengePosts> getChallengePosts() {
        return challengePosts;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public VideoUrl getDemoVideo() {
        return demoVideo;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public Integer getIsCreditEnabled() {
        return isCreditEnabled;
    }

    public Integer getIsExpired() {
        return isExpired;
    }

    public Integer getIsGroupAdmin() {
        return isGroupAdmin;
    }

    public int getIsPinned() {
        return isPinned;
    }

    public int getIsPostingEnabled() {
        return isPostingEnabled;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public int getIsStarted() {
        return isStarted;
    }

    public String getJoinedStatus() {
        return joinedStatus;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public ArrayList<UserProfile> getParticipants() {
        return participants;
    }

    public String getPostIntervalTime() {
        return postIntervalTime;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public Integer getRegistrationOpen() {
        return registrationOpen;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTncUrl() {
        return tncUrl;
    }

    public String getUnit() {
        return unit;
    }

    public String getRules() {
        return rules;
    }

    public String getTitle() {
        return title;
    }

    public String getTAndC() {
        return tAndC;
    }

    /**
     * Calls toString on the argument, so a null description throws NullPointerException instead of
     * clearing the field.
     */
    public void setDescription(String description) {
        this.description = description.toString();
    }

    public void setDemoVideo(VideoUrl demoVideo) {
        this.demoVideo = demoVideo;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAllowPostDeletion(String allowPostDeletion) {
        this.allowPostDeletion = allowPostDeletion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setJoinedStatus(String joinedStatus) {
        this.joinedStatus = joinedStatus;
    }

    public void setIsStarted(int isStarted) {
        this.isStarted = isStarted;
    }

    public void setIsCreditEnabled(Integer isCreditEnabled) {
        this.isCreditEnabled = isCreditEnabled;
    }

    public void setIsGroupAdmin(Integer isGroupAdmin) {
        this.isGroupAdmin = isGroupAdmin;
    }

    public void setIsPinned(int isPinned) {
        this.isPinned = isPinned;
    }

    public void setIsPostingEnabled(int isPostingEnabled) {
        this.isPostingEnabled = isPostingEnabled;
    }

    public void setIsExpired(Integer isExpired) {
        this.isExpired = isExpired;
    }

    public void setChallengePosts(ArrayList<ChallengePosts> challengePosts) {
        this.challengePosts = challengePosts;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setParticipants(ArrayList<UserProfile> participants) {
        this.participants = participants;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public void setPostIntervalTime(String postIntervalTime) {
        this.postIntervalTime = postIntervalTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setRegistrationOpen(Integer registrationOpen) {
        this.registrationOpen = registrationOpen;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public void setTncUrl(String tncUrl) {
        this.tncUrl = tncUrl;
    }

    /**
     * Returns the raw string from show_tc_join_popup, empty by default, not a boolean.
     */
    public String isShowTcJoinPopup() {
        return showTcJoinPopup;
    }

    public void setShowTcJoinPopup(String showTcJoinPopup) {
        this.showTcJoinPopup = showTcJoinPopup;
    }

    public void setTAndC(String tAndC) {
        this.tAndC = tAndC;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Writes 27 values in the order the Parcel constructor reads them. The flags argument is
     * passed on only to the nested VideoUrl.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(id);
        dest.writeString(allowPostDeletion);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(coverImage);
        dest.writeString(isPrivate);
        dest.writeString(tAndC);
        dest.writeValue(registrationOpen);
        dest.writeString(tncUrl);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(registrationEndDate);
        dest.writeString(joinedStatus);
        dest.writeInt(isPostingEnabled);
        dest.writeInt(isPinned);
        dest.writeInt(participantCount);
        dest.writeTypedList(participants);
        dest.writeString(postIntervalTime);
        // writeList stores each element through writeValue, so every ChallengePosts element must
        // be a type Parcel can write, or this throws at runtime.
        dest.writeList(challengePosts);
        dest.writeInt(displayType);
        dest.writeString(unit);
        dest.writeValue(isExpired);
        dest.writeInt(isStarted);
        dest.writeValue(isCreditEnabled);
        dest.writeValue(isGroupAdmin);
        dest.writeParcelable(demoVideo, i);
        dest.writeString(showTcJoinPopup);
    }

    /**
     * Zero, since none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
