/*
 * Shows the terms and privacy policy screen inside SettingsActivity, setting the host title and
 * logging a view event when created, then inflating a fixed layout.
 */
package com.misarel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;
import com.misarel.utils.FirebaseUtils;

public class TermsConditionsFragment extends Fragment {



    /**
     * Instantiates a new instance for Terms and conditions.
     *
     * @return TermsConditionsFragment
     */
    public static TermsConditionsFragment newInstance()
    {
        return new TermsConditionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host is cast to SettingsActivity without a check, so adding this fragment to any
        // other activity fails here.
        SettingsActivity settingsActivity = (SettingsActivity) getActivity();
        settingsActivity.setTitleText(getResources().getString(R.string.terms_and_privacy_policy));
        // Logs a content-selected event through FirebaseUtils each time the fragment is created,
        // including after a recreation.
        FirebaseUtils.logContentSelected("View", "Terms and condition", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
    }
}
