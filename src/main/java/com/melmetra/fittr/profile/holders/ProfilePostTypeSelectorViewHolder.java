/*
 * Binds a profile row that offers a choice of post types. bind accepts the item only when it is a
 * ProfilePostsTypeSelectorModel and hands it to the data-binding layout. It then wires the
 * subtitle, avatar, icon and title views so a tap on any of them sends the same model, adapter
 * position and tapped view to the shared FeedActionListener. Any other data, including null,
 * leaves the row's earlier model and listeners in place.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.databinding.ProfilePostsTypeSelectorItemBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.profile.v4.recycler_models.ProfilePostsTypeSelectorModel;

public final class ProfilePostTypeSelectorViewHolder extends MediaItemViewHolder {

    private ProfilePostsTypeSelectorItemBinding binding;
    /**
     * May be null; each click handler checks it before use, so a holder built without a listener
     * simply ignores taps.
     */
    private final FeedActionListener callback;

    public ProfilePostTypeSelectorViewHolder(ProfilePostsTypeSelectorItemBinding binding, FeedActionListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    /**
     * Read at click time from inside the anonymous listeners rather than captured at bind time.
     */
    public final FeedActionListener getCallback() {
        return callback;
    }

    @Override
    public void bind(Context context, int position, Object data) {
        // instanceof is false for null, so null data gives a null model and bind does nothing.
        ProfilePostsTypeSelectorModel model = data instanceof ProfilePostsTypeSelectorModel
                ? (ProfilePostsTypeSelectorModel) data : null;
        if (model != null) {
            binding.setModel(model);
            // A view keeps one click listener, so each bind replaces the ones set for the previous
            // item. The position captured is the one passed to this bind: a row bound at position
            // 3 reports 3 until it is bound again.
            binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FeedActionListener callback = getCallback();
                    if (callback != null) {
                        // Passing the tapped view lets the listener tell which of the four views
                        // was touched, since model and position are the same for all of them.
                        callback.onListItemClicked(model, position, it);
                    }
                }
            });
            binding.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FeedActionListener callback = getCallback();
                    if (callback != null) {
                        callback.onListItemClicked(model, position, it);
                    }
                }
            });
            binding.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FeedActionListener callback = getCallback();
                    if (callback != null) {
                        callback.onListItemClicked(model, position, it);
                    }
                }
            });
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FeedActionListener callback = getCallback();
                    if (callback != null) {
                        callback.onListItemClicked(model, position, it);
                    }
                }
            });
        }
    }
}
