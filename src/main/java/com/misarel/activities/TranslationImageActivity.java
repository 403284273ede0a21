/*
 * Shows the activity_translation_image layout and closes itself when its root layout is tapped:
 * onCreate routes the root view's click to onRootClicked, which finishes the activity.
 */
package com.misarel.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;

public class TranslationImageActivity extends Activity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_translation_image);
        LinearLayout rootLayout = (LinearLayout) findViewById(ResourceIds.root_layout);
        rootLayout.setOnClickListener(this::onRootClicked);
    }

    /**
     * Closes the screen when the root layout is clicked.
     *
     */
    private void onRootClicked(View view) {
        finish();
    }
}
