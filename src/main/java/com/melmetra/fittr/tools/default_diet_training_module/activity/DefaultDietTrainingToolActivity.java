/*
 * Hosts a DietTrainingFragment under the default chart title, with a back button and a flat
 * toolbar.
 */
package com.melmetra.fittr.tools.default_diet_training_module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.diet.tabs.fragment.DietTrainingFragment;

public class DefaultDietTrainingToolActivity extends BaseActivity {

    /**
     * The flag travels under the IS_TRAINING_TAB extra and is handed to the fragment in onCreate.
     */
    public static Intent newIntent(Context context, boolean isTrainingTab) {
        Intent intent = new Intent(context, DefaultDietTrainingToolActivity.class);
        intent.putExtra("IS_TRAINING_TAB", isTrainingTab);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false; replaceFragment runs on every onCreate, including
        // re-creation.
        replaceFragment(DietTrainingFragment.newInstance(getIntent().getBooleanExtra("IS_TRAINING_TAB", false)), false);
        setToolbarTitle(R.string.default_chart_title);
        setBackButtonVisibility(true);
        setToolbarElevation(false);
    }
}
