/*
 * Holds a user's id, name and picture as Gson reads them and carries them between Android
 * components as a Parcel. writeToParcel and the Parcel constructor handle the three strings in the
 * same order; any null field is written as a null string and read back as null.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user shown as having recently liked or commented on a post.
 */
public class TopPostActivityUser implements Parcelable {

    /**
     * The key names match those used in MostUsefulComment, so the same JSON field names fill both
     * types.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    public TopPostActivityUser() {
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

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.profilePicture);
    }

    protected TopPostActivityUser(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.profilePicture = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild users and arrays of them from a Parcel.
     */
    public static final Creator<TopPostActivityUser> CREATOR = new Creator<TopPostActivityUser>() {
        @Override
        public TopPostActivityUser createFromParcel(Parcel source) {
            return new TopPostActivityUser(source);
        }

        @Override
        public TopPostActivityUser[] newArray(int size) {
            return new TopPostActivityUser[size];
        }
    };
}
