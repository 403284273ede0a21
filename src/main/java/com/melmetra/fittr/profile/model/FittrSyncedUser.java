/*
 * Holds a contact's user id, name, picture and phone, plus flags for being on Fittr and being
 * followed. The class is a Realm record keyed by phone number, a Gson-mapped object and a
 * Parcelable. It can be built from a PhoneContact, which supplies only the name and number; the
 * other fields and both flags are then filled through setters. The Parcel constructor reads the
 * four strings and two flags in the order writeToParcel writes them.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class FittrSyncedUser implements RealmModel, Parcelable {

    @SerializedName(value = "user_id")
    @Expose
    private String userId;
    @SerializedName(value = "name")
    @Expose
    private String name;
    @SerializedName(value = "profile_picture")
    @Expose
    private String profilePicture;
    /**
     * Phone is the Realm primary key, so at most one stored record can exist per phone value.
     */
    @PrimaryKey
    @SerializedName(value = "phone")
    @Expose
    private String phone;
    /**
     * The two flags carry no Gson annotations and start false; setOnFittr and setFollowing change
     * them.
     */
    private boolean isOnFittr = false;
    private boolean isFollowing = false;

    public FittrSyncedUser() {

    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isOnFittr() {
        return isOnFittr;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnFittr(boolean onFittr) {
        isOnFittr = onFittr;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
        dest.writeString(this.phone);
        // Each boolean is written as one byte, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true.
        dest.writeByte(this.isOnFittr ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
    }

    /**
     * Copies only the contact's name and number; userId and profilePicture stay null and both
     * flags stay false until set.
     */
    public FittrSyncedUser(PhoneContact phoneContact) {
        this.name = phoneContact.getName();
        this.phone = phoneContact.getPhoneNumber();
    }

    protected FittrSyncedUser(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.profilePicture = in.readString();
        this.phone = in.readString();
        this.isOnFittr = in.readByte() != 0;
        this.isFollowing = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FittrSyncedUser> CREATOR = new Parcelable.Creator<FittrSyncedUser>() {
        @Override
        public FittrSyncedUser createFromParcel(Parcel source) {
            return new FittrSyncedUser(source);
        }

        @Override
        public FittrSyncedUser[] newArray(int size) {
            return new FittrSyncedUser[size];
        }
    };
}
