/*
 * Hosts CouponFragment under a visible, titled, elevated toolbar, copying package_id, trainer and
 * renew_package from the intent into the fragment's arguments, plus coupon_code when the caller
 * supplied one.
 */
package com.melmetra.fittr.enrolment.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.CouponFragment;

public class CouponActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putString("package_id", getIntent().getStringExtra("package_id"));
        bundle.putParcelable("trainer", getIntent().getParcelableExtra("trainer"));
        bundle.putParcelable("renew_package", getIntent().getParcelableExtra("renew_package"));

        // The hasExtra check keeps coupon_code out of the arguments entirely when none was given,
        // so the fragment can tell an absent code from a passed one; the other three keys are
        // always written, as null if missing.
        if (getIntent().hasExtra("coupon_code")) {
            bundle.putString("coupon_code", getIntent().getStringExtra("coupon_code"));
        }
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, false);
        setBackButtonVisibility(true);
        setToolbarVisibility(true);
        setToolbarTitle(R.string.apply_coupons);
        setToolbarElevation(true);
    }

}
