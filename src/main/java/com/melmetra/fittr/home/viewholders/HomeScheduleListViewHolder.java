/*
 * Binds the home schedule block. The HomeScheduleListModel goes to the data binding, and a new
 * HomeScheduleAdapter is built on each bind, filled with the model's schedules and handed to the
 * binding.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import com.melmetra.fittr.dailyschedule.adapter.HomeScheduleAdapter;
import com.melmetra.fittr.databinding.HomeScheduleItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomeScheduleListModel;

import java.util.Objects;

/**
 * this class is used to holder of schedule list view.
 *
 */
public final class HomeScheduleListViewHolder extends MediaItemViewHolder {

    private final HomeScheduleItemBinding binding;
    private final FeedActionListener listener;

    public HomeScheduleListViewHolder(HomeScheduleItemBinding binding,
                                      FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;

    }

    @Override
    public void bind(Context context, int pos, Object object) {
        HomeScheduleListModel homeScheduleListModel = (object instanceof HomeScheduleListModel) ? (HomeScheduleListModel) object : null;
        if (homeScheduleListModel == null) return;


        binding.setScheduleListModel(homeScheduleListModel);

        // A null context here throws NullPointerException; the other holders return quietly
        // instead.
        Objects.requireNonNull(context);
        HomeScheduleAdapter scheduleAdapter = new HomeScheduleAdapter(context);
        // getSchedules must not be null, since its size is read. With 5 schedules, the adapter is
        // marked limited, shows the next icon and gets all 5. With 2, it shows the icon but is not
        // limited. With none, it is bound empty and neither flag is set.
        if (homeScheduleListModel.getSchedules().size() > 0) {
            if (homeScheduleListModel.getSchedules().size() > 3) {
                scheduleAdapter.setLimited(true);
            }
            scheduleAdapter.setShowNextIcon(true);
            scheduleAdapter.addSchedules(homeScheduleListModel.getSchedules());
        }
        binding.setAdapter(scheduleAdapter);

    }


}
