/*
 * Holds one comment together with its useful-mark counts and mentioned users, as Gson reads it,
 * and carries it between Android components as a Parcel. The type nests a list of itself, so one
 * object can hold a comment and, beneath it, further comments of the same shape. Parcel writing
 * and reading walk the fourteen fields in one fixed order and recurse into the nested list.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.mentions.model.Person;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment most users marked useful on a post; the mark-useful request answers with this shape,
 * its list holding the post's new most useful comment.
 */
public class MostUsefulComment implements Parcelable {

    /**
     * id and commentId come from separate JSON keys; nothing here ties one to the other.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("comment_id")
    private String commentId;

    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    @Expose
    @SerializedName("comment")
    private String comment;

    /**
     * Timestamps stay as the raw JSON text; nothing here parses or compares them.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * usefulCount and markUsefulCount come from two separate keys and are stored as given; this
     * class neither sums nor reconciles them.
     */
    @Expose
    @SerializedName("useful_count")
    private int usefulCount;

    /**
     * Gson can fill an int only from a JSON number or numeric string, so the JSON must send this
     * flag as a number; an absent key leaves 0.
     */
    @Expose
    @SerializedName("is_marked_useful")
    private int isMarkedUseful;

    @Expose
    @SerializedName("mark_useful_count")
    private int markUsefulCount;

    /**
     * Filled with Person objects from the mentions model; Gson leaves it null when the key is
     * missing.
     */
    @Expose
    @SerializedName("mentioned_users")
    private ArrayList<Person> mentionedUsers;

    /**
     * A list of this same type; each element may itself carry a further list, so code walking it
     * should not assume a fixed depth.
     */
    @Expose
    @SerializedName("most_useful_comment")
    private ArrayList<MostUsefulComment> mostUsefulComment;

    public MostUsefulComment() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public int getUsefulCount() {
        return usefulCount;
    }

    public void setUsefulCount(int usefulCount) {
        this.usefulCount = usefulCount;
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

    public ArrayList<Person> getMentionedUsers() {
        return mentionedUsers;
    }

    public void setMentionedUsers(ArrayList<Person> mentionedUsers) {
        this.mentionedUsers = mentionedUsers;
    }

    public ArrayList<MostUsefulComment> getMostUsefulComment() {
        return mostUsefulComment;
    }

    public void setMostUsefulComment(ArrayList<MostUsefulComment> mostUsefulComment) {
        this.mostUsefulComment = mostUsefulComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.commentId);
        dest.writeString(this.postId);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.profilePicture);
        dest.writeString(this.comment);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        // The three counters are written as plain ints, so the constructor must read them in this
        // same order: usefulCount, isMarkedUseful, markUsefulCount.
        dest.writeInt(this.usefulCount);
        dest.writeInt(this.isMarkedUseful);
        dest.writeInt(this.markUsefulCount);
        // Each element goes through writeValue, so Person must be a type Parcel can write; a null
        // list is written as a length of -1.
        dest.writeList(this.mentionedUsers);
        // Writing the nested comments calls this same writeToParcel for each element, so a deep
        // chain is written recursively.
        dest.writeList(this.mostUsefulComment);
    }

    protected MostUsefulComment(Parcel in) {
        this.id = in.readString();
        this.commentId = in.readString();
        this.postId = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.profilePicture = in.readString();
        this.comment = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.usefulCount = in.readInt();
        this.isMarkedUseful = in.readInt();
        this.markUsefulCount = in.readInt();
        // readList appends to an existing list, so a fresh one is made first; a list written as
        // null comes back as an empty list, not null.
        this.mentionedUsers = new ArrayList<>();
        in.readList(this.mentionedUsers, Person.class.getClassLoader());
        this.mostUsefulComment = new ArrayList<>();
        // The class loader lets Parcel find MostUsefulComment's CREATOR for each nested element,
        // which rebuilds it through this constructor again.
        in.readList(this.mostUsefulComment, MostUsefulComment.class.getClassLoader());
    }

    public static final Creator<MostUsefulComment> CREATOR = new Creator<MostUsefulComment>() {
        @Override
        public MostUsefulComment createFromParcel(Parcel source) {
            return new MostUsefulComment(source);
        }

        @Override
        public MostUsefulComment[] newArray(int size) {
            return new MostUsefulComment[size];
        }
    };
}
