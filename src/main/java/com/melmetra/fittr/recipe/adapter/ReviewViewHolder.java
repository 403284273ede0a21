/*
 * Fills a review cell from a ReviewDetailsModel and decides whether the options link is live. A
 * click on the link posts a sticky EventBus event carrying the review. Because the event is
 * sticky, a subscriber that registers after the click still receives the latest one.
 */
package com.melmetra.fittr.recipe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.RecipeReviewCellLayoutBinding;
import com.melmetra.fittr.recipe_module.model.ReviewDetailsModel;

import org.greenrobot.eventbus.EventBus;

/**
 * One review of a recipe: reviewer, date, text and rating. On the user's own review (when
 * editable) the options link posts a ReviewSubmittedEvent so the review sheet opens it for
 * editing.
 */
public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    private final RecipeReviewCellLayoutBinding binding;

    /** The review to edit: its text and its rating. */
    public static final class ReviewSubmittedEvent {
        /**
         * bind passes the same review object for both fields, so the text and the rating come from
         * one model.
         */
        private final ReviewDetailsModel reviewData;
        private final ReviewDetailsModel ratingData;

        public ReviewSubmittedEvent(ReviewDetailsModel reviewData, ReviewDetailsModel ratingData) {
            this.reviewData = reviewData;
            this.ratingData = ratingData;
        }

        public ReviewDetailsModel getReviewData() {
            return reviewData;
        }

        public ReviewDetailsModel getRatingData() {
            return ratingData;
        }
    }

    public ReviewViewHolder(RecipeReviewCellLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(Context context, ReviewDetailsModel review, boolean isOwnReview, boolean isEditable) {
        ImageView picture = itemView.findViewById(R.id.profile_image);
        TextView name = itemView.findViewById(R.id.user_name);
        TextView date = itemView.findViewById(R.id.time_ago);
        TextView text = itemView.findViewById(R.id.user_review_text);
        TextView rating = itemView.findViewById(R.id.avg_rating);
        TextView options = itemView.findViewById(R.id.more_options_link);
        name.setText(review.getUser_name());
        date.setText(review.getCreated_at());
        text.setText(review.getReview());
        rating.setText(review.getRating());
        // With a null context the profile picture is not loaded, and a recycled cell keeps the old
        // one.
        if (context != null) {
            Glide.with(context).load(review.getProfile_image()).into(picture);
        }
        // Both flags must be true. For example, the user's own review on a non-editable list hides
        // the link.
        boolean canEdit = isOwnReview && isEditable;
        options.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        // The listener is set to null whenever the link is hidden. Otherwise a recycled holder
        // that last showed the user's own review could post an event for someone else's review.
        options.setOnClickListener(canEdit ? v -> EventBus.getDefault().postSticky(new ReviewSubmittedEvent(review, review)) : null);
    }
}
