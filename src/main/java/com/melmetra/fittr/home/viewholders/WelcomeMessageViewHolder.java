/*
 * Pushes a HomeWelcomeMessageModel into the greeting layout via data binding and reports row taps,
 * together with the model, to the FeedActionListener.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import com.melmetra.fittr.databinding.HomeWelcomeMessageItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomeWelcomeMessageModel;

/**
 * The greeting at the top of the home screen; tapping it is handed to the feed listener (the home
 * screen opens the day's schedule).
 */
public final class WelcomeMessageViewHolder extends MediaItemViewHolder {
    private final HomeWelcomeMessageItemBinding binding;
    private final FeedActionListener listener;

    public WelcomeMessageViewHolder(HomeWelcomeMessageItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        // Recorded even when the item turns out to be of another type.
        setPosition(position);
        if (!(item instanceof HomeWelcomeMessageModel)) {
            return;
        }
        final HomeWelcomeMessageModel model = (HomeWelcomeMessageModel) item;
        binding.setModel(model);
        // Forces the bound values onto the views right away rather than at the next frame.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                // Looked up at tap time, so it may be RecyclerView.NO_POSITION if the row has left
                // the list.
                listener.onListItemClicked(model, getAdapterPosition(), view);
            }
        });
    }
}
