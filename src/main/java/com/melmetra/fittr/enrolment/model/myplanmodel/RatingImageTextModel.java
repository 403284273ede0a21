package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.graphics.drawable.Drawable;

/**
 * The label and face shown for one star count of the review screen.
 */
public class RatingImageTextModel {

    private String ratingText;

    private Drawable ratingImage;

    public String getRatingText() { return ratingText; }

    public void setRatingText(String ratingText) { this.ratingText = ratingText; }

    public Drawable getRatingImage() { return ratingImage; }

    public void setRatingImage(Drawable ratingImage) { this.ratingImage = ratingImage; }
}
