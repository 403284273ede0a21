/*
 * Home list item for the welcome message, holding today's day of month and the string resource for
 * the schedule greeting.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

import java.util.Calendar;

public final class HomeWelcomeMessageModel extends BaseRecyclerListModel {

    /**
     * Read once at construction as an unpadded number, e.g. "7" on the seventh, so an item kept
     * past midnight still shows the earlier day.
     */
    private final String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    private final int greetingMessage = R.string.today_schedule_message;

    public final String getDay() {
        return day;
    }

    public final int getGreetingMessage() {
        return greetingMessage;
    }

    @Override
    public int getType() {
        return 26;
    }

    @Override
    public long getId() {
        // The id equals the view type, so every instance reports 26.
        return getType();
    }

    @Override
    public boolean shouldIgnore() {
        return false;
    }
}
