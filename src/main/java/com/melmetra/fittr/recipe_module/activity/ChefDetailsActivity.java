/*
 * Opens the chef details screen with toolbar elevation and a back button.
 */
package com.melmetra.fittr.recipe_module.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.chefdetails.ChefDetailsFragment;
import com.melmetra.fittr.recipe_module.model.ChefModel;

public class ChefDetailsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarElevation(true);
    setBackButtonVisibility(true);

    // Bundle Extras from Intent
    Bundle bundle = getIntent().getExtras();
    // It shows ChefDetailsFragment only when the launch extras hold a ChefModel under
    // "EXTRA_CHEF_DETAILS". Missing extras or a missing chef leave the activity without a
    // fragment.
    if (bundle != null) {
      ChefModel chefModelDetails = bundle.getParcelable("EXTRA_CHEF_DETAILS");
      if (chefModelDetails != null) {
        replaceFragment(ChefDetailsFragment.Companion.newInstance(chefModelDetails), false);
      }
    }
  }
}
