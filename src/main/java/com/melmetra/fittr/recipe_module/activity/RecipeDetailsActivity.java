/*
 * Sets the toolbar title, back button and elevation, then places a RecipeDetailsFragment for the
 * post id read from the intent.
 */
package com.melmetra.fittr.recipe_module.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chefdetails.RecipeDetailsFragment;

/**
 * Shows one recipe post, whose id arrives as the "recipe_post_id" extra.
 */
public class RecipeDetailsActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.recipe_details);
    setBackButtonVisibility(true);
    setToolbarElevation(true);
    // getStringExtra gives null when the extra is absent. An empty string is passed in that case,
    // so newInstance always gets a non-null id.
    String postId = getIntent().getStringExtra("recipe_post_id");
    replaceFragment(RecipeDetailsFragment.Companion.newInstance(postId != null ? postId : ""), false);
  }
}
