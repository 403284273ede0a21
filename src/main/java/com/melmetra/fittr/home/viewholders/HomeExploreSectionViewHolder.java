/*
 * Binds an ExploreArticleSelectionModel to the header through data binding. Taps anywhere on the
 * row are forwarded to the FeedActionListener with the model and the row's current adapter
 * position.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import com.melmetra.fittr.databinding.HomeExploreSectionItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.ExploreArticleSelectionModel;

/**
 * The header above the explore articles on the articles tab; tapping it is handed to the feed
 * listener (the home screen opens the explore articles list).
 */
public final class HomeExploreSectionViewHolder extends MediaItemViewHolder {
    private final HomeExploreSectionItemBinding binding;
    private final FeedActionListener listener;

    public HomeExploreSectionViewHolder(HomeExploreSectionItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        // Items of other types are ignored, leaving the previous binding and click handler in
        // place.
        if (!(item instanceof ExploreArticleSelectionModel)) {
            return;
        }
        final ExploreArticleSelectionModel model = (ExploreArticleSelectionModel) item;
        binding.setArticle(model);
        binding.executePendingBindings();
        // Set on every bind so the lambda captures this bind's model; with no listener the tap
        // does nothing.
        binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                listener.onListItemClicked(model, getAdapterPosition(), view);
            }
        });
    }
}
