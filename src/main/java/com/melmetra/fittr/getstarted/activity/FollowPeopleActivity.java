package com.melmetra.fittr.getstarted.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.onboarding2.FollowPeopleFragment;

/**
 * Activity to show FollowPeopleFragment , that shows
 * list of people to follow
 *
 */
public final class FollowPeopleActivity extends BaseActivity {

    /**
     * Adds the follow list on every create, including when the activity is recreated with a saved
     * bundle.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        replaceFragment(new FollowPeopleFragment(), false);
    }


    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }
}
