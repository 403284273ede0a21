/*
 * Shows feedback entries in a RecyclerView, binding each one through a data-binding layout and
 * showing its post time in relative form. Items only accumulate through addItems, which redraws
 * the whole list. Tapping a row's avatar or rating label opens ProfileActivity for the trainee who
 * posted that entry.
 */
package com.melmetra.fittr.feedback.feedback_views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.FeedbackListItemBinding;
import com.melmetra.fittr.feedback.feedback_model.FeedbackListDataModel;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import kotlin.Unit;

public final class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.FeedbackViewHolder> {

    /**
     * Owned by the adapter and changed only through addItems, so it is never replaced or cleared.
     */
    private final ArrayList<FeedbackListDataModel> items = new ArrayList<>();

    public final void addItems(ArrayList<FeedbackListDataModel> feedbackList) {
        items.addAll(feedbackList);
        // Refreshes every row, not only the newly appended range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so each row has its own view type and a holder is never
        // reused for a different position; onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, final int position) {
        holder.getBinding().setFeedbackItem(items.get(position));
        TextView postTime = holder.getBinding().tvPostTime;
        postTime.setText(AppUtils.getRelativeTimeFromEpoch(items.get(position).getPost_date()));

        // Both listeners capture the position at bind time, which stays accurate because items are
        // only appended and every change redraws all rows.
        holder.getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onItemClick(holder, position);
            }
        });
        holder.getBinding().ratingLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onItemClick(holder, position);
            }
        });
    }

    /**
     * Builds the profile intent from the holder's own context and starts it. Any failure along the
     * way, such as a null trainee, is printed and swallowed, so the tap does nothing.
     */
    public final void onItemClick(FeedbackViewHolder holder, int position) {
        try {
            View root = holder.getBinding().getRoot();
            Context context = root.getContext();
            Intent intent = new Intent(context, ProfileActivity.class);
            // The profile id is sent as a string, so a user id of 42 becomes "42".
            intent.putExtra("profile_id", String.valueOf(this.items.get(position).getUser_trainee().getUser_id()));

            View rootView = holder.getBinding().getRoot();
            rootView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Unit.INSTANCE.toString();
        }
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedbackListItemBinding binding = FeedbackListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FeedbackViewHolder(binding);
    }

    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        private FeedbackListItemBinding binding;

        public FeedbackViewHolder(FeedbackListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final FeedbackListItemBinding getBinding() {
            return this.binding;
        }
    }
}
