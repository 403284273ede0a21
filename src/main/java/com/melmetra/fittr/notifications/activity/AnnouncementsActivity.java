/*
 * Shows the announcements list by placing a new AnnouncementFragment in this activity when it is
 * created.
 */
package com.melmetra.fittr.notifications.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.notifications.ui.AnnouncementFragment;

public class AnnouncementsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new AnnouncementFragment(), false);
    }
}
