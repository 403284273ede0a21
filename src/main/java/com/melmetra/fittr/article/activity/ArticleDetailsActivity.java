/*
 * Shows one article with the toolbar hidden. It reads the "article_post_id" string from the
 * launching intent's extras and installs an ArticleDetailFragment for that id, passing the
 * fromDeepLink flag along. With no extras or no id, no fragment is added.
 */
package com.melmetra.fittr.article.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.feeds.details.ArticleDetailFragment;

public final class ArticleDetailsActivity extends BaseActivity {
    private boolean fromDeepLink;

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String postId = bundle.getString("article_post_id");
            if (postId != null) {
                replaceFragment(ArticleDetailFragment.Factory.newInstance(postId, fromDeepLink), false);
            }
        }
    }
}
