/*
 * Shows a CreditDetailsFragment under a fitcoins toolbar with a back button and elevation. The
 * intent's KEY_SHOW_INFO flag is forwarded to the fragment, and unlike the award screens the
 * fragment is always added.
 */
package com.melmetra.fittr.credit.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.rewards.CreditDetailsFragment;

public class CreditDetailsActivity extends BaseActivity {


    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.fitcoins);
        setBackButtonVisibility(true);
        setToolbarElevation(true);

        // A missing extra reads as false, and the value is always written to the arguments, so the
        // fragment always finds the key.
        boolean showInfo = getIntent().getBooleanExtra(CreditDetailsFragment.KEY_SHOW_INFO, false);

        CreditDetailsFragment fragment = new CreditDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CreditDetailsFragment.KEY_SHOW_INFO, showInfo);
        fragment.setArguments(bundle);
        replaceFragment(fragment, false);
    }


}
