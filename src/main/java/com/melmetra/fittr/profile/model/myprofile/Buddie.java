/*
 * Describes one user entry. Gson fills its ids, names, picture, follow status, role flags,
 * follower count and corporate tag from JSON. It is Parcelable so lists of such users can pass
 * between Android components. The field type has no JSON mapping and changes only through setType,
 * yet it travels through the Parcel like the rest. writeToParcel and the Parcel constructor must
 * list all twelve fields in the same order and with matching write and read types.
 */
package com.melmetra.fittr.profile.model.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for followers/ following and other buddies object.
 */
public class Buddie implements Parcelable {
    @Expose
    @SerializedName("user_id")
    private String userId;
    /**
     * uuid comes from its own key and is kept apart from userId. Both are parcelled independently.
     */
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    @Expose
    @SerializedName("following_status")
    private String followingStatus;
    @Expose
    @SerializedName("user_type")
    private String userType;
    /**
     * isCoach and isTrainer are ints, not booleans, and default to 0 when their keys are missing.
     * No conversion happens here, so callers interpret the numbers themselves.
     */
    @Expose
    @SerializedName("is_coach")
    private int isCoach;
    @Expose
    @SerializedName("is_trainer")
    private int isTrainer;

    /**
     * A missing follower_count leaves this at 0, which cannot be told apart from a real count of
     * zero.
     */
    @Expose
    @SerializedName("follower_count")
    private int followerCount;

    @Expose
    @SerializedName("corporate_tag")
    private String corporateTag;

    private String type;

    public String getCorporateTag() {
        return corporateTag;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getFollowingStatus() {
        return followingStatus;
    }

    public int getIsCoach() {
        return isCoach;
    }

    public int getIsTrainer() {
        return isTrainer;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCorporateTag(String corporateTag) {
        this.corporateTag = corporateTag;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowingStatus(String followingStatus) {
        this.followingStatus = followingStatus;
    }

    public void setIsCoach(int isCoach) {
        this.isCoach = isCoach;
    }

    public void setIsTrainer(int isTrainer) {
        this.isTrainer = isTrainer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three int writes sit between the strings. Reordering any write, or changing a
        // writeString to writeInt, shifts every read after it in the Parcel constructor.
        dest.writeString(this.userId);
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.userName);
        dest.writeString(this.profilePicture);
        dest.writeString(this.followingStatus);
        dest.writeString(this.userType);
        dest.writeInt(this.isCoach);
        dest.writeInt(this.isTrainer);
        dest.writeInt(this.followerCount);
        dest.writeString(this.corporateTag);
        dest.writeString(this.type);
    }

    public Buddie() {
    }

    /**
     * Mirrors the write order exactly: seven strings, three ints, then corporateTag and type. It
     * is protected, so other packages rebuild instances through CREATOR.
     */
    protected Buddie(Parcel in) {
        this.userId = in.readString();
        this.uuid = in.readString();
        this.name = in.readString();
        this.userName = in.readString();
        this.profilePicture = in.readString();
        this.followingStatus = in.readString();
        this.userType = in.readString();
        this.isCoach = in.readInt();
        this.isTrainer = in.readInt();
        this.followerCount = in.readInt();
        this.corporateTag = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<Buddie> CREATOR = new Parcelable.Creator<Buddie>() {
        @Override
        public Buddie createFromParcel(Parcel source) {
            return new Buddie(source);
        }

        @Override
        public Buddie[] newArray(int size) {
            // Returns an array of the given size with every slot null. Android fills it when
            // unparcelling an array of these users.
            return new Buddie[size];
        }
    };
}
