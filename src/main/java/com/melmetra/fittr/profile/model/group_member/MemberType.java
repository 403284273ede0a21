/*
 * Holds a group id, a role type and two user id lists read from JSON by Gson. All four fields are
 * parcelled so the object can pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.melmetra.fittr.profile.model.group_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model for Group member
 */
public class MemberType implements Parcelable {
    /**
     * userId, with a lower-case d, maps to the JSON key user_id_list. userID below maps to
     * user_id. The getters and setters follow the same casing, so getUserId and getUserID return
     * different lists.
     */
    @Expose
    @SerializedName("user_id_list")
    private ArrayList<String> userId;
    @Expose
    @SerializedName("group_id")
    private String groupId;
    @Expose
    @SerializedName("role_type")
    private String roleType;
    @Expose
    @SerializedName("user_id")
    private ArrayList<String> userID;

    public String getGroupId() {
        return groupId;
    }

    public String getRoleType() {
        return roleType;
    }

    public ArrayList<String> getUserID() {
        return userID;
    }

    public ArrayList<String> getUserId() {
        return userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setUserID(ArrayList<String> userID) {
        this.userID = userID;
    }

    public void setUserId(ArrayList<String> userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists are written with writeStringList. createStringArrayList therefore reads a
        // null list back as null, not as an empty list.
        dest.writeStringList(this.userId);
        dest.writeString(this.groupId);
        dest.writeString(this.roleType);
        dest.writeStringList(this.userID);
    }

    public MemberType() {
    }

    protected MemberType(Parcel in) {
        this.userId = in.createStringArrayList();
        this.groupId = in.readString();
        this.roleType = in.readString();
        this.userID = in.createStringArrayList();
    }

    public static final Parcelable.Creator<MemberType> CREATOR = new Parcelable.Creator<MemberType>() {
        @Override
        public MemberType createFromParcel(Parcel source) {
            return new MemberType(source);
        }

        @Override
        public MemberType[] newArray(int size) {
            return new MemberType[size];
        }
    };
}
