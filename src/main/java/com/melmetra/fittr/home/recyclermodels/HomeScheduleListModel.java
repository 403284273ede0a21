/*
 * Home list row holding a list of schedules, with the fixed id and view type 22.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.schedule_module.model.Schedule;

import java.util.ArrayList;

public final class HomeScheduleListModel extends BaseRecyclerListModel {
    private final ArrayList<Schedule> schedules;

    @Override
    public boolean shouldIgnore() {
        // The list must be non-null; an empty one makes the row report itself as ignored.
        return this.schedules.isEmpty();
    }

    @Override
    public long getId() {
        return 22L;
    }

    @Override
    public int getType() {
        return 22;
    }

    public HomeScheduleListModel(ArrayList<Schedule> schedules) {
        super();
        // The caller's list is kept, not copied, so later edits change what this row reports.
        this.schedules = schedules;
    }

    public final ArrayList<Schedule> getSchedules() {
        return this.schedules;
    }
}
