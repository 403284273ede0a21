/*
 * Holds five lists of Buddie users, each filled from its own JSON key, and parcels them.
 * writeToParcel and the Parcel constructor walk the lists in the same fixed order: recent, user,
 * reported, group and blocked. Any list that is added must go at the same position on both sides.
 */
package com.melmetra.fittr.profile.model.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Buddies implements Parcelable {
    @SerializedName("recent_user_list")
    @Expose
    private ArrayList<Buddie> recentUserList = null;
    @SerializedName("user_list")
    @Expose
    private ArrayList<Buddie> userList = null;
    @SerializedName("users")
    @Expose
    private ArrayList<Buddie> reportedUsers = null;
    @SerializedName("group_users")
    @Expose
    private ArrayList<Buddie> groupUsers = null;
    @SerializedName("blocked_user_list")
    @Expose
    private ArrayList<Buddie> blockedUserList = null;

    public Buddies() {

    }


    public ArrayList<Buddie> getBlockedUserList() {
        return blockedUserList;
    }

    public void setBlockedUserList(ArrayList<Buddie> blockedUserList) {
        this.blockedUserList = blockedUserList;
    }

    public ArrayList<Buddie> getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(ArrayList<Buddie> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public ArrayList<Buddie> getRecentUserList() {
        return recentUserList;
    }

    public void setRecentUserList(ArrayList<Buddie> recentUserList) {
        this.recentUserList = recentUserList;
    }

    public ArrayList<Buddie> getReportedUsers() {
        return reportedUsers;
    }

    public void setReportedUsers(ArrayList<Buddie> reportedUsers) {
        this.reportedUsers = reportedUsers;
    }

    public ArrayList<Buddie> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<Buddie> userList) {
        this.userList = userList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count, then each element through its own writeToParcel; a null
        // list writes -1 as the count, which createTypedArrayList reads back as null, so lists
        // left null stay null.
        dest.writeTypedList(this.recentUserList);
        dest.writeTypedList(this.userList);
        dest.writeTypedList(this.reportedUsers);
        dest.writeTypedList(this.groupUsers);
        dest.writeTypedList(this.blockedUserList);
    }

    protected Buddies(Parcel in) {
        // Buddie.CREATOR rebuilds each element; reading the lists in a different order from the
        // one written would give one list's data to another field.
        this.recentUserList = in.createTypedArrayList(Buddie.CREATOR);
        this.userList = in.createTypedArrayList(Buddie.CREATOR);
        this.reportedUsers = in.createTypedArrayList(Buddie.CREATOR);
        this.groupUsers = in.createTypedArrayList(Buddie.CREATOR);
        this.blockedUserList = in.createTypedArrayList(Buddie.CREATOR);
    }

    public static final Parcelable.Creator<Buddies> CREATOR = new Parcelable.Creator<Buddies>() {
        @Override
        public Buddies createFromParcel(Parcel source) {
            return new Buddies(source);
        }

        @Override
        public Buddies[] newArray(int size) {
            return new Buddies[size];
        }
    };
}
