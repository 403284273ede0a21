/*
 * Describes one progress photo from the server (post id, created and updated timestamps and two
 * image URLs) and adds two local values: a selection flag and a cached display date. The display
 * date comes from createdAt through AppUtils.reformatDate. getFormattedDate computes it lazily and
 * setCreatedAt computes it at once. Server fields and local values are written to and read from a
 * Parcel in one fixed order.
 */
package com.melmetra.fittr.progress_new.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.utils.AppUtils;

public class ProgressPic implements Parcelable {
    /**
     * Boxed and defaulting to false; getSelected and setSelected pass it through unchanged, so it
     * can be set to null, and writeValue keeps that null across parcelling.
     */
    public Boolean isSelected = false;
    /**
     * Cache for the display form of createdAt; null means it has not been computed yet.
     */
    String formattedDate;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("original_image_url")
    @Expose
    private String originalImageUrl;

    public ProgressPic() {
    }

    /**
     * Converts createdAt from the server pattern into a weekday, month, day and year form and
     * stores the result in the cache.
     */
    private void updateFormattedDate() {
        formattedDate = AppUtils.reformatDate(createdAt, "yyyy-MM-dd hh:mm:ss", "E, MMM d, yyyy");
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Gson assigns fields directly and never calls setCreatedAt, so the cache is still null after
     * deserialisation; the first call fills it and later calls reuse it.
     */
    public String getFormattedDate() {
        if (formattedDate == null) {
            updateFormattedDate();
        }

        return formattedDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public String getPostId() {
        return postId;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Recomputes the cache at once so it never shows a previous createdAt.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        updateFormattedDate();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


    /**
     * formattedDate is parcelled as well, so a rebuilt copy keeps the cached text without
     * recomputing; the Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isSelected);
        dest.writeString(this.formattedDate);
        dest.writeString(this.postId);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.imageUrl);
        dest.writeString(this.originalImageUrl);
    }

    protected ProgressPic(Parcel in) {
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedDate = in.readString();
        this.postId = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.imageUrl = in.readString();
        this.originalImageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProgressPic> CREATOR = new Parcelable.Creator<ProgressPic>() {
        @Override
        public ProgressPic createFromParcel(Parcel source) {
            return new ProgressPic(source);
        }

        @Override
        public ProgressPic[] newArray(int size) {
            return new ProgressPic[size];
        }
    };
}
