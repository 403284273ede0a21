/*
 * Shows the settlements screen: a toolbar with a title, a back button and elevation around one
 * SettlementsFragment. Every activity result this activity receives is passed on to that fragment.
 */
package com.melmetra.fittr.consultant_settlements.view;

import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.utils.AppResources;

public final class SettlementsActivity extends BaseActivity {

    /**
     * Created along with the activity and kept in a field, so that onActivityResult reaches the
     * same instance that onCreate puts on screen.
     */
    private SettlementsFragment settlementsFragment = new SettlementsFragment();

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(settlementsFragment != null)
        settlementsFragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitleText(AppResources.Companion.getString4(R.string.settlements));
        setBackButtonVisibility(true);
        setToolbarElevation(true);

        replaceFragment(settlementsFragment, false);
    }


}
