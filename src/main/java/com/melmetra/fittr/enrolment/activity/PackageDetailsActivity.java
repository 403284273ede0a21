/*
 * Hosts PackageDetailsFragment for a trainer package and routes outside results to it. onCreate
 * copies the package and trainer parcelables from the intent into the fragment's arguments and
 * keeps the fragment, so Razorpay success and error callbacks arriving at this activity can be
 * passed on; onActivityResult likewise hands every activity result to all attached fragments.
 */
package com.melmetra.fittr.enrolment.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.enrolment.fragment.PackageDetailsFragment;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;
import com.melmetra.fittr.utils.AppUtils;

import java.util.List;

public class PackageDetailsActivity extends BaseActivity implements PaymentResultWithDataListener {
    PackageDetailsFragment packageDetailsFragment;
    TrainerPackage trainerPackage;
    Trainer trainer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every attached fragment receives every result, so each must check requestCode itself;
        // the activity's own handling runs only after them.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreenView(this, this, "screen_enrollment");
        setBackButtonVisibility(true);
        setToolbarTitle(R.string.package_payment);
        setToolbarElevation(true);
        try {
            // Absent extras become null parcelables in the arguments rather than missing keys.
            trainerPackage = getIntent().getParcelableExtra("package");
            trainer = getIntent().getParcelableExtra("trainer");
            Bundle bundle = new Bundle();
            bundle.putParcelable("package", trainerPackage);
            bundle.putParcelable("trainer", trainer);
            packageDetailsFragment = new PackageDetailsFragment();
            packageDetailsFragment.setArguments(bundle);
            replaceFragment(packageDetailsFragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        // packageDetailsFragment stays null if onCreate threw before assigning it, and the payment
        // result is then dropped.
        if (packageDetailsFragment != null) {
            packageDetailsFragment.onPaymentError(code, response, paymentData);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        if (packageDetailsFragment != null) {
            packageDetailsFragment.onPaymentSuccess(razorpayPaymentId, paymentData);
        }

    }
}
