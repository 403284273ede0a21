/*
 * Hosts the article-explore screen: a titled, elevated toolbar with a back button over a new
 * ExploreArticleFilterFragment, installed on each onCreate with nothing read from the intent.
 */
package com.melmetra.fittr.article.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.articlefilter.ExploreArticleFilterFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class ExploreArticleActivity extends BaseActivity {
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.explore_articles_titles);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        replaceFragment(new ExploreArticleFilterFragment(), false);
    }

}
