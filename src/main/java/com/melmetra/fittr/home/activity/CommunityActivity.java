/*
 * Shows CommunityFragment as the only content under a toolbar with a back button, no elevation and
 * the community guidelines title.
 */
package com.melmetra.fittr.home.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.home.feed.CommunityFragment;

public final class CommunityActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBackButtonVisibility(true);
        setToolbarElevation(false);
        setToolbarTitle(R.string.community_guidelines_title);

        replaceFragment(new CommunityFragment(), false);

    }
}
