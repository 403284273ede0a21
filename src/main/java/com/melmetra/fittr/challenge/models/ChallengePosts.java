/*
 * Holds one challenge post as Gson reads it from JSON, with counts and liked state kept as the
 * strings received. It also holds two flags, addChallengePost and demoVideoPost, which carry no
 * serialization annotations and are set by callers through their setters. Parcelable support lets
 * a post travel in a Parcel: writeToParcel writes every field in a fixed order, and CREATOR
 * rebuilds the object through the protected constructor, which reads them back in that same order.
 */
package com.melmetra.fittr.challenge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.VideoUrl;

import java.util.List;

public class ChallengePosts implements Parcelable {
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("video_urls")
    @Expose
    private List<VideoUrl> videoUrls = null;
    @SerializedName("view_count")
    @Expose
    private String viewCount;
    @SerializedName("likes_count")
    @Expose
    private String likesCount;
    @SerializedName("comments_count")
    @Expose
    private String commentsCount;
    @SerializedName("is_liked")
    @Expose
    private String isLiked;
    /**
     * A primitive int, so a post whose JSON has no "is_editable" key keeps the default 0.
     */
    @SerializedName("is_editable")
    @Expose
    private int isEditable;
    /**
     * Both flags default to false and are only changed through their setters. They are parceled as
     * the last two bytes.
     */
    private boolean addChallengePost = false;
    private boolean demoVideoPost = false;

    public ChallengePosts() {
    }

    public void setAddChallengePost(boolean addChallengePost) {
        this.addChallengePost = addChallengePost;
    }

    public boolean isAddChallengePost() {
        return addChallengePost;
    }

    @SerializedName("user_profile")
    @Expose
    private UserProfile userProfile;

    /**
     * Android uses this to rebuild posts from a Parcel. Each instance comes from the protected
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ChallengePosts> CREATOR = new Creator<ChallengePosts>() {
        @Override
        public ChallengePosts createFromParcel(Parcel in) {
            return new ChallengePosts(in);
        }

        @Override
        public ChallengePosts[] newArray(int size) {
            return new ChallengePosts[size];
        }
    };

    public boolean isDemoVideoPost() {
        return demoVideoPost;
    }

    public void setDemoVideoPost(boolean demoVideoPost) {
        this.demoVideoPost = demoVideoPost;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public List<VideoUrl> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<VideoUrl> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(createdAt);
        parcel.writeString(description);
        parcel.writeString(id);
        parcel.writeString(userId);
        parcel.writeString(imageUrl);
        parcel.writeTypedList(videoUrls);
        parcel.writeString(viewCount);
        parcel.writeString(likesCount);
        parcel.writeString(commentsCount);
        parcel.writeString(isLiked);
        parcel.writeInt(isEditable);
        // writeParcelable also stores the class name. The reading side needs UserProfile's class
        // loader to resolve it.
        parcel.writeParcelable(userProfile, i);
        // Booleans go out as one byte each, 1 or 0. On reading, any nonzero byte counts as true.
        parcel.writeByte((byte) (addChallengePost ? 1 : 0));
        parcel.writeByte((byte) (demoVideoPost ? 1 : 0));
    }

    protected ChallengePosts(Parcel in) {
        createdAt = in.readString();
        description = in.readString();
        id = in.readString();
        userId = in.readString();
        imageUrl = in.readString();
        videoUrls = in.createTypedArrayList(VideoUrl.CREATOR);
        viewCount = in.readString();
        likesCount = in.readString();
        commentsCount = in.readString();
        isLiked = in.readString();
        isEditable = in.readInt();
        userProfile = in.readParcelable(UserProfile.class.getClassLoader());
        addChallengePost = in.readByte() != 0;
        demoVideoPost = in.readByte() != 0;
    }
}
