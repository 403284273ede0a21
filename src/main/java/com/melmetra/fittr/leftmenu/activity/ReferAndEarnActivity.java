/*
 * Turns on the toolbar of BaseActivity with a back button and the refer-and-earn title, then shows
 * ReferAndEarnFragment without adding it to the back stack.
 */
package com.melmetra.fittr.leftmenu.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.settings.ReferAndEarnFragment;

/**
 * Hosts the refer-and-earn screen, opened from the side menu and the fitcoins list.
 */
public class ReferAndEarnActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBackButtonVisibility(true);
        this.setToolbarTitle(R.string.refer_and_earn_title);
        this.replaceFragment(new ReferAndEarnFragment(), false);
    }
}
