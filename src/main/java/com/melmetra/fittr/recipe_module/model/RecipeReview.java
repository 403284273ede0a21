package com.melmetra.fittr.recipe_module.model;

import kotlin.d0.d.m_2;

/**
 * A recipe review the user submits.
 */
public final class RecipeReview {
    public String post_id;
    public String rating;
    public String review;

    /**
     * A getter never returns null. The fields are public and can be set to null directly, and an
     * unset field ends in an exception here.
     */
    public final String getPost_id() {
        String str = this.post_id;
        if (str != null) {
            return str;
        }
        m_2.r("post_id");
        throw null;
    }

    public final String getRating() {
        String str = this.rating;
        if (str != null) {
            return str;
        }
        m_2.r("rating");
        throw null;
    }

    public final String getReview() {
        String str = this.review;
        if (str != null) {
            return str;
        }
        m_2.r("review");
        throw null;
    }

    public final void setPost_id(String str) {
        m_2.g(str, "<set-?>");
        this.post_id = str;
    }

    public final void setRating(String str) {
        m_2.g(str, "<set-?>");
        this.rating = str;
    }

    public final void setReview(String str) {
        m_2.g(str, "<set-?>");
        this.review = str;
    }
}
