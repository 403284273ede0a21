package com.melmetra.fittr.recipe_module.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single review as parsed from JSON. Three fields are renamed: "id" becomes review_id,
 * "profile_picture" becomes profile_image and "name" becomes user_name.
 */
public final class ReviewDetailsModel {
    @SerializedName("created_at")
    private final String created_at;
    @SerializedName("post_id")
    private final String post_id;
    @SerializedName("profile_picture")
    private final String profile_image;
    @SerializedName("rating")
    private String rating;
    @SerializedName("review")
    private String review;
    @SerializedName("id")
    private final String review_id;
    @SerializedName("updated_at")
    private final String updated_at;
    @SerializedName("user_id")
    private final String user_id;
    @SerializedName("name")
    private final String user_name;

    /**
     * Arguments come in the order review_id, post_id, rating, review, user_id, created_at,
     * updated_at, user_name, profile_image, not the field order. Gson can build instances without
     * calling this, so parsed fields may still be null.
     */
    public ReviewDetailsModel(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        Intrinsics.checkNotNullParameter(str, "review_id");
        Intrinsics.checkNotNullParameter(str2, "post_id");
        Intrinsics.checkNotNullParameter(str3, "rating");
        Intrinsics.checkNotNullParameter(str4, "review");
        Intrinsics.checkNotNullParameter(str5, "user_id");
        Intrinsics.checkNotNullParameter(str6, "created_at");
        Intrinsics.checkNotNullParameter(str7, "updated_at");
        Intrinsics.checkNotNullParameter(str8, "user_name");
        Intrinsics.checkNotNullParameter(str9, "profile_image");
        this.review_id = str;
        this.post_id = str2;
        this.rating = str3;
        this.review = str4;
        this.user_id = str5;
        this.created_at = str6;
        this.updated_at = str7;
        this.user_name = str8;
        this.profile_image = str9;
    }

    public final String getCreated_at() {
        return this.created_at;
    }

    public final String getPost_id() {
        return this.post_id;
    }

    public final String getProfile_image() {
        return this.profile_image;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getReview() {
        return this.review;
    }

    public final String getReview_id() {
        return this.review_id;
    }

    public final String getUpdated_at() {
        return this.updated_at;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final String getUser_name() {
        return this.user_name;
    }

    /**
     * Only rating and review can change after construction, so an existing review can be edited in
     * place.
     */
    public final void setRating(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.rating = str;
    }

    public final void setReview(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.review = str;
    }
}
