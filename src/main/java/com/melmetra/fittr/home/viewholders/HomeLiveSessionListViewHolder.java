/*
 * Binds a row that holds a horizontal list of live sessions. bind checks the context and the item
 * type, then hands the model to the data binding. It builds a fresh LiveSessionAdapter over the
 * model's sessions and passes along the listener given at construction, so taps inside the nested
 * list reach the same handler as the rest of the feed.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import com.melmetra.fittr.databinding.HomeLiveSessionListItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.community.adapters.LiveSessionAdapter;
import com.melmetra.fittr.home.recyclermodels.HomeLiveSessionRecyclerModel;

import java.util.ArrayList;

/**
 * this class is used to holder of live session list view.
 *
 */
public final class HomeLiveSessionListViewHolder extends MediaItemViewHolder {

    private final HomeLiveSessionListItemBinding binding;
    private final FeedActionListener listener;

    public HomeLiveSessionListViewHolder(HomeLiveSessionListItemBinding binding,
                                         FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int pos, Object object) {
        // A null context leaves nothing to build the adapter with, so the row keeps whatever it
        // showed from its last bind.
        if (context == null) return;

        // Items of any other type, and null, give null here and end the bind.
        HomeLiveSessionRecyclerModel weeklyExerciseHorizontalCalendarRowModel = (object instanceof HomeLiveSessionRecyclerModel) ? (HomeLiveSessionRecyclerModel) object : null;
        if (weeklyExerciseHorizontalCalendarRowModel == null) return;

        binding.setModel(weeklyExerciseHorizontalCalendarRowModel);

        // A null session list becomes an empty one, so the adapter always gets a list; a new
        // adapter is made on every bind.
        LiveSessionAdapter liveSessionAdapter = new LiveSessionAdapter(context, (weeklyExerciseHorizontalCalendarRowModel.getSessions() == null) ? new ArrayList<>() : weeklyExerciseHorizontalCalendarRowModel.getSessions(), listener);
        binding.recyclerView.setHasFixedSize(true);
        binding.setLiveSessionItem(liveSessionAdapter);
    }
}
