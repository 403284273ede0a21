/*
 * Binds a ProfileSocialInfoModel into the row layout and sets the followers and following
 * containers to start BuddiesFollowersFollowingListActivity. openList reads the profile by casting
 * the listener to ProfileFragment, so the listener given to the constructor must be that fragment
 * or a tap throws ClassCastException.
 */
package com.melmetra.fittr.userprofile.details.holders;

import android.content.Context;
import android.content.Intent;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ProfileSocialInfoItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingListActivity;
import com.melmetra.fittr.profile.main.ProfileFragment;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSocialInfoModel;

/**
 * Row showing the followers, following and transformation counters: binds its model. The followers
 * and following counts open the shown profile's followers / following list.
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
        // Items of any other type leave the row as it was, including the click listeners set by an
        // earlier bind.
        if (item instanceof ProfileSocialInfoModel) {
            binding.setSocialInfo((ProfileSocialInfoModel) item);
            // executePendingBindings applies the model right away instead of at the next frame.
            binding.executePendingBindings();
            // The listeners are set again on every bind, replacing the old ones; the type string
            // goes out as the buddies_type extra.
            binding.getRoot().findViewById(R.id.followers_container).setOnClickListener(v -> openList(context, "FOLLOWERS"));
            binding.getRoot().findViewById(R.id.following_container).setOnClickListener(v -> openList(context, "FOLLOWINGS"));
        }
    }

    /** The list screen on the page of {@code type} for the profile the screen (the adapter's listener) has loaded. */
    private void openList(Context context, String type) {
        // The profile is read when the tap happens, not at bind time, so it is whatever the view
        // model holds then.
        Profile profile = ((ProfileFragment) listener).getViewModel().getProfileDetails().getProfile();
        context.startActivity(new Intent(context, BuddiesFollowersFollowingListActivity.class)
                .putExtra("profile_id", profile.getUserId())
                .putExtra("profile_name", profile.getUserName())
                .putExtra("user_name", profile.getName())
                .putExtra("buddies_type", type));
    }
}
