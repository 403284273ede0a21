/*
 * Hosts the PT package details screen and relays Razorpay checkout results to it. onCreate logs a
 * screen view, sets up the toolbar and lets PTPackageDetailsFragment build itself from the
 * launching intent; the activity keeps that fragment so the payment callbacks it receives as
 * PaymentResultWithDataListener can be forwarded. IntentFactory writes the coach_id, skill_id and
 * slot_id extras.
 */
package com.melmetra.fittr.enrolment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.PTPackageDetailsFragment;
import com.melmetra.fittr.utils.AppUtils;

public final class PTPackageDetailsActivity extends BaseActivity implements PaymentResultWithDataListener {

    private PTPackageDetailsFragment packageDetailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreenView(this, this, "screen_enrollment");
        setBackButtonVisibility(true);
        setToolbarTitle(R.string.package_payment);
        setToolbarElevation(true);
        try {
            PTPackageDetailsFragment.Companion companion = PTPackageDetailsFragment.Companion;
            Intent intent = this.getIntent();
            // newInstance may return null, in which case nothing is attached and both payment
            // callbacks do nothing.
            packageDetailsFragment  = companion.newInstance(intent);
            if (packageDetailsFragment  != null) {
                replaceFragment(packageDetailsFragment , false);
            }
        } catch (Exception e0) {
            e0.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int code, String s, PaymentData paymentData) {
        // The field stays null if onCreate failed, so the result is dropped rather than forwarded.
        if ( this.packageDetailsFragment  != null) {
            this.packageDetailsFragment .onPaymentError(code, s, paymentData);
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        if ( this.packageDetailsFragment  != null) {
            this.packageDetailsFragment .onPaymentSuccess(s, paymentData);
        }
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(Context context, String coachId, Integer selectedSkillId, String sessionId) {
            Intent intent = new Intent(context, PTPackageDetailsActivity.class);
            intent.putExtra("coach_id", coachId);
            intent.putExtra("skill_id", selectedSkillId);
            // sessionId is stored under the key slot_id; skill_id takes the boxed Integer, so a
            // null can be passed through.
            intent.putExtra("slot_id", sessionId);
            return intent;
        }

    }

    public static final IntentFactory factory = new IntentFactory();
}
