/*
 * Binds a follow-activity row: bind records the position and, for a UserFeedRecyclerModel only,
 * sets the model on the layout and applies it at once.
 */
package com.melmetra.fittr.profile.v4.holders.feed;

import android.content.Context;

import com.melmetra.fittr.databinding.FeedsUserItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.feed.UserFeedRecyclerModel;

/**
 * Row showing a follow activity: binds its model.
 */
public final class FeedUserHolder extends MediaItemViewHolder {
    private final FeedsUserItemBinding binding;
    private final FeedActionListener listener;

    public FeedUserHolder(FeedsUserItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        // Other item types leave the layout unchanged; executePendingBindings makes the views show
        // the new model before the row is drawn.
        if (item instanceof UserFeedRecyclerModel) {
            binding.setFeedModel((UserFeedRecyclerModel) item);
            binding.executePendingBindings();
        }
    }
}
