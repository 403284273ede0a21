/*
 * Holds one article row as decoded by Gson from the JSON keys named in the annotations, with
 * mutable fields reached through plain getters and setters. It is Parcelable so rows can travel in
 * intents and bundles. writeToParcel writes the fifteen fields in one fixed order, and the Parcel
 * constructor reads them back in that same order into the all-fields constructor. Numeric fields
 * are boxed Integers, so each may be null.
 */
package com.melmetra.fittr.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArticleCellModel implements Parcelable {
    /**
     * Android uses this to rebuild rows from a parcel. newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<ArticleCellModel> CREATOR = new Parcelable.Creator<ArticleCellModel>() {
        @Override
        public ArticleCellModel createFromParcel(Parcel source) {
            return new ArticleCellModel(source);
        }

        @Override
        public ArticleCellModel[] newArray(int size) {
            return new ArticleCellModel[size];
        }
    };

    /**
     * Carries no fields or methods of its own.
     */
    public static final Companion Companion = new Companion(null);

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Boxed so that a null JSON value can stay null instead of becoming 0.
     */
    @SerializedName("view_count")
    private Integer viewCount;

    @SerializedName("read_time")
    private String readTime;

    @SerializedName("engagement_count")
    private Integer engagementCount;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("original_image_url")
    private String originalImageUrl;

    /**
     * The rating is kept as a string, and no numeric check is made here.
     */
    @SerializedName("rating")
    private String rating;

    /**
     * The bookmark state is read from "is_bookmarked" as a number rather than a boolean.
     */
    @SerializedName("is_bookmarked")
    private Integer bookmark;

    @SerializedName("name")
    private String name;

    @SerializedName("profile_pic")
    private String profilePic;

    @SerializedName("author_id")
    private String authorId;

    @SerializedName("external_share_url")
    private String externalShareLink;

    /**
     * The annotation key, not the field name, decides which JSON value fills this field.
     */
    @SerializedName("share_like_preview_enable")
    private Integer previewShareLinkEnable;

    @SerializedName("description")
    private String description;

    public final String getAuthorId() {
        return this.authorId;
    }

    /**
     * Returns the raw number. Any mapping of it to a bookmarked state is left to callers.
     */
    public final Integer getBookmark() {
        return this.bookmark;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getEngagementCount() {
        return this.engagementCount;
    }

    public final String getExternalShareLink() {
        return this.externalShareLink;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOriginalImageUrl() {
        return this.originalImageUrl;
    }

    public final Integer getPreviewShareLinkEnable() {
        return this.previewShareLinkEnable;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getReadTime() {
        return this.readTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getViewCount() {
        return this.viewCount;
    }

    public final void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public final void setBookmark(Integer bookmark) {
        this.bookmark = bookmark;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEngagementCount(Integer engagementCount) {
        this.engagementCount = engagementCount;
    }

    public final void setExternalShareLink(String externalShareLink) {
        this.externalShareLink = externalShareLink;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public final void setPreviewShareLinkEnable(Integer previewShareLinkEnable) {
        this.previewShareLinkEnable = previewShareLinkEnable;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final void setRating(String rating) {
        this.rating = rating;
    }

    public final void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, and Integers go through writeValue, which records a type tag
     * and so also carries null. Any change to this order needs the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeValue(this.viewCount);
        parcel.writeString(this.readTime);
        parcel.writeValue(this.engagementCount);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.originalImageUrl);
        parcel.writeString(this.rating);
        parcel.writeValue(this.bookmark);
        parcel.writeString(this.name);
        parcel.writeString(this.profilePic);
        parcel.writeString(this.authorId);
        parcel.writeString(this.externalShareLink);
        parcel.writeValue(this.previewShareLinkEnable);
        parcel.writeString(this.description);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The argument order is the parcel order used by the Parcel constructor. Reordering parameters
     * of the same type would shift values between fields without a compile error.
     */
    public ArticleCellModel(String id, String title, Integer viewCount, String readTime, Integer engagementCount, String imageUrl, String originalImageUrl, String rating, Integer bookmark, String name, String profilePic, String authorId, String externalShareLink, Integer previewShareLinkEnable, String description) {
        this.id = id;
        this.title = title;
        this.viewCount = viewCount;
        this.readTime = readTime;
        this.engagementCount = engagementCount;
        this.imageUrl = imageUrl;
        this.originalImageUrl = originalImageUrl;
        this.rating = rating;
        this.bookmark = bookmark;
        this.name = name;
        this.profilePic = profilePic;
        this.authorId = authorId;
        this.externalShareLink = externalShareLink;
        this.previewShareLinkEnable = previewShareLinkEnable;
        this.description = description;
    }


    /**
     * Reads the fields back in writeToParcel's order. Integer.TYPE is the primitive int class,
     * whose getClassLoader() returns null, so readValue uses its default loader, which is enough
     * for boxed Integers. Example: a null viewCount written by writeValue comes back as null, not
     * 0.
     */
    public ArticleCellModel(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString());
    }
}
