/*
 * Hosts the authors list: an elevated toolbar titled with the authors string and a back button,
 * over a new TopAuthorFragment added on each onCreate.
 */
package com.melmetra.fittr.article.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.articlefilter.TopAuthorFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class TopAuthorActivity extends BaseActivity {
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.authors);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        replaceFragment(new TopAuthorFragment(), false);
    }
}
