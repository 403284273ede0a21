/*
 * Hosts BillingAddressFragment under a titled, elevated toolbar with a back button, handing the
 * launching intent's extras to the fragment as its arguments.
 */
package com.melmetra.fittr.enrolment.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.BillingAddressFragment;

public class BillingAddressActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.billing_toolbar_title);
        setToolbarElevation(true);
        setBackButtonVisibility(true);

        try {
            // With no extras an empty Bundle is used, so the fragment always gets non-null
            // arguments; any exception while building or attaching it is only printed.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            BillingAddressFragment fragment = new BillingAddressFragment();
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
