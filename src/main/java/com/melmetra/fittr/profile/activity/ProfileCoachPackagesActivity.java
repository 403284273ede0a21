/*
 * Shows CoachPackageFragment for the Trainer parcel passed as the "trainer" extra, under the
 * select-plan title. It also records an analytics event carrying the coach's user id.
 */
package com.melmetra.fittr.profile.activity;

import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.profile.fragment.CoachPackageFragment;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.utils.AppUtils;

public class ProfileCoachPackagesActivity extends BaseActivity {

    /**
     * Logs user interactions with package details
     */
    private void logPackageDetailEvent(){
        try {
            // If the extra is missing, coach is null and getUserId throws. The catch prints the
            // exception and no event is logged, but the screen still opens.
            Trainer coach = (Trainer) getIntent().getParcelableExtra("trainer");

            Bundle bundle = new Bundle();
            bundle.putString( "coach_id", coach.getUserId());
            AppUtils.logAnalyticsEvent(this, "Looking_for_package_detail", bundle);
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.select_plan);
        setBackButtonVisibility(true);
        setToolbarElevation(true);

        Bundle bundle = new Bundle();
        // The parcel is passed on under the same key; a missing extra is stored as null.
        bundle.putParcelable("trainer", getIntent().getParcelableExtra("trainer"));

        CoachPackageFragment coachPackageFragment = new CoachPackageFragment();
        coachPackageFragment.setArguments(bundle);
        replaceFragment(coachPackageFragment, false);

        logPackageDetailEvent();
    }


}
