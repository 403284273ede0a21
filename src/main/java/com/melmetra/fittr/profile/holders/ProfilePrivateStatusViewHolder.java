/*
 * Shows a profile's private-status row by handing a ProfilePrivateStatusModel to the data-binding
 * layout; bind ignores any other data.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;

import com.melmetra.fittr.databinding.ProfilePrivateStatusBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.profile.v4.recycler_models.ProfilePrivateStatusModel;

public final class ProfilePrivateStatusViewHolder extends MediaItemViewHolder {

    private ProfilePrivateStatusBinding binding;
    private final FeedActionListener callback;

    public ProfilePrivateStatusViewHolder(ProfilePrivateStatusBinding binding, FeedActionListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    @Override
    public void bind(Context context, int position, Object data) {
        // Stays null when data is null or of another type, so the layout keeps whatever status it
        // showed before.
        ProfilePrivateStatusModel model = null;
        if (data instanceof ProfilePrivateStatusModel) {
            model = (ProfilePrivateStatusModel) data;
        }
        if (model != null) {
            binding.setStatusModel(model);
        }
    }
}
