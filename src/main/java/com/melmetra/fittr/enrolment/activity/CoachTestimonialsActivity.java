/*
 * Hosts CoachTestimonialsFragment with the toolbar enabled, forwarding only the profile_id extra
 * as its argument; no title is set here.
 */
package com.melmetra.fittr.enrolment.activity;

import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.CoachTestimonialsFragment;

public class CoachTestimonialsActivity extends BaseActivity {

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = new Bundle();
        // An absent profile_id extra is stored as null rather than left out.
        bundle.putString("profile_id", getIntent().getStringExtra("profile_id"));

        CoachTestimonialsFragment fragment = new CoachTestimonialsFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, false);
    }
}
