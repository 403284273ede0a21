/*
 * Holds one explore-list article as decoded by Gson and passes between components as a Parcelable.
 * Its fields match ArticleCellModel's, except that it has no engagement count. id, title,
 * viewCount and readTime are final with getters only, so they are fixed once built. writeToParcel
 * writes the fourteen fields in declaration order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.melmetra.fittr.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExploreArticleModel implements Parcelable {
    /**
     * Rebuilds instances from a parcel. newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<ExploreArticleModel> CREATOR = new Parcelable.Creator<ExploreArticleModel>() {
        @Override
        public ExploreArticleModel createFromParcel(Parcel source) {
            return new ExploreArticleModel(source);
        }

        @Override
        public ExploreArticleModel[] newArray(int size) {
            return new ExploreArticleModel[size];
        }
    };

    /**
     * Holds no fields or methods of its own.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Final, so Gson has to set it by reflection; no setter exists.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("title")
    private final String title;
    @SerializedName("view_count")
    private final Integer viewCount;
    @SerializedName("read_time")
    private final String readTime;
    /**
     * From this field on, every field is mutable and has a setter.
     */
    @SerializedName("rating")
    private String rating;
    /**
     * The bookmark state comes from "is_bookmarked" as a nullable Integer.
     */
    @SerializedName("is_bookmarked")
    private Integer bookmark;
    @SerializedName("name")
    private String name;
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("profile_pic")
    private String profilePic;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("original_image_url")
    private String originalImageUrl;
    @SerializedName("external_share_url")
    private String externalShareLink;
    /**
     * A boxed value read from "share_like_preview_enable". No range check is made, so any integer
     * or null is kept.
     */
    @SerializedName("share_like_preview_enable")
    private Integer previewShareLinkEnable;
    @SerializedName("description")
    private String description;

    public final String getAuthorId() {
        return this.authorId;
    }

    public final Integer getBookmark() {
        return this.bookmark;
    }

    public final String getDescription() {
        return this.description;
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

    public final void setExternalShareLink(String externalShareLink) {
        this.externalShareLink = externalShareLink;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeValue(this.viewCount);
        parcel.writeString(this.readTime);
        parcel.writeString(this.rating);
        parcel.writeValue(this.bookmark);
        parcel.writeString(this.name);
        parcel.writeString(this.authorId);
        parcel.writeString(this.profilePic);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.originalImageUrl);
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
     * The parameter order mirrors the write order, and the Parcel constructor depends on it.
     * Swapping two String parameters would compile without error but mix up fields.
     */
    public ExploreArticleModel(String id, String title, Integer viewCount, String readTime, String rating, Integer bookmark, String name, String authorId, String profilePic, String imageUrl, String originalImageUrl, String externalShareLink, Integer previewShareLinkEnable, String description) {
        this.id = id;
        this.title = title;
        this.viewCount = viewCount;
        this.readTime = readTime;
        this.rating = rating;
        this.bookmark = bookmark;
        this.name = name;
        this.authorId = authorId;
        this.profilePic = profilePic;
        this.imageUrl = imageUrl;
        this.originalImageUrl = originalImageUrl;
        this.externalShareLink = externalShareLink;
        this.previewShareLinkEnable = previewShareLinkEnable;
        this.description = description;
    }

    /**
     * Reads back in the write order. Example: a previewShareLinkEnable of 1 is written by
     * writeValue as a tagged Integer and read back as 1, while null comes back as null.
     * Integer.TYPE.getClassLoader() is null, so readValue uses its default loader.
     */
    public ExploreArticleModel(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString());
    }
}
