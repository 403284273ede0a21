/*
 * Maps a post comment's JSON onto fields through Gson's @SerializedName keys, and moves the
 * comment between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with matching types. CREATOR is how Android rebuilds the object from that stream. The nested
 * mentions and replies lists go into the same Parcel, so a comment travels together with its
 * replies.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.mentions.model.Person;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a post. Reply extends it, so Reply's parcelled fields follow these.
 */
public class Comment implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("comment")
    private String comment;

    @Expose
    @SerializedName("user_profile")
    private UserProfile userProfile;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("likes_count")
    private int likesCount;

    /**
     * Kept as the int the API sends rather than a boolean; a missing key leaves it 0, like the
     * other int counters here.
     */
    @Expose
    @SerializedName("is_liked")
    private int isLiked;

    @Expose
    @SerializedName("is_marked_useful")
    private int isMarkedUseful;

    @Expose
    @SerializedName("mark_useful_count")
    private int markUsefulCount;

    /**
     * Boxed Integer rather than int, so a missing or null "useful_count" stays null instead of
     * becoming 0; it is parcelled with writeValue for the same reason.
     */
    @Expose
    @SerializedName("useful_count")
    private Integer usefulCount;

    @Expose
    @SerializedName("replies_count")
    private int repliesCount;

    @Expose
    @SerializedName("attachment_type")
    private String attachmentType;

    @Expose
    @SerializedName("attachment")
    private CommentAttachment attachment;

    @Expose
    @SerializedName("mentioned_users")
    private ArrayList<Person> mentionedUsers;

    @Expose
    @SerializedName("replies")
    private ArrayList<Reply> replies;

    @Expose
    @SerializedName("reported")
    private boolean reported;

    /**
     * This flag and loadMore are mapped and parcelled like the data fields, so they survive a
     * round trip through a Parcel.
     */
    @Expose
    @SerializedName("empty_view_show")
    private boolean emptyViewShow;

    @Expose
    @SerializedName("load_more")
    private boolean loadMore;

    public Comment() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsMarkedUseful() {
        return isMarkedUseful;
    }

    public void setIsMarkedUseful(int isMarkedUseful) {
        this.isMarkedUseful = isMarkedUseful;
    }

    public int getMarkUsefulCount() {
        return markUsefulCount;
    }

    public void setMarkUsefulCount(int markUsefulCount) {
        this.markUsefulCount = markUsefulCount;
    }

    public Integer getUsefulCount() {
        return usefulCount;
    }

    public void setUsefulCount(Integer usefulCount) {
        this.usefulCount = usefulCount;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public CommentAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(CommentAttachment attachment) {
        this.attachment = attachment;
    }

    public ArrayList<Person> getMentionedUsers() {
        return mentionedUsers;
    }

    public void setMentionedUsers(ArrayList<Person> mentionedUsers) {
        this.mentionedUsers = mentionedUsers;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing replies through it changes
     * this comment.
     */
    public ArrayList<Reply> getReplies() {
        return replies;
    }

    public void setReplies(ArrayList<Reply> replies) {
        this.replies = replies;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isEmptyViewShow() {
        return emptyViewShow;
    }

    public void setEmptyViewShow(boolean emptyViewShow) {
        this.emptyViewShow = emptyViewShow;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.postId);
        dest.writeString(this.userId);
        dest.writeString(this.comment);
        // writeValue writes a type tag before the value, so a null profile survives the trip and
        // the reader uses the tag to pick the class to rebuild.
        dest.writeValue(this.userProfile);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeInt(this.likesCount);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.isMarkedUseful);
        dest.writeInt(this.markUsefulCount);
        dest.writeValue(this.usefulCount);
        dest.writeInt(this.repliesCount);
        dest.writeString(this.attachmentType);
        dest.writeValue(this.attachment);
        // writeList writes each element with writeValue; a null list is written as a length of -1.
        dest.writeList(this.mentionedUsers);
        dest.writeList(this.replies);
        // Booleans go out as a single byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte back as true.
        dest.writeByte(this.reported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.emptyViewShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loadMore ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the object.
     */
    protected Comment(Parcel in) {
        this.id = in.readString();
        this.postId = in.readString();
        this.userId = in.readString();
        this.comment = in.readString();
        this.userProfile = (UserProfile) in.readValue(UserProfile.class.getClassLoader());
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.likesCount = in.readInt();
        this.isLiked = in.readInt();
        this.isMarkedUseful = in.readInt();
        this.markUsefulCount = in.readInt();
        this.usefulCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.repliesCount = in.readInt();
        this.attachmentType = in.readString();
        this.attachment = (CommentAttachment) in.readValue(CommentAttachment.class.getClassLoader());
        // The list is created before readList fills it, so a comment whose mentionedUsers was null
        // when written comes back with an empty list, not null; the same holds for replies.
        this.mentionedUsers = new ArrayList<>();
        in.readList(this.mentionedUsers, Person.class.getClassLoader());
        this.replies = new ArrayList<>();
        // Reply's class loader is passed so that the list elements, written as Reply objects, can
        // be rebuilt as that subclass.
        in.readList(this.replies, Reply.class.getClassLoader());
        this.reported = in.readByte() != 0;
        this.emptyViewShow = in.readByte() != 0;
        this.loadMore = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild Comment objects from a Parcel;
     * createFromParcel just delegates to the Parcel constructor.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
