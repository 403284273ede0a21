/*
 * Binds a HomeChallengeModel through data binding, then sets the description and loads the cover
 * with Glide from the model's challenge. One click listener serves both the card and the join
 * button, so the feed listener can only tell them apart by the view it receives.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.databinding.HomeChallengeListItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomeChallengeModel;

/**
 * A challenge card on the home screen: title, dates, participants and cover; the card and its join
 * button are handed to the feed listener.
 */
public final class ChallengeViewHolder extends MediaItemViewHolder {
    private final HomeChallengeListItemBinding binding;
    private final FeedActionListener listener;

    public ChallengeViewHolder(HomeChallengeListItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        // Any other item type leaves the row untouched.
        if (!(item instanceof HomeChallengeModel)) {
            return;
        }
        final HomeChallengeModel model = (HomeChallengeModel) item;
        binding.setModel(model);
        // Applies the model to the views at once instead of on the next frame.
        binding.executePendingBindings();
        if (model.getChallenge() != null) {
            binding.subtitleText.setText(model.getChallenge().getDescription());
            // A null context skips only the image load; the subtitle is still set.
            if (context != null) {
                Glide.with(context).load(model.getChallenge().getCoverImage()).into(binding.challengeImage);
            }
        }
        View.OnClickListener click = view -> {
            if (listener != null) {
                // The position is read at tap time, not at bind time, so it follows later moves of
                // the row; it can be RecyclerView.NO_POSITION once the row is removed.
                listener.onListItemClicked(model, getAdapterPosition(), view);
            }
        };
        binding.getRoot().setOnClickListener(click);
        binding.joinButton.setOnClickListener(click);
    }
}
