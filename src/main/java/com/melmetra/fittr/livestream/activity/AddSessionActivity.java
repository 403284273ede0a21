/*
 * Hosts the add-session fragment with a flat toolbar, creating it without passing on any data from
 * the launching intent.
 */
package com.melmetra.fittr.livestream.activity;

import android.os.Bundle;

import com.melmetra.fittr.addsession.AddSessionFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class AddSessionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarElevation(false);
        replaceFragment(AddSessionFragment.Companion.createFragment(), false);
    }
}
