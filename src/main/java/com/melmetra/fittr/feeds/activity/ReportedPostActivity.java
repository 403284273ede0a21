/*
 * Lists the reported posts for one group. newIntent stores the group id, and onCreate passes it to
 * ReportedPostsFragment. No toolbar title or back button is set here.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.ReportedPostsFragment;

public class ReportedPostActivity extends BaseActivity {

    public static Intent newIntent(Context packageContext, String groupId) {
        Intent intent = new Intent(packageContext, ReportedPostActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the group id no fragment is added and the screen has no content.
        if(getIntent().hasExtra("EXTRA_GROUP_ID")){
            replaceFragment(ReportedPostsFragment.newInstance(
                    getIntent().getStringExtra("EXTRA_GROUP_ID")), false);
        }
    }
}
