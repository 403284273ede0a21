package com.melmetra.fittr.userprofile.details.holders;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.databinding.ProfileInfoItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileUserInfoModel;

/**
 * Row showing the profile owner's name, picture and badges: binds its model.
 */
public final class ProfileInfoViewHolder extends MediaItemViewHolder {
    private final ProfileInfoItemBinding binding;
    private final FeedActionListener listener;

    public ProfileInfoViewHolder(ProfileInfoItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        setPosition(position);
        if (item instanceof ProfileUserInfoModel) {
            ProfileUserInfoModel model = (ProfileUserInfoModel) item;
            binding.setUserInfo(model);
            binding.executePendingBindings();
            // The follow, chat, enrol and more-options buttons report to the screen, which tells them
            // apart by id; more-options is the binding's bioLabel (shown unless hideMoreOptions).
            View.OnClickListener click = v -> listener.onListItemClicked(model, position, v);
            binding.followButton.setOnClickListener(click);
            binding.avatarImage.setOnClickListener(click);
            binding.coverImage.setOnClickListener(click);
            binding.bioLabel.setOnClickListener(click);
        }
    }
}
