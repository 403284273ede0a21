package com.misarel.utils;

import android.app.Activity;
import android.graphics.PorterDuff;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.misarel.ColorIds;
import com.talvotra.utils.LogMessage;

public class ToolbarUtils {

    /**
     * Sets up an AppCompatActivity toolbar with standard configuration
     * @param activity the activity instance
     * @param toolbar the toolbar instance
     */
    public static void setupSupportToolbar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        // Read back after setSupportActionBar, so it reflects the toolbar just installed.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Sets up a basic toolbar with back button and title
     * @param activity the activity instance
     * @param toolbar the toolbar instance
     * @param actionBar the action bar instance
     * @param title the toolbar title
     */
    public static void setupToolbar(Activity activity, Toolbar toolbar,
            ActionBar actionBar, String title) {
        // Any failure below is logged and skips the rest of the setup.
        try {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(title);
            }
            if (toolbar != null) {
                toolbar.setTitleTextColor(activity.getResources().getColor(ColorIds.color_text));
                // Throws when the toolbar has no navigation icon; the exception is then caught,
                // and the back listener below is not set.
                toolbar.getNavigationIcon().setColorFilter(
                        ContextCompat.getColor(activity, android.R.color.black),
                        PorterDuff.Mode.SRC_IN);
                // Back navigation closes this activity.
                toolbar.setNavigationOnClickListener(view -> activity.finish());
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }
}
