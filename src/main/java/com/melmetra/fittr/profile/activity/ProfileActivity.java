/*
 * Shows a user's profile by forwarding its id, name, uuid, skill id and enrol-hiding flag from the
 * intent to ProfileFragment. The uuid is taken from the intent's data URI when one is present.
 * createIntent builds the id and name extras this screen reads, and onCreate logs a screen view
 * whether or not the fragment was set up.
 */
package com.melmetra.fittr.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.profile.main.ProfileFragment;
import com.melmetra.fittr.utils.AppUtils;

public class ProfileActivity extends BaseActivity  {

    /**
     * Sets only profile_id and profile_name, so onCreate then reads skill_id as -1, profile_uuid
     * as null and profile_hide_enrol as false.
     */
    public static Intent createIntent(Context context, String profileId, String profileName){
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("profile_id",profileId);
        intent.putExtra("profile_name",profileName);
        return intent;
    }

    /**
     * Shows the profile from the intent extras, taking the uuid from an app link when there is one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Bundle bundle = new Bundle();
            //Getting profile id for initial profile data
            String profile_id = (getIntent().getStringExtra("profile_id"));
            //Getting profile name for actionbar title
            String profile_name = (getIntent().getStringExtra("profile_name"));
            //Getting profile uuid
            String profile_uuid = (getIntent().getStringExtra("profile_uuid"));
            int skill_id = getIntent().getIntExtra("skill_id", -1);

                /*
                Checking app link to get profile uuid
                 */
            Uri data;
            // A data URI overrides the uuid extra even when it has no profile_uuid query
            // parameter; in that case the uuid becomes null.
            if (getIntent() != null &&
                    getIntent().getData() != null &&
                    (data = getIntent().getData()) != null) {
                profile_uuid = data.getQueryParameter("profile_uuid");
            }

            //getting is enrol button hide/show
            boolean isEnrol = getIntent().getBooleanExtra("profile_hide_enrol", false);

            bundle.putString("profile_id", profile_id);
            bundle.putString("profile_name", profile_name);
            bundle.putInt("skill_id",skill_id);
            bundle.putString("profile_uuid",profile_uuid);
            bundle.putBoolean("profile_hide_enrol", isEnrol);

            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setArguments(bundle);
            replaceFragment(profileFragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.logScreenView(this, this, "screen_profile");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_without_app_bar;
    }

    /**
     * The toolbar is hidden on this screen, so no title is set from profile_name here.
     */
    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

}
