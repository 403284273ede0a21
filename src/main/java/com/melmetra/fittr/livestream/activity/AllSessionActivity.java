/*
 * Shows the coach's live sessions under a fixed toolbar title, placing the session fragment
 * without passing any launching intent data.
 */
package com.melmetra.fittr.livestream.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.addsession.CoachSessionFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class AllSessionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.live_sessions_toolbar_title);
        replaceFragment(CoachSessionFragment.Factory.create(), false);
    }
}
