package com.melmetra.fittr.profile.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.settings.SettingsFragment;

/**
 * The settings list opened from the side menu. SettingsFragment draws its own collapsing header,
 * so the base toolbar stays hidden.
 */
public class ProfileSettingsActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new SettingsFragment(), false);
    }
}
