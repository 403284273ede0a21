/*
 * Hosts the tabbed challenge feed. newIntent stores a group id and a Challenge, and onCreate
 * passes both to ChallengeFeedsTabsFragment. It sets no title and turns the base toolbar off
 * through shouldShowToolbar.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.ChallengeFeedsTabsFragment;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

public class ChallengeFeedsActivity extends BaseActivity {

    public static Intent newIntent(Context packageContext, String groupId,
                                   Challenge challenge) {
        Intent intent = new Intent(packageContext, ChallengeFeedsActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_CHALLENGE", challenge);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only when the group id extra is present; otherwise the activity
        // has no content.
        if (getIntent().hasExtra("EXTRA_GROUP_ID")) {
            replaceFragment(ChallengeFeedsTabsFragment.newInstance(
                    getIntent().getStringExtra("EXTRA_GROUP_ID"),
                    (Challenge) getIntent().getParcelableExtra("EXTRA_CHALLENGE")), false
            );
        }
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }
}
