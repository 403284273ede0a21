/*
 * Shows the outcome of a coach package payment: a status extra of success, in any letter case,
 * shows PaymentSuccessFragment with the trainer and orderId, fail shows PaymentFailFragment, and
 * any other value leaves the screen without a fragment.
 */
package com.melmetra.fittr.enrolment.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.PaymentFailFragment;
import com.melmetra.fittr.enrolment.fragment.PaymentSuccessFragment;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;

public class HireCoachPaymentSuccessFailActivity extends BaseActivity {

    private String status = "";
    private String orderId;
    private Trainer trainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarElevation(true);
        setBackButtonVisibility(true);
        setToolbarTitle(R.string.package_payment);
        try {
            // A missing status extra makes the equalsIgnoreCase call throw; the catch prints it
            // and no fragment is attached.
            status = getIntent().getStringExtra("status");
            orderId = getIntent().getStringExtra("orderId");
            if (status.equalsIgnoreCase("success")) {
                // Only the success branch reads trainer; orderId is read either way but passed on
                // only here.
                trainer = getIntent().getParcelableExtra("trainer");
                Bundle bundle = new Bundle();
                bundle.putParcelable("trainer", trainer);
                bundle.putString("orderId",orderId);
                PaymentSuccessFragment paymentSuccessFragment = new PaymentSuccessFragment();
                paymentSuccessFragment.setArguments(bundle);
                replaceFragment(paymentSuccessFragment, false);
            } else if (status.equalsIgnoreCase("fail")) {
                replaceFragment(new PaymentFailFragment(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
