/*
 * Holds one user's public profile, filled by Gson from the JSON keys in the @SerializedName
 * annotations and passed between Android components as a Parcelable. Session and SessionDetails
 * each hold two of these, read from "user_profile" and "co_host_profile". The Parcel constructor
 * reads six strings and then two ints in exactly the order writeToParcel writes them, so the two
 * must always change together.
 */
package com.melmetra.fittr.livestream.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CoHostProfile implements Parcelable {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    @Expose
    @SerializedName("username")
    private String userName;

    @Expose
    @SerializedName("corporate_tag")
    private String corporateTag;

    /**
     * This is a primitive int, so a profile whose JSON lacks "is_coach" holds 0 here rather than
     * null; followingStatus behaves the same way.
     */
    @Expose
    @SerializedName("is_coach")
    private int isCoach;

    @Expose
    @SerializedName("following_status")
    private int followingStatus;

    /**
     * Each read takes the next value from the parcel, so adding, removing or reordering a line
     * here without the matching line in writeToParcel shifts every later field onto the wrong
     * data.
     */
    public CoHostProfile(Parcel in) {
        userId = in.readString();
        name = in.readString();
        uuid = in.readString();
        profilePicture = in.readString();
        userName = in.readString();
        corporateTag = in.readString();
        isCoach = in.readInt();
        followingStatus = in.readInt();
    }

    /**
     * Gson calls this no-argument constructor to create the object and then sets the fields
     * directly.
     */
    public CoHostProfile() {
    }

    /**
     * Android looks up this static field by name to rebuild instances, and createFromParcel simply
     * calls the Parcel constructor.
     */
    public static final Creator<CoHostProfile> CREATOR = new Creator<CoHostProfile>() {
        @Override
        public CoHostProfile createFromParcel(Parcel in) {
            return new CoHostProfile(in);
        }

        @Override
        public CoHostProfile[] newArray(int size) {
            return new CoHostProfile[size];
        }
    };

    public String getCorporateTag() {
        return corporateTag;
    }

    public int getFollowingStatus() {
        return followingStatus;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public int isCoach() {
        return isCoach;
    }

    public void setCoach(int coach) {
        isCoach = coach;
    }

    public void setCorporateTag(String corporateTag) {
        this.corporateTag = corporateTag;
    }

    public void setFollowingStatus(int followingStatus) {
        this.followingStatus = followingStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
        // Any of these strings may be null, because writeString writes a null marker that
        // readString turns back into null.
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(uuid);
        dest.writeString(profilePicture);
        dest.writeString(userName);
        dest.writeString(corporateTag);
        dest.writeInt(isCoach);
        dest.writeInt(followingStatus);
    }
}
