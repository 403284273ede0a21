/*
 * Shows ReviewDetailsModel items as recipe_review_cell_layout rows. setContext must be called
 * before rows are bound, because binding reads the stored user id through that Context. While
 * binding, each review is marked as the user's own when its user id matches the stored one. The
 * holder receives that mark and the editable flag. setReviews replaces the list on page 1 and
 * appends on any other page.
 */
package com.melmetra.fittr.listing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.RecipeReviewCellLayoutBinding;
import com.melmetra.fittr.recipe.adapter.ReviewViewHolder;
import com.melmetra.fittr.recipe_module.model.ReviewDetailsModel;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReviewListAdapter extends RecyclerView.Adapter<ReviewViewHolder> {
    private boolean isEditable;
    private ArrayList<ReviewDetailsModel> reviews = new ArrayList();
    /**
     * Nothing in this class sets the Context from the parent view, so it stays null until
     * setContext is called.
     */
    private Context context;
    /**
     * Recomputed for every bind, so it holds only the value for the row bound last.
     */
    private boolean isOwnReview;

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        RecipeReviewCellLayoutBinding reviewDetailBinding = (RecipeReviewCellLayoutBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.recipe_review_cell_layout, parent, false);
        return new ReviewViewHolder(reviewDetailBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        ReviewDetailsModel reviewDetailsModel = reviews.get(position);
        String userId = FittrPreferences.getUserId(context);
        // The comparison treats null as a value. For example, user_id "42" against a stored id of
        // "42" is true, and two nulls also count as equal.
        isOwnReview = Intrinsics.areEqual(reviewDetailsModel.getUser_id(), userId);
        holder.bind(context,  reviewDetailsModel, isOwnReview, isEditable);
    }

    public void setReviews(@NotNull ArrayList<ReviewDetailsModel> reviewDetails, int page) {
        // For example, page 1 with 5 reviews leaves 5 rows, and a following page 2 with 5 reviews
        // leaves 10.
        if(page == 1) {
            reviews.clear();
        }
        reviews.addAll(reviewDetails);
        notifyDataSetChanged();
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
