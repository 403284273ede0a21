/*
 * Shows an AwardFitcoinFragment under a fitcoins toolbar with a back button and elevation. A
 * "post" parcelable from the launching intent is copied into the fragment's arguments under the
 * same key. Without that extra no fragment is added, so only the toolbar shows.
 */
package com.melmetra.fittr.credit.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.rewards.AwardFitcoinFragment;

public class AwardFitcoinActivity extends BaseActivity {

    /**
     * Returning true asks BaseActivity to show the toolbar on this screen.
     */
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.fitcoins);
        setBackButtonVisibility(true);
        setToolbarElevation(true);

        if (getIntent().hasExtra("post")) {
            Post post = getIntent().getParcelableExtra("post");
            AwardFitcoinFragment fragment = new AwardFitcoinFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("post", post);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);
        }
    }
}
