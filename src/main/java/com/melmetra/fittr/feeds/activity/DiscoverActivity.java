/*
 * Opens the discover screen for one tag. newIntent stores the selected tag, and onCreate hands it
 * to DiscoverFragment beneath an elevated toolbar with the discover title.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.DiscoverFragment;

public class DiscoverActivity extends BaseActivity {
    public static Intent newIntent(Context packageContext, String selectedTag) {
        Intent intent = new Intent(packageContext, DiscoverActivity.class);
        intent.putExtra("EXTRA_SELECTED_TAG", selectedTag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.discover_title);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        // A missing tag extra leaves the screen without content. A tag put as null still counts as
        // present and is passed on as null.
        if (getIntent().hasExtra("EXTRA_SELECTED_TAG")) {
            showFragment(DiscoverFragment.newInstance(
                    getIntent().getStringExtra("EXTRA_SELECTED_TAG")), false
            );
        }
    }
}
