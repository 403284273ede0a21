/*
 * Shows post details for a post id, optionally tied to a hashtag. newIntent stores both, and
 * onCreate builds FeedDetailsFragment from them and picks the toolbar title.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.FeedDetailsFragment;

public class FeedsDetailsListActivity extends BaseActivity {

    /**
     * The post id is an int extra here, while other screens in this package pass post ids as
     * strings.
     */
    public static Intent newIntent(Context packageContext, int postId, String hashTag) {
        Intent intent = new Intent(packageContext, FeedsDetailsListActivity.class);
        intent.putExtra("EXTRA_POST_ID", postId);
        intent.putExtra("EXTRA_HASH_TAG", hashTag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing post id falls back to 0, and a missing hashtag is passed on as null.
        replaceFragment(FeedDetailsFragment.newInstance(getIntent().getIntExtra("EXTRA_POST_ID", 0),
                        getIntent().hasExtra("EXTRA_HASH_TAG") ?
                                getIntent().getStringExtra("EXTRA_HASH_TAG") : null),
                false);
        setBackButtonVisibility(true);
        // A non-empty hashtag becomes the toolbar title, so "run" shows "run". A missing, null or
        // empty tag gives the discover title.
        if (getIntent().hasExtra("EXTRA_HASH_TAG")) {
            String hashTag = getIntent().getStringExtra("EXTRA_HASH_TAG");
            if (!TextUtils.isEmpty(hashTag)) {
                setToolbarTitleText(hashTag);
            } else {
                setToolbarTitle(R.string.discover_title);
            }
        } else {
            setToolbarTitle(R.string.discover_title);
        }
    }
}
