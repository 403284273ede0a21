/*
 * Binds a posts-section header from a PostsSectionModel. The model goes to the data binding, and
 * the title text's visibility follows canShowArrow. Click handlers on the title and on the whole
 * row forward the model and the position to the listener kept from the constructor, which
 * getListener exposes to them.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;
import android.view.View;

import com.melmetra.fittr.databinding.PostSectionItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.PostsSectionModel;

/**
 * this class is used to holder of home posts section view.
 *
 */
public final class HomePostsSectionViewHolder extends MediaItemViewHolder {

    private final PostSectionItemBinding binding;
    private final FeedActionListener listener;

    public HomePostsSectionViewHolder(PostSectionItemBinding binding,
                                      FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    public final FeedActionListener getListener() {
        return this.listener;
    }

    @Override
    public void bind(Context context, int pos, Object object) {
        // Anything that is not a PostsSectionModel, null included, ends the bind with the row
        // unchanged.
        PostsSectionModel homeScheduleListModel = (object instanceof PostsSectionModel) ? (PostsSectionModel) object : null;
        if (homeScheduleListModel == null) return;


        binding.setPostsSection(homeScheduleListModel);
        // The community label belongs to the posts section; the challenge section shows its arrow.
        binding.titleText.setVisibility(homeScheduleListModel.getCanShowArrow() ? View.GONE : View.VISIBLE);


        // Both handlers send the same model and position, so the receiver tells a title tap from a
        // row tap only by the view it gets.
        binding.titleText.setOnClickListener(new HomePostsSectionFirstClickListener(homeScheduleListModel, this, pos));
        binding.getRoot().setOnClickListener(new HomePostsSectionSecondClickListener(homeScheduleListModel, this, pos));

    }

}
