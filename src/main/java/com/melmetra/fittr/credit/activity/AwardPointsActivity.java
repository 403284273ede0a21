/*
 * Shows an AwardPointsFragment for a post passed in the launching intent under "post". The
 * optional "CHALLENGE_ID" string and "challenge" parcelable are forwarded into the fragment's
 * arguments only when present, so the fragment can tell when they are absent. Toolbar styling is
 * applied only on this post path.
 */
package com.melmetra.fittr.credit.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.rewards.AwardPointsFragment;

public class AwardPointsActivity extends BaseActivity {

    /**
     * Ignores the requested value and always passes true, so no caller can hide the toolbar on
     * this screen.
     */
    @Override
    public void setToolbarVisibility(boolean visibility) {
        super.setToolbarVisibility(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("post")) {
            Post post = getIntent().getParcelableExtra("post");
            AwardPointsFragment fragment = new AwardPointsFragment();
            Bundle bundle = new Bundle();
            if (getIntent().hasExtra("CHALLENGE_ID")) {
                bundle.putString("CHALLENGE_ID", getIntent().getStringExtra("CHALLENGE_ID"));
            }
            if (getIntent().hasExtra("challenge")) {
                bundle.putParcelable("challenge", getIntent().getParcelableExtra("challenge"));
            }
            bundle.putParcelable("post", post);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);
            // Runs after the fragment is placed, so no elevation and a back button are set only
            // when a post was supplied.
            setToolbarElevation(false);
            setBackButtonVisibility(true);

        }
    }


}
