package com.melmetra.fittr.recipe_module.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chefdetails.RecipeFilterFragment;

/**
 * Grid of recipes of one category ("category_name" / "category_label" extras) or of a filter
 * (a FeedsRecipeFilterModel under KEY_FILTER_MODEL); the extras become the fragment's arguments.
 */
public class RecipeGridActivity extends BaseActivity {
  public static final String KEY_FILTER_MODEL = "filter_model";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBackButtonVisibility(true);
    setToolbarElevation(true);
    Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    String label = extras.getString("category_label");
    if (label != null) {
      setToolbarTitleText(label);
    }
    replaceFragment(RecipeFilterFragment.Companion.newInstance(extras), false);
  }
}
