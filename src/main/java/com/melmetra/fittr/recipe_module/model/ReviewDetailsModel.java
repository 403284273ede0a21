/*
 * One review as returned in a reviews list: its id, post, rating and review text, author id and
 * name, profile picture and timestamps. Each field is filled from its JSON key through
 * SerializedName. Only rating and review can change after construction.
 */
package com.melmetra.fittr.recipe_module.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewDetailsModel {
    @SerializedName("created_at")
    private final String created_at;
    @SerializedName("post_id")
    private final String post_id;
    /**
     * Three Java names differ from their JSON keys: "profile_picture" fills profile_image, "id"
     * fills review_id and "name" fills user_name.
     */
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
     * The arguments come in a different order from the fields. All nine are checked for null
     * before any field is assigned. When Gson builds this class it does not run this constructor,
     * because there is no no-argument one, so for objects built from JSON these checks do not
     * apply and getters can still return null for absent keys.
     */
    public ReviewDetailsModel(String review_id, String post_id, String rating, String review, String user_id, String created_at, String updated_at, String user_name, String profile_image) {
        Intrinsics.checkNotNullParameter(review_id, "review_id");
        Intrinsics.checkNotNullParameter(post_id, "post_id");
        Intrinsics.checkNotNullParameter(rating, "rating");
        Intrinsics.checkNotNullParameter(review, "review");
        Intrinsics.checkNotNullParameter(user_id, "user_id");
        Intrinsics.checkNotNullParameter(created_at, "created_at");
        Intrinsics.checkNotNullParameter(updated_at, "updated_at");
        Intrinsics.checkNotNullParameter(user_name, "user_name");
        Intrinsics.checkNotNullParameter(profile_image, "profile_image");
        this.review_id = review_id;
        this.post_id = post_id;
        this.rating = rating;
        this.review = review;
        this.user_id = user_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.user_name = user_name;
        this.profile_image = profile_image;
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
     * Rating and review are the only non-final fields, so an edited review changes just these two.
     * Both setters reject null.
     */
    public final void setRating(String rating) {
        Intrinsics.checkNotNullParameter(rating, "<set-?>");
        this.rating = rating;
    }

    public final void setReview(String review) {
        Intrinsics.checkNotNullParameter(review, "<set-?>");
        this.review = review;
    }
}
