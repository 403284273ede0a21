/*
 * Profile and settings screen that hosts ProfileTabsFragment opened at a chosen tab. Callers build
 * the launch Intent with newIntent, which stores the tab index under EXTRA_SELECTED_TAB, and
 * onCreate reads that index back.
 */
package com.melmetra.fittr.leftmenu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.settings.ProfileTabsFragment;

public class SettingsActivity extends BaseActivity {
    public static String EXTRA_SELECTED_TAB = "extra_selected_tab";
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    public static Intent newIntent(Context context, int selectedTab){
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_SELECTED_TAB, selectedTab);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays at the first tab, index 0, when the Intent carries no tab extra.
        int position = 0;
        if(getIntent().hasExtra(EXTRA_SELECTED_TAB)) {
            position = getIntent().getIntExtra(EXTRA_SELECTED_TAB, 0);
        }
        replaceFragment(ProfileTabsFragment.Companion.newInstance(position), false);
    }
}
