package com.melmetra.fittr.userprofile.details.holders;

import android.content.Context;

import com.melmetra.fittr.databinding.ProfileSocialInfoItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSocialInfoModel;

/**
 * Row showing the followers, following and transformation counters: binds its model.
 */
public final class ProfileSocialInfoViewHolder extends MediaItemViewHolder {
    private final ProfileSocialInfoItemBinding binding;
    private final FeedActionListener listener;

    public ProfileSocialInfoViewHolder(ProfileSocialInfoItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        if (item instanceof ProfileSocialInfoModel) {
            binding.setSocialInfo((ProfileSocialInfoModel) item);
            binding.executePendingBindings();
        }
    }
}
