/*
 * Hosts the get-started screen: on creation it puts a GetStartedFragment in place as its content
 * and keeps the toolbar hidden.
 */
package com.melmetra.fittr.getstarted.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.onboarding2.GetStartedFragment;

public final class GetStartedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        replaceFragment(new GetStartedFragment(), false);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }
}
