/*
 * Binds a posts-filter row. It hands the HomePostsFilterModel to the data binding and sets click
 * handlers on the count text and on the icon image. Both handlers report the same model and
 * position to the listener from the constructor, and getListener is how they reach it.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import com.melmetra.fittr.databinding.HomePostFilterItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomePostsFilterModel;

/**
 * this class is used to holder of home post filter view.
 *
 */
public final class HomePostsFilterViewHolder extends MediaItemViewHolder {

    private final HomePostFilterItemBinding binding;
    private final FeedActionListener listener;

    public HomePostsFilterViewHolder(HomePostFilterItemBinding binding,
                                     FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * The click handlers read this on every tap; when it is null, their taps do nothing.
     */
    public final FeedActionListener getListener() {
        return this.listener;
    }

    @Override
    public void bind(Context context, int pos, Object object) {
        // Anything that is not a HomePostsFilterModel, null included, leaves the row as it was.
        HomePostsFilterModel homeScheduleListModel = (object instanceof HomePostsFilterModel) ? (HomePostsFilterModel) object : null;
        if (homeScheduleListModel == null) return;


        binding.setFilterModel(homeScheduleListModel);


        // Both handlers send identical arguments, so the receiver can tell a count tap from an
        // icon tap only by the view it is given.
        binding.countText.setOnClickListener(new HomePostsFilterFirstClickListener(homeScheduleListModel, this, pos));
        binding.iconImage.setOnClickListener(new HomePostsFilterSecondClickListener(homeScheduleListModel, this, pos));

    }

}
