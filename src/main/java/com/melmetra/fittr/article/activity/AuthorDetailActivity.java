/*
 * Shows one author's details under a visible, elevated toolbar with a back button. The author
 * arrives as an AuthorModel parcelable under "EXTRA_AUTHOR_DETAILS" and is rebuilt through
 * AuthorModel's CREATOR. When the extras or the model are missing, the screen stays without a
 * fragment.
 */
package com.melmetra.fittr.article.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.articlefilter.AuthorDetailsFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class AuthorDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisibility(true);
        setToolbarElevation(true);
        setBackButtonVisibility(true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            AuthorModel it = bundle.getParcelable("EXTRA_AUTHOR_DETAILS");
            if (it != null) {
                replaceFragment(AuthorDetailsFragment.Companion.newInstance(it), false);
            }
        }
    }
}
