/*
 * Shows a single event post. newIntent stores a post id and a group id, and onCreate hides the
 * toolbar and builds an EventDetailFragment from the post id alone. The up item is routed to the
 * back behaviour.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.EventDetailFragment;

public class EventDetailsNewActivity extends BaseActivity {


    private String postId;

    public static Intent newIntent(Context packageContext, String postId,
                                   String groupId) {
        Intent intent = new Intent(packageContext, EventDetailsNewActivity.class);
        intent.putExtra("EXTRA_POST_ID", postId);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisibility(false);
        // Without a post id the fragment is never added and postId stays null.
        if (getIntent().hasExtra("EXTRA_POST_ID")) {
            postId = getIntent().getStringExtra("EXTRA_POST_ID");
            replaceFragment(EventDetailFragment.newInstance(postId), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home (up) item acts as a back press and returns true to mark it handled. Any other
        // item goes to the base class.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
