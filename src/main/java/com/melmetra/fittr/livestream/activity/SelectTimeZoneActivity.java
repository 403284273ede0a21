/*
 * Shows a timezone picker and returns the chosen timezone to the caller as an activity result.
 * onCreate creates the picker fragment and keeps a reference to it; finish asks that fragment for
 * the selection before the activity closes.
 */
package com.melmetra.fittr.livestream.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.addsession.SelectTimeZoneFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class SelectTimeZoneActivity extends BaseActivity {
    /**
     * Null until onCreate runs, which is why finish checks it before reading a selection.
     */
    private SelectTimeZoneFragment timezoneFragment;

    /**
     * RESULT_OK is set on every finish, even with no timezone chosen, so callers must check
     * for "action_selected_timezone" before reading it.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        SelectTimeZoneFragment selectTimeZoneFragment = this.timezoneFragment;

        if ((selectTimeZoneFragment != null ? selectTimeZoneFragment.getSelectedTimezone() : null) != null) {
            SelectTimeZoneFragment selectTimeZoneFragment1 = this.timezoneFragment;
            intent.putExtra("action_selected_timezone", selectTimeZoneFragment1 != null ? selectTimeZoneFragment1.getSelectedTimezone() : null);
        }
        setResult(RESULT_OK, intent);
        // setResult runs first, since a result set after finishing would not reach the caller.
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.select_timezone_title);
        // Stored before it is placed so finish can query the same instance later.
        this.timezoneFragment = SelectTimeZoneFragment.FACTORY.newInstance();
        replaceFragment(this.timezoneFragment, false);
    }
}
