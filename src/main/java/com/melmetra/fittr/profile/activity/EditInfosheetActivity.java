/*
 * Shows InfosheetFragment under a toolbar titled with the goals and preferences string, with a
 * back button and toolbar elevation.
 */
package com.melmetra.fittr.profile.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.profile.fragment.InfosheetFragment;

public class EditInfosheetActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }


    private void setGoalsTitle() {
        setToolbarTitle(R.string.goals_and_preferences);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InfosheetFragment infosheetFragment = new InfosheetFragment();
        // No intent extras or fragment arguments are passed; the title is set after the fragment
        // is placed.
        replaceFragment(infosheetFragment, false);
        setGoalsTitle();
        setBackButtonVisibility(true);
        setToolbarElevation(true);
    }

}
