/*
 * Shows a shimmering placeholder row. bind draws nothing, and the shimmer animation runs only
 * while the view is attached: it starts on attach and stops on detach and on recycle.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import com.melmetra.fittr.databinding.HomePostLoadingBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;

/**
 * this class is used to holder of home loading view.
 *
 */
public final class HomeLoadingViewHolder extends MediaItemViewHolder {

    private final HomePostLoadingBinding binding;
    private final FeedActionListener listener;

    public HomeLoadingViewHolder(HomePostLoadingBinding binding,
                                 FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * There is nothing to bind; the layout itself is the placeholder.
     */
    @Override
    public void bind(Context context, int pos, Object object) {
    }

    @Override
    public void onViewRecycled() {
        // Stopping here as well as on detach ensures a recycled holder never carries a running
        // shimmer into its next use.
        binding.loadingLayout.stopShimmer();
        super.onViewRecycled();
    }

    @Override
    public void onAttachedToWindow() {
        binding.loadingLayout.startShimmer();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        binding.loadingLayout.stopShimmer();
        super.onDetachedFromWindow();
    }
}
