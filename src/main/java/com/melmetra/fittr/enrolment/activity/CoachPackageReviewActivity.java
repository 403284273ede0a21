/*
 * Hosts CoachPackageReviewFragment, copying the package parcelable and the show_back_button flag
 * from the intent into its arguments, then sets the toolbar title, elevation and back button.
 */
package com.melmetra.fittr.enrolment.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.CoachPackageReviewFragment;

public class CoachPackageReviewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        CoachPackageReviewFragment fragment = new CoachPackageReviewFragment();
        bundle.putParcelable("package", getIntent().getParcelableExtra("package"));
        // show_back_button defaults to true when the caller leaves it out.
        bundle.putBoolean("show_back_button", getIntent().getBooleanExtra("show_back_button", true));
        fragment.setArguments(bundle);
        replaceFragment(fragment, false);
        setToolbarTitle(R.string.feedback_toolbar_title);
        setToolbarElevation(true);
        setBackButtonVisibility(true);

    }
}
