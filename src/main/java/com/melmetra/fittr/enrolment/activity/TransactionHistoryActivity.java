/*
 * Shows the user's order list, MyOrdersFragment, under a visible, titled, elevated toolbar with a
 * back button, and logs a screen_my_orders screen view before any of that is set up.
 */
package com.melmetra.fittr.enrolment.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.fitshop.order.MyOrdersFragment;
import com.melmetra.fittr.utils.AppUtils;

public class TransactionHistoryActivity extends BaseActivity {

    private void setOrdersTitle() {
        setToolbarTitle(R.string.my_orders);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreenView(this, this, "screen_my_orders");
        setOrdersTitle();
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        replaceFragment(new MyOrdersFragment(), false);
    }

}
