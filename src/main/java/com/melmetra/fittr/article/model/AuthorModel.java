/*
 * Holds one author as decoded by Gson, with mutable fields and plain accessors, and travels
 * between screens as a Parcelable. writeToParcel writes the six fields in declaration order, and
 * the Parcel constructor reads them back in the same order. A second constructor takes a bit mask
 * that nulls chosen string arguments before delegating to the main one.
 */
package com.melmetra.fittr.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthorModel implements Parcelable {
    /**
     * Rebuilds authors from a parcel, as Bundle.getParcelable does for the extra that
     * AuthorDetailActivity reads.
     */
    public static final Parcelable.Creator<AuthorModel> CREATOR = new Parcelable.Creator<AuthorModel>() {
        @Override
        public AuthorModel createFromParcel(Parcel source) {
            return new AuthorModel(source);
        }

        @Override
        public AuthorModel[] newArray(int size) {
            return new AuthorModel[size];
        }
    };

    public static final Companion Companion = new Companion(null);

    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("name")
    private String name;
    /**
     * Filled from "profile_picture" even though the field is named imageUrl; the annotation
     * decides the mapping.
     */
    @SerializedName("profile_picture")
    private String imageUrl;
    /**
     * Filled from the "user_id" key, which is separate from id.
     */
    @SerializedName("user_id")
    private String authorId;
    @SerializedName("article_count")
    private Integer articleCount;

    public final Integer getArticleCount() {
        return this.articleCount;
    }

    public final String getAuthorId() {
        return this.authorId;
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

    public final String getUsername() {
        return this.username;
    }

    public final void setArticleCount(Integer articleCount) {
        this.articleCount = articleCount;
    }

    public final void setAuthorId(String authorId) {
        this.authorId = authorId;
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

    public final void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.username);
        parcel.writeString(this.name);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.authorId);
        // writeValue keeps a null articleCount as null across the parcel.
        parcel.writeValue(this.articleCount);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AuthorModel(String id, String username, String name, String imageUrl, String authorId, Integer articleCount) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.imageUrl = imageUrl;
        this.authorId = authorId;
        this.articleCount = articleCount;
    }

    // Each set bit in mask replaces the matching string argument with null.
    public AuthorModel(String id, String username, String name, String imageUrl, String authorId, Integer articleCount, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 6 has bits 2 and 4 set, so username and name become null while id,
        // imageUrl and authorId pass through. articleCount has no bit and is always passed as
        // given.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : username, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : imageUrl, (mask & 16) != 0 ? null : authorId, articleCount);
    }

    public AuthorModel(Parcel parcel) {
        // Reads in writeToParcel's order. The null class loader from Integer.TYPE lets readValue
        // use its default loader, which is enough for an Integer.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()));
    }
}
