/*
 * Hosts the calories calculator screen: it sets the toolbar title to the "tool_type" string from
 * the launching intent and shows a new CaloriesCalculatorFragment through replaceFragment.
 */
package com.melmetra.fittr.tools.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.tools.fragment.CaloriesCalculatorFragment;

public class CaloriesCalculatorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String toolType = getIntent().getStringExtra("tool_type");
        setToolbarTitleText(toolType);

        replaceFragment(new CaloriesCalculatorFragment(), false);
    }

}
