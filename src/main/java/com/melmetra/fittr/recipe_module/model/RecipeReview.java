/*
 * Holds a post id, a rating and a review text for one recipe review, all as strings. The fields
 * are public and start null.
 */
package com.melmetra.fittr.recipe_module.model;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeReview {
    public String post_id;
    public String rating;
    public String review;

    /**
     * Each getter throws an uninitialized-property exception while its field is still null, so a
     * value must be set before it is read. The final throw is never reached, because the
     * Intrinsics call always throws.
     */
    public final String getPost_id() {
        String str = this.post_id;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("post_id");
        throw null;
    }

    public final String getRating() {
        String str = this.rating;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rating");
        throw null;
    }

    public final String getReview() {
        String str = this.review;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("review");
        throw null;
    }

    /**
     * The setters reject null, so after a setter call the matching getter always returns a value.
     */
    public final void setPost_id(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.post_id = str;
    }

    public final void setRating(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.rating = str;
    }

    public final void setReview(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.review = str;
    }
}
