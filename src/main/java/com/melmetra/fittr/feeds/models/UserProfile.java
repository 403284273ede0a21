/*
 * Carries one user's profile from the feed API and between screens. Gson maps the JSON keys onto
 * the fields, and the role and verification flags arrive as ints; isCoach and isTrainer turn two
 * of them into booleans. writeToParcel and the Parcel constructor share one fixed field order, and
 * CREATOR ties that constructor to the Parcelable framework.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The author of a post, comment or event attendee as the feed API sends it. Flags are 1 for yes.
 */
public class UserProfile implements Parcelable {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    @Expose
    @SerializedName("corporate_tag")
    private String corporateTag;

    /**
     * Kept as the raw int from the JSON; when the key is absent the field stays at 0, which reads
     * as not a coach.
     */
    @Expose
    @SerializedName("is_coach")
    private int isCoach;

    @Expose
    @SerializedName("is_trainer")
    private int isTrainer;

    @Expose
    @SerializedName("is_chef")
    private int isChef;

    @Expose
    @SerializedName("is_verified_user")
    private int isVerifiedUser;

    @Expose
    @SerializedName("following_status")
    private String followingStatus;

    public UserProfile() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getCorporateTag() {
        return corporateTag;
    }

    public void setCorporateTag(String corporateTag) {
        this.corporateTag = corporateTag;
    }

    /**
     * Returns the int as received; isCoach() below is the boolean view of the same field.
     */
    public int getIsCoach() {
        return isCoach;
    }

    public void setIsCoach(int isCoach) {
        this.isCoach = isCoach;
    }

    /** 1 in isCoach marks a coach. */
    public boolean isCoach() {
        // Only exactly 1 counts: 0, 2 or -1 all give false.
        return isCoach == 1;
    }

    /** 1 in isTrainer marks a personal trainer. */
    public boolean isTrainer() {
        return isTrainer == 1;
    }

    public int getIsTrainer() {
        return isTrainer;
    }

    public void setIsTrainer(int isTrainer) {
        this.isTrainer = isTrainer;
    }

    public int getIsChef() {
        return isChef;
    }

    public void setIsChef(int isChef) {
        this.isChef = isChef;
    }

    public int getIsVerifiedUser() {
        return isVerifiedUser;
    }

    public void setIsVerifiedUser(int isVerifiedUser) {
        this.isVerifiedUser = isVerifiedUser;
    }

    public String getFollowingStatus() {
        return followingStatus;
    }

    public void setFollowingStatus(String followingStatus) {
        this.followingStatus = followingStatus;
    }

    @Override
    public int describeContents() {
        // 0: no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is five strings, then four int flags, then followingStatus. A Parcel carries
        // no field names, so the Parcel constructor must read in this same order.
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.userName);
        dest.writeString(this.profilePicture);
        dest.writeString(this.corporateTag);
        // Ints cannot be null, so a profile whose flags were never set parcels them as 0.
        dest.writeInt(this.isCoach);
        dest.writeInt(this.isTrainer);
        dest.writeInt(this.isChef);
        dest.writeInt(this.isVerifiedUser);
        dest.writeString(this.followingStatus);
    }

    /**
     * Mirrors writeToParcel field by field. A string read where an int was written, or the
     * reverse, would shift every later field.
     */
    protected UserProfile(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.userName = in.readString();
        this.profilePicture = in.readString();
        this.corporateTag = in.readString();
        this.isCoach = in.readInt();
        this.isTrainer = in.readInt();
        this.isChef = in.readInt();
        this.isVerifiedUser = in.readInt();
        this.followingStatus = in.readString();
    }

    /**
     * Used by the framework to rebuild a profile, or an array of profiles, from a Parcel.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
