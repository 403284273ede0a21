/*
 * Opens either the group info or the sub-group info for a challenge, chosen by a string flag in
 * the intent. newIntent stores the challenge, its id as the group id, and the flag. onCreate
 * branches on the flag: it adds GroupInfoFragment with the id, or SubGroupInfoFragment with the
 * whole challenge, inside a layout without an app bar.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.GroupInfoFragment;
import com.melmetra.fittr.challenge.feeds.SubGroupInfoFragment;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

public class GroupInfoActivity extends BaseActivity {

    /**
     * isChallengeSubgroup is a String flag. "0" (any case) selects the group info screen of the
     * challenge's group, whose id is the challenge id, and any other value selects the sub-group
     * screen.
     */
    public static Intent newIntent(Context packageContext, Challenge challengeForIntent,
                                   String isChallengeSubgroup) {
        Intent intent = new Intent(packageContext, GroupInfoActivity.class);
        intent.putExtra("EXTRA_CHALLENGE", challengeForIntent);
        // This dereferences the challenge, so challengeForIntent must not be null.
        intent.putExtra("EXTRA_GROUP_ID", challengeForIntent.getId());
        intent.putExtra("EXTRA_IS_CHALLENGE_SUBGROUP", isChallengeSubgroup);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must be present and non-null, because equalsIgnoreCase is called on it
        // directly. "0" picks the group screen; for example "1" or "yes" picks the sub-group
        // screen.
        if(getIntent().getStringExtra("EXTRA_IS_CHALLENGE_SUBGROUP").equalsIgnoreCase("0")){
            // This branch also needs EXTRA_GROUP_ID in the intent, which newIntent puts.
            if (getIntent().hasExtra("EXTRA_GROUP_ID")) {
                replaceFragment(GroupInfoFragment.newInstance(
                        getIntent().getStringExtra("EXTRA_GROUP_ID")), false);
            }
        } else {
            // The sub-group branch checks only the challenge extra, not the group id.
            if (getIntent().hasExtra("EXTRA_CHALLENGE")) {
                replaceFragment(SubGroupInfoFragment.newInstance(
                        (Challenge) getIntent().getParcelableExtra("EXTRA_CHALLENGE"))
                        , false);
            }
        }

    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_without_app_bar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation behaves like a back press; other items go to the base class.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
