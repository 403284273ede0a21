/*
 * Screen that shows the water reminder. On creation it turns on the back button and toolbar
 * elevation, places a new WaterReminderFragment as its content and sets the toolbar title from a
 * string resource.
 */
package com.melmetra.fittr.tools.water_reminder.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.waterreminder.ui.WaterReminderFragment;

public class WaterReminderActivity extends BaseActivity {

    private void setupToolbarTitle() {
        setToolbarTitle(R.string.remind_me_tool_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBackButtonVisibility(true);
        this.setToolbarElevation(true);
        replaceFragment(WaterReminderFragment.factory.newInstance(), false);
        this.setupToolbarTitle();
    }
}
