/*
 * Hosts NotificationParentFragment under a toolbar with a back button and no elevation.
 */
package com.melmetra.fittr.notifications.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.notifications.ui.NotificationParentFragment;

public final class NotificationsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButtonVisibility(true);
        setToolbarElevation(false);
        replaceFragment(new NotificationParentFragment(), false);
    }

    /**
     * Always true, so this screen asks for the toolbar.
     */
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }
}
