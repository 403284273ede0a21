/*
 * Binds an article post row to its data-binding layout and turns taps inside the row into
 * feed-listener calls. bind sets the model and registers this holder as the layout's click
 * handler. The layout then calls onItemClicked, which forwards the tap with the row's current
 * position.
 */
package com.melmetra.fittr.profile.v4.holders.feed;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.databinding.FeedsArticleItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feed.action.ItemClickListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel;

/**
 * Row showing an article post: binds its model and hands taps on to the feed listener.
 */
public final class FeedArticleHolder extends MediaItemViewHolder implements ItemClickListener {
    private final FeedsArticleItemBinding binding;
    private final FeedActionListener listener;

    public FeedArticleHolder(FeedsArticleItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        // Any other item type leaves the layout as it was, so the row keeps the values it last
        // showed.
        if (item instanceof ArticleFeedRecyclerModel) {
            binding.setModel((ArticleFeedRecyclerModel) item);
            binding.setItemClickListener(this);
            // Pushes the model to the views now rather than on the next frame, so a recycled row
            // never draws the previous article.
            binding.executePendingBindings();
        }
    }

    @Override
    public void onItemClicked(BaseRecyclerListModel itemModel, View view) {
        if (listener != null) {
            // The position is read at tap time, so it stays correct after rows above were inserted
            // or removed; with a null listener the tap is dropped.
            listener.onListItemClicked(itemModel, getAdapterPosition(), view);
        }
    }
}
