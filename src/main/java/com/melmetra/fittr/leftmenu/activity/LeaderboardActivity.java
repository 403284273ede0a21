/*
 * Leaderboard screen: on creation it logs a "screen_leaderboard" view event, shows the back
 * button, sets the toolbar title from the leaderboard string, removes toolbar elevation, and shows
 * a LeaderBoardParentFragment as its content.
 */
package com.melmetra.fittr.leftmenu.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.settings.LeaderBoardParentFragment;
import com.melmetra.fittr.utils.AppUtils;

public class LeaderboardActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreenView(this, this, "screen_leaderboard");
        this.setBackButtonVisibility(true);
        this.setToolbarTitle();
        this.setToolbarElevation(false);
        this.replaceFragment(new LeaderBoardParentFragment(), false);
    }

    private final void setToolbarTitle() {
        this.setToolbarTitle(R.string.leaderboard);
    }
}
