/*
 * Holds a community group's details as Gson reads them from JSON: the group's basic record, two
 * user lists and three counts. It has no Parcelable support, so it is not carried in a Parcel the
 * way the post models in this package are.
 */
package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.createpost.model.Group;
import java.util.ArrayList;
import java.util.List;

/**
 * A community group's details: the group, its members and admins, and for admins the counts of
 * blocked users and reported posts.
 */
public class GroupInfo {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("group_basics")
    private Group groupBasics;

    /**
     * Read separately from groupMembers; nothing here keeps this count and that list's size in
     * step.
     */
    @Expose
    @SerializedName("group_members_count")
    private int groupMembersCount;

    /**
     * Null when the JSON has no "group_admins" key, as Gson leaves absent fields at their default.
     */
    @Expose
    @SerializedName("group_admins")
    private ArrayList<UserProfile> groupAdmins;

    @Expose
    @SerializedName("group_members")
    private ArrayList<UserProfile> groupMembers;

    /**
     * An absent key leaves 0 here, while the String reportedPostingCount is left null, so callers
     * must handle both forms of no value.
     */
    @Expose
    @SerializedName("blocked_user_count")
    private int blockedUserCount;

    /**
     * Stored as text, so any arithmetic on it needs a parse by the caller.
     */
    @Expose
    @SerializedName("reported_posting_count")
    private String reportedPostingCount;

    public GroupInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Group getGroupBasics() {
        return groupBasics;
    }

    public void setGroupBasics(Group groupBasics) {
        this.groupBasics = groupBasics;
    }

    public int getGroupMembersCount() {
        return groupMembersCount;
    }

    public void setGroupMembersCount(int groupMembersCount) {
        this.groupMembersCount = groupMembersCount;
    }

    public ArrayList<UserProfile> getGroupAdmins() {
        return groupAdmins;
    }

    public void setGroupAdmins(ArrayList<UserProfile> groupAdmins) {
        this.groupAdmins = groupAdmins;
    }

    public ArrayList<UserProfile> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(ArrayList<UserProfile> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public int getBlockedUserCount() {
        return blockedUserCount;
    }

    public void setBlockedUserCount(int blockedUserCount) {
        this.blockedUserCount = blockedUserCount;
    }

    public String getReportedPostingCount() {
        return reportedPostingCount;
    }

    public void setReportedPostingCount(String reportedPostingCount) {
        this.reportedPostingCount = reportedPostingCount;
    }
}
