/*
 * Hosts HelpAndSupportFragment below the base activity's toolbar, which shows the help and support
 * title and a back button.
 */
package com.melmetra.fittr.helpandsupport.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.helpandsupport.fragment.HelpAndSupportFragment;
import com.melmetra.fittr.utils.AppUtils;

public class HelpAndSupportActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    private void setupToolbar2() {
        setToolbarTitleText(getString(R.string.help_and_support_title));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreenView(this, this, "screen_help_and support");
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        setupToolbar2();
        // The screen view is logged and the toolbar title, back button and elevation are set
        // before the fragment is placed.
        replaceFragment(new HelpAndSupportFragment(), false);
    }
}
