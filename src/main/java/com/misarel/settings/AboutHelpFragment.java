/*
 * Presents the About and Help menu inside SettingsActivity, where each of its two rows swaps in
 * another settings screen through the host's replaceFragment. The host is cached in onCreate,
 * which runs before onViewCreated wires the rows, so settingsActivity is set by the time any click
 * arrives.
 */
package com.misarel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;

public class AboutHelpFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, cast once in onCreate; the cast assumes this fragment is only ever added to a
     * SettingsActivity.
     */
    SettingsActivity settingsActivity;

    public static AboutHelpFragment newInstance()
    {
        return new AboutHelpFragment();
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.layout_about_us) {
            settingsActivity.replaceFragment(ContactUsFragment.newInstance());
        } else if (id == R.id.layout_terms_privacy_policy) {
            settingsActivity.replaceFragment(TermsConditionsFragment.newInstance());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsActivity = (SettingsActivity) getActivity();
        settingsActivity.setTitleText(getResources().getString(R.string.about_help));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.layout_about_us).setOnClickListener(this);
        view.findViewById(R.id.layout_terms_privacy_policy).setOnClickListener(this);
    }
}
