/*
 * Binds a ProfileSocialLinksModel into the row's data-binding layout whenever bind receives one.
 */
package com.melmetra.fittr.userprofile.details.holders;

import android.content.Context;

import com.melmetra.fittr.databinding.ProfileSocialLinksItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSocialLinksModel;

/**
 * Row showing the profile's social network links: binds its model.
 */
public final class ProfileSocialLinksViewHolder extends MediaItemViewHolder {
    private final ProfileSocialLinksItemBinding binding;
    private final FeedActionListener listener;

    public ProfileSocialLinksViewHolder(ProfileSocialLinksItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        // Any other item type is skipped, so the row keeps whatever model it was last bound with.
        if (item instanceof ProfileSocialLinksModel) {
            binding.setProfileModel((ProfileSocialLinksModel) item);
            // Applies the bound model now rather than waiting for the next frame.
            binding.executePendingBindings();
        }
    }
}
