/*
 * Shows the challenge list in a ChallengeListFragment. It logs a "screen_challenge_list" screen
 * view when created and shows a titled toolbar with a back button and no elevation.
 */
package com.melmetra.fittr.feeds.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.list.ChallengeListFragment;
import com.melmetra.fittr.utils.AppUtils;

public class ChallengeListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is logged on every onCreate call, before the fragment is placed.
        AppUtils.logScreenView(this, this, "screen_challenge_list");
        setToolbarElevation(false);
        setToolbarTitle(R.string.challenge_toolbar_title);
        setBackButtonVisibility(true);
        ChallengeListFragment challengeListFragment = new ChallengeListFragment();
        replaceFragment(challengeListFragment, false);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }
}
