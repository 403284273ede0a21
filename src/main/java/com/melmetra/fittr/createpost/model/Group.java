/*
 * Group data, filled from JSON by Gson and passed between screens as a Parcelable. Many flags
 * arrive as int or String values that are compared with 1 or 0. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.melmetra.fittr.createpost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.UserProfile;

import java.util.List;

public class Group implements Parcelable {
    public static final String STATUS_JOINED = "joined";
    public static final String STATUS_PENDING = "request_pending";
    public static final String STATUS_NOT_JOINED = "not_joined";
    /**
     * Not annotated. The default Gson used when loading groups still maps fields by name, so it
     * would read a "filterSelected" key if one were present.
     */
    public int filterSelected;
    private int image_limit;
    private int video_limit;
    @SerializedName("id")

    @Expose
    private String id;
    @SerializedName("group_name")

    @Expose
    private String groupName;
    @SerializedName("joined_status")

    @Expose
    private String joinedStatus;
    /**
     * Integer flags. The helpers below treat 1 as set.
     */
    @SerializedName("is_posting_enabled")
    @Expose
    private int isPostingEnabled;
    @SerializedName("media_limit")

    @Expose
    private int mediaLimit;
    @SerializedName("registration_open")

    @Expose
    private int registrationOpen;
    @SerializedName("show_on_social")

    @Expose
    private int showOnSocial;
    @SerializedName("is_user_specific")

    @Expose
    private int isUserSpecific;
    /**
     * These flags are Strings. The boolean helpers parse them with Integer.parseInt.
     */
    @SerializedName("is_admin_specific")
    @Expose
    private String isAdminSpecific;
    @SerializedName("is_credit_enabled")
    @Expose
    private String isCreditEnabled;
    @SerializedName("is_filter_enabled")
    @Expose
    private String isFilterEnabled;
    @SerializedName("is_private")
    @Expose
    private String isPrivate;
    /**
     * Defaults to true. Gson uses the no-arg constructor, so the initializer still applies when
     * the JSON lacks the key.
     */
    private boolean isClickable = true;
    @SerializedName("is_admin")

    @Expose
    private int isAdmin;
    @SerializedName("is_group_admin")

    @Expose

    private int isGroupAdmin;
    @SerializedName("group_members")

    @Expose
    private List<UserProfile> groupMembers;
    @SerializedName("group_members_count")

    @Expose
    private int membercount;
    @SerializedName("description")

    @Expose
    private String description;

    public int getFilterSelected() {
        return filterSelected;
    }

    public void setFilterSelected(int filterSelected) {
        this.filterSelected = filterSelected;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public List<UserProfile> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<UserProfile> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public int getGroupMembersCount() {
        return membercount;
    }

    public void setGroupMemberCount(int membercount) {
        this.membercount = membercount;
    }

    public String isPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getIsGroupAdmin() {
        return isGroupAdmin;
    }

    public void setIsGroupAdmin(int isGroupAdmin) {
        this.isGroupAdmin = isGroupAdmin;
    }

    public int isAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Only the exact value 1 counts as admin. 0, 2 or any other value gives false.
     */
    public boolean isUserAdmin() {
        return isAdmin == 1;
    }

    public boolean isUserGroupAdmin() {
        return isGroupAdmin == 1;
    }

    public String isAdminSpecific() {
        return isAdminSpecific;
    }

    public void setIsAdminSpecific(String isAdminSpecific) {
        this.isAdminSpecific = isAdminSpecific;
    }

    /**
     * Throws NumberFormatException when isAdminSpecific is null or not numeric.
     */
    public boolean isAdminSpecificGroup() {
        return Integer.parseInt(isAdminSpecific) == 1 ? true : false;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setIsClickable(boolean clickable) {
        isClickable = clickable;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsFilterEnabled() {
        return isFilterEnabled;
    }

    public void setIsFilterEnabled(String isFilterEnabled) {
        this.isFilterEnabled = isFilterEnabled;
    }

    public String getIsCreditEnabled() {
        return isCreditEnabled;
    }

    public void setIsCreditEnabled(String isCreditEnabled) {
        this.isCreditEnabled = isCreditEnabled;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getJoinedStatus() {
        return joinedStatus;
    }

    public void setJoinedStatus(String joinedStatus) {
        this.joinedStatus = joinedStatus;
    }

    public int getMediaLimit() {
        return mediaLimit;
    }

    public int isPostingEnabled() {
        return isPostingEnabled;
    }

    public void setIsPostingEnabled(int isPostingEnabled) {
        this.isPostingEnabled = isPostingEnabled;
    }

    public void setMediaLimit(int mediaLimit) {
        this.mediaLimit = mediaLimit;
    }

    public int isRegistrationOpen() {
        return registrationOpen;
    }

    public void setRegistrationOpen(int registrationOpen) {
        this.registrationOpen = registrationOpen;
    }

    public int getShowOnSocial() {
        return showOnSocial;
    }

    public void setShowOnSocial(int showOnSocial) {
        this.showOnSocial = showOnSocial;
    }

    public int isUserSpecific() {
        return isUserSpecific;
    }

    public void setIsUserSpecific(int isUserSpecific) {
        this.isUserSpecific = isUserSpecific;
    }


    /**
     * "1" means private and "0" means public. Any other number, such as "2", makes both this and
     * isGroupPublic false, and null throws.
     */
    public boolean isGroupPrivate() {
        return Integer.parseInt(isPrivate) == 1 ? true : false;
    }

    public boolean isGroupPublic() {
        return Integer.parseInt(isPrivate) == 0 ? true : false;
    }

    /**
     * Parses the String id on every call. CreatePostActivity compares the result with GroupEnum
     * values, so a null or non-numeric id throws there.
     */
    public int getGroupId() {
        return Integer.parseInt(id);
    }

    public int getImage_limit() {
        return image_limit;
    }

    public void setImage_limit(int image_limit) {
        this.image_limit = image_limit;
    }

    public int getVideo_limit() {
        return video_limit;
    }

    public void setVideo_limit(int video_limit) {
        this.video_limit = video_limit;
    }


    /**
     * Writes 21 values. A new field must be added at the same position here and in the Parcel
     * constructor, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.groupName);
        dest.writeString(this.joinedStatus);
        dest.writeInt(this.isPostingEnabled);
        dest.writeInt(this.mediaLimit);
        dest.writeInt(this.registrationOpen);
        dest.writeInt(this.showOnSocial);
        dest.writeInt(this.isUserSpecific);
        dest.writeString(this.isAdminSpecific);
        dest.writeString(this.isCreditEnabled);
        dest.writeString(this.isFilterEnabled);
        dest.writeString(this.isPrivate);
        dest.writeInt(this.isAdmin);
        dest.writeInt(this.isGroupAdmin);
        // A null list is written as a marker, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.groupMembers);
        dest.writeInt(this.membercount);
        dest.writeString(this.description);
        dest.writeInt(this.filterSelected);
        dest.writeInt(this.image_limit);
        dest.writeInt(this.video_limit);
        // Parcel here has no boolean write, so isClickable is stored as a byte (1 or 0) and read
        // back as nonzero.
        dest.writeByte(this.isClickable ? (byte) 1 : (byte) 0);
    }

    /**
     * Needed by Gson and for building instances by hand.
     */
    public Group() {
    }

    /**
     * Mirrors writeToParcel field for field. Any change in order or type must be made in both
     * places.
     */
    protected Group(Parcel in) {
        this.id = in.readString();
        this.groupName = in.readString();
        this.joinedStatus = in.readString();
        this.isPostingEnabled = in.readInt();
        this.mediaLimit = in.readInt();
        this.registrationOpen = in.readInt();
        this.showOnSocial = in.readInt();
        this.isUserSpecific = in.readInt();
        this.isAdminSpecific = in.readString();
        this.isCreditEnabled = in.readString();
        this.isFilterEnabled = in.readString();
        this.isPrivate = in.readString();
        this.isAdmin = in.readInt();
        this.isGroupAdmin = in.readInt();
        this.groupMembers = in.createTypedArrayList(UserProfile.CREATOR);
        this.membercount = in.readInt();
        this.description = in.readString();
        this.filterSelected = in.readInt();
        this.image_limit = in.readInt();
        this.video_limit = in.readInt();
        this.isClickable = in.readByte() != 0;
    }

    /**
     * Framework entry point that rebuilds Group objects and arrays from a Parcel.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }
}
