/*
 * Opens the macro calculator with a back button, an elevated toolbar and the macro title. It
 * copies four launch extras into the fragment's arguments under the same keys.
 */
package com.melmetra.fittr.tools.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.tools.fragment.MacroCalculatorFragment;

public class SetMacrosActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarElevation(true);
        setBackButtonVisibility(true);
        setToolbarTitle(R.string.macro_calculator_title);

        // Missing boolean extras become false. A missing "calories" extra is stored as a null
        // string, so the fragment finds that key with no value.
        Bundle data = new Bundle();
        data.putBoolean("MACROS_FLAG", getIntent().getBooleanExtra("MACROS_FLAG", false));
        data.putBoolean("is_client", getIntent().getBooleanExtra("is_client", false));
        data.putBoolean("SET_MACRO_FLAG", getIntent().getBooleanExtra("SET_MACRO_FLAG", false));
        data.putString("calories", getIntent().getStringExtra("calories"));

        MacroCalculatorFragment macrosFragment = new MacroCalculatorFragment();
        macrosFragment.setArguments(data);

        replaceFragment(macrosFragment, false);
    }
}
