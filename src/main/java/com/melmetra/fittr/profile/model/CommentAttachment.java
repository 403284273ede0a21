/*
 * Holds one comment attachment as received in JSON: an id, a type string and four lists, one each
 * for posts, foods, exercises and media. Gson fills the annotated fields from the matching keys.
 * The Parcelable contract lets the object move between Android components: writeToParcel writes
 * the two strings and then the four lists, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.search_module.model.PostDetails;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;

import java.util.ArrayList;

public class CommentAttachment implements Parcelable {

    @SerializedName("attachment_id")
    @Expose
    private String attachmentId;
    @SerializedName("attachment_type")
    @Expose
    private String attachmentType;
    /**
     * The lists start as null, so after Gson parsing any list whose key was absent stays null;
     * only the Parcel constructor guarantees non-null lists.
     */
    @SerializedName("post_attachments")
    @Expose
    private ArrayList<PostDetails> postAttachments = null;
    @SerializedName("food_attachments")
    @Expose
    private ArrayList<Diet> foodAttachments = null;
    @SerializedName("exercise_attachments")
    @Expose
    private ArrayList<UserExerciseData> exerciseAttachments = null;
    @SerializedName("media_attachments")
    @Expose
    private ArrayList<MediaAttachment> mediaAttachments = null;

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    /**
     * The getters return the stored list itself rather than a copy, so a caller's changes to it
     * show up in this object.
     */
    public ArrayList<UserExerciseData> getExerciseAttachments() {
        return exerciseAttachments;
    }

    public ArrayList<Diet> getFoodAttachments() {
        return foodAttachments;
    }

    public ArrayList<MediaAttachment> getMediaAttachments() {
        return mediaAttachments;
    }

    public ArrayList<PostDetails> getPostAttachments() {
        return postAttachments;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setExerciseAttachments(ArrayList<UserExerciseData> exerciseAttachments) {
        this.exerciseAttachments = exerciseAttachments;
    }

    public void setFoodAttachments(ArrayList<Diet> foodAttachments) {
        this.foodAttachments = foodAttachments;
    }

    public void setMediaAttachments(ArrayList<MediaAttachment> mediaAttachments) {
        this.mediaAttachments = mediaAttachments;
    }

    public void setPostAttachments(ArrayList<PostDetails> postAttachments) {
        this.postAttachments = postAttachments;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, or values would
        // land in the wrong fields when read back.
        dest.writeString(this.attachmentId);
        dest.writeString(this.attachmentType);
        dest.writeList(this.postAttachments);
        dest.writeList(this.foodAttachments);
        dest.writeList(this.exerciseAttachments);
        dest.writeList(this.mediaAttachments);
    }

    public CommentAttachment() {
    }

    /**
     * Each list field gets a new ArrayList before readList fills it, so no list field is null
     * after unparceling. Each read passes the element type's class loader so the parcel can
     * resolve the stored element classes.
     */
    protected CommentAttachment(Parcel in) {
        this.attachmentId = in.readString();
        this.attachmentType = in.readString();
        this.postAttachments = new ArrayList<>();
        in.readList(this.postAttachments, PostDetails.class.getClassLoader());
        this.foodAttachments = new ArrayList<>();
        in.readList(this.foodAttachments, Diet.class.getClassLoader());
        this.exerciseAttachments = new ArrayList<>();
        in.readList(this.exerciseAttachments, UserExerciseData.class.getClassLoader());
        this.mediaAttachments = new ArrayList<>();
        in.readList(this.mediaAttachments, MediaAttachment.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<CommentAttachment> CREATOR = new Parcelable.Creator<CommentAttachment>() {
        @Override
        public CommentAttachment createFromParcel(Parcel source) {
            return new CommentAttachment(source);
        }

        @Override
        public CommentAttachment[] newArray(int size) {
            return new CommentAttachment[size];
        }
    };
}
