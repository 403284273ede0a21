/*
 * Shows the events list in an EventListFragment. It logs the "screen_events_list" screen view and
 * shows an elevated toolbar with a title and a back button.
 */
package com.melmetra.fittr.feeds.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.EventListFragment;
import com.melmetra.fittr.utils.AppUtils;

public class EventActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every onCreate call, before the fragment is placed.
        AppUtils.logScreenView(this, this, "screen_events_list");
        setToolbarTitle(R.string.title_events);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        EventListFragment challengeListFragment = new EventListFragment();
        replaceFragment(challengeListFragment, false);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }
}
