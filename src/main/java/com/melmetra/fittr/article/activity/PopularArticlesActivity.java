/*
 * Lists articles filtered by category. Callers build the launching intent with
 * IntentFactory.createIntent, which stores a category list and a show-result flag. onCreate reads
 * both back, picks the toolbar title from them and hands them to ArticleFilterFragment. Without
 * the category extra it uses an empty list and the popular-articles title.
 */
package com.melmetra.fittr.article.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.articlefilter.ArticleFilterFragment;
import com.melmetra.fittr.base.BaseActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PopularArticlesActivity extends BaseActivity {
    /**
     * Shared instance for building launch intents, so callers need not construct IntentFactory
     * themselves.
     */
    public static final IntentFactory factory = new IntentFactory(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        ArrayList<String> selectedCategories = new ArrayList<>();
        boolean showResult = getIntent().getBooleanExtra("show_result", false);
        if (getIntent().hasExtra("extra_selected_categories")) {
            selectedCategories = getIntent().getStringArrayListExtra("extra_selected_categories");
            // A true show_result forces the filtered title, even when the list is empty.
            if (showResult) {
                setToolbarTitle(R.string.filtered_article);
            } else {
                // XOR with true negates isEmpty(). A list such as ["yoga"] gives the filtered
                // title, and an empty list gives the popular title.
                setToolbarTitle(selectedCategories.isEmpty() ^ true ? R.string.filtered_article : R.string.popular_articles);
            }
        } else {
            setToolbarTitle(R.string.popular_articles);
        }
        replaceFragment(ArticleFilterFragment.Companion.newInstance(selectedCategories, showResult), false);
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The keys written here must match the ones onCreate reads; a mismatched key makes the
         * screen fall back to its popular-article defaults.
         */
        public final Intent createIntent(Context context, ArrayList<String> selectedCategories, boolean showResult) {
            Intent intent = new Intent(context, PopularArticlesActivity.class);
            intent.putStringArrayListExtra("extra_selected_categories", selectedCategories);
            intent.putExtra("show_result", showResult);
            return intent;
        }
    }
}
