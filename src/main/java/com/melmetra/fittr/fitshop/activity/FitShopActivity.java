/*
 * Opens the shop's product list: on creation it logs a screen view, sets up a titled toolbar with
 * a back button and elevation, and shows a FitShopFragment.
 */
package com.melmetra.fittr.fitshop.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.fitshop.order.FitShopFragment;
import com.melmetra.fittr.utils.AppUtils;

public final class FitShopActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate before the fragment is attached, so an activity recreated after a
        // configuration change logs the view again.
        AppUtils.logScreenView(this, this, "screen_fitshop_products");
        setToolbarTitle(R.string.fitshop_toolbar_title);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        replaceFragment(new FitShopFragment(), false);
    }

}
