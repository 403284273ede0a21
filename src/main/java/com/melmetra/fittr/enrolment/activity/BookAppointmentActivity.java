/*
 * Hosts BookAppointmentFragment under a titled toolbar with a back button, forwarding only the
 * trainer_id extra.
 */
package com.melmetra.fittr.enrolment.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.BookAppointmentFragment;

public class BookAppointmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarElevation(true);
        setBackButtonVisibility(true);
        setToolbarTitle(R.string.book_appointment);
        // A fresh Bundle holds just trainer_id, so other extras on the intent are not passed on,
        // and an absent trainer_id is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("trainer_id", getIntent().getStringExtra("trainer_id"));
        BookAppointmentFragment fragment = new BookAppointmentFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, false);
    }
}
