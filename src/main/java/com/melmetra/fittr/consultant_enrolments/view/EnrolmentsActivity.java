/*
 * Opens a screen with a visible toolbar titled from the enrolments_settlements string, a back
 * button and no toolbar elevation. Its only content is a new EnrolmentsParentFragment, put in
 * place through the base activity's replaceFragment.
 */
package com.melmetra.fittr.consultant_enrolments.view;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.consultant_dashboard.view.EnrolmentsParentFragment;
import com.melmetra.fittr.utils.AppResources;

public final class EnrolmentsActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitleText(AppResources.Companion.getString4(R.string.enrolments_settlements));
        setBackButtonVisibility(true);
        setToolbarElevation(false);

        replaceFragment(new EnrolmentsParentFragment(), false);
    }

}
