/*
 * Carries a reviews reply: the average rating, a rated flag held as an int, a list of ratings, the
 * list of reviews and a total count held as a string. Only reviewsList has SerializedName, which
 * maps it from "reviews". The other fields are read under their own field names.
 */
package com.melmetra.fittr.recipe_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feedback.feedback_model.Rating;

import java.util.List;

public class ReviewResp {

    /**
     * A boxed Float, so it stays null rather than 0 when the value is absent.
     */
    private Float avgRating;

    /**
     * Defaults to 0 when absent. isIs_rated returns the int unchanged, so callers compare it with
     * a number, not a boolean.
     */
    private int is_rated;

    private List<Rating> rating;

    @SerializedName("reviews")
    @Expose
    private List<ReviewDetailsModel> reviewsList;

    /**
     * Public and held as a string, so any arithmetic on the count needs parsing first.
     */
    public String totalRatingCount;


    /**
     * @return The avgRating
     */
    public Float getAvgRating() {
        return avgRating;
    }

    /**
     * @param avgRating   The avgRating
     */
    public void setAvgRating(Float avgRating) {
        this.avgRating = avgRating;
    }

    /**
     * @return The is_rated
     */
    public int isIs_rated() {
        return is_rated;
    }

    /**
     * @param is_rated   The is_rated
     */
    public void setIs_rated(int is_rated) {
        this.is_rated = is_rated;
    }


    /**
     * @return The rating
     */
    public List<Rating> getRating() {
        return rating;
    }

    /**
     * @param rating   The rating
     */
    public void setRating(List<Rating> rating) {
        this.rating = rating;
    }


    public List<ReviewDetailsModel> getReviewsList() {
        return reviewsList;
    }

    public void setReviewsList(List<ReviewDetailsModel> reviewsList) {
        this.reviewsList = reviewsList;
    }

    public String getTotalRatingCount() {
        return totalRatingCount;
    }

    public void setTotalRatingCount(String totalRatingCount) {
        this.totalRatingCount = totalRatingCount;
    }

}
