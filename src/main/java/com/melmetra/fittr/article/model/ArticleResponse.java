/*
 * Models the top-level response Gson decodes, with three lists under the "popular", "explore" and
 * "authors" keys. Each list has a getter that returns the stored list itself. The class declares
 * Parcelable and supplies a named CREATOR class.
 */
package com.melmetra.fittr.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArticleResponse implements Parcelable {
    /**
     * CREATOR is a nested class rather than an anonymous one. It is built once here through the
     * marker constructor, which delegates to the private one.
     */
    public static final ArticleResponse.CREATOR CREATOR = new ArticleResponse.CREATOR(null);
    /**
     * The fields are final, so contents change only through the lists themselves. A list stays
     * null when Gson finds no value for its key.
     */
    @SerializedName("popular")
    private final ArrayList<ArticleCellModel> popular;
    @SerializedName("explore")
    private final ArrayList<ExploreArticleModel> explore;
    @SerializedName("authors")
    private final ArrayList<AuthorModel> authors;

    public final ArrayList<AuthorModel> getAuthors() {
        return this.authors;
    }

    public final ArrayList<ExploreArticleModel> getExplore() {
        return this.explore;
    }

    public final ArrayList<ArticleCellModel> getPopular() {
        return this.popular;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static final class CREATOR implements Parcelable.Creator<ArticleResponse> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public ArticleResponse createFromParcel(Parcel parcel) {
            return new ArticleResponse(parcel);
        }

        @Override
        public ArticleResponse[] newArray(int size) {
            return new ArticleResponse[size];
        }
    }


    /**
     * Stores the given lists without copying them, so later changes made by the caller show
     * through the getters.
     */
    public ArticleResponse(ArrayList<ArticleCellModel> popular, ArrayList<ExploreArticleModel> explore, ArrayList<AuthorModel> authors) {
        this.popular = popular;
        this.explore = explore;
        this.authors = authors;
    }

    public ArticleResponse(Parcel parcel) {
        throw new NotImplementedError("An operation is not implemented: " + "popular");
    }


}
