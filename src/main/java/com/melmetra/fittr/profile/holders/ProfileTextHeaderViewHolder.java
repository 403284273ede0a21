/*
 * Shows a profile section's text header by handing a ProfileTextHeaderModel to the data-binding
 * layout; bind ignores any other data.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;

import com.melmetra.fittr.databinding.ProfileTextHeaderBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileTextHeaderModel;

public final class ProfileTextHeaderViewHolder extends MediaItemViewHolder {

    private ProfileTextHeaderBinding binding;
    private final FeedActionListener callback;

    public ProfileTextHeaderViewHolder(ProfileTextHeaderBinding binding, FeedActionListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    @Override
    public void bind(Context context, int position, Object data) {
        // Stays null for null or mismatched data, in which case the header keeps its previous
        // text.
        ProfileTextHeaderModel model = null;
        if (data instanceof ProfileTextHeaderModel) {
            model = (ProfileTextHeaderModel) data;
        }
        if (model != null) {
            binding.setModel(model);
        }
    }
}
