/*
 * Shows TopChefFragment under a toolbar with elevation and the top-chefs title. The fragment is
 * placed in onCreate with no arguments.
 */
package com.melmetra.fittr.recipe_module.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chefdetails.TopChefFragment;
import com.melmetra.fittr.utils.ResourceUtils;

public class TopChefActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitleText(ResourceUtils.getString(R.string.top_chefs));
    setToolbarElevation(true);
    replaceFragment(new TopChefFragment(), false);
  }
}
