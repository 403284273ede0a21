/*
 * Hosts a challenge feed screen. newIntent packs a group id and a Challenge into the launching
 * Intent. onCreate reads them back under the same keys to build a ChallengeFeedsFragment below a
 * titled toolbar with a back button.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.ChallengeFeedsFragment;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

public class AllChallengesFeedsActivity extends BaseActivity {

    /**
     * Launch through this builder so the extra keys match the ones onCreate reads. The challenge
     * is read back as a Parcelable extra.
     */
    public static Intent newIntent(Context packageContext, String groupId,
                                   Challenge challenge) {
        Intent intent = new Intent(packageContext, AllChallengesFeedsActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_CHALLENGE", challenge);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.challenge_toolbar_title);
        setToolbarElevation(false);
        setBackButtonVisibility(true);
        // Without a group id no fragment is added. The challenge extra is not checked and may
        // arrive as null.
        if (getIntent().hasExtra("EXTRA_GROUP_ID")) {
            replaceFragment(ChallengeFeedsFragment.
                    newInstance(getIntent().getStringExtra("EXTRA_GROUP_ID"),
                            (Challenge) getIntent().getParcelableExtra("EXTRA_CHALLENGE")),
                    false);
        }
    }

}
