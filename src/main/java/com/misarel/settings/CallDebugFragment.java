/*
 * Shows the call debug log screen by inflating layout_call_debug and setting the SettingsActivity
 * title to the report-log string.
 */
package com.misarel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;

/**
 * <p>
 * Displays the call debug log screen
 * </p>
 */
public class CallDebugFragment extends Fragment {

    /**
     * Init method
     *
     * @return It return instance of CallDebugFragment
     */
    public static CallDebugFragment newInstance() {
        return new CallDebugFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager, which
        // is the standard contract of onCreateView.
        return inflater.inflate(R.layout.layout_call_debug, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a SettingsActivity; any other host throws
        // ClassCastException.
        SettingsActivity activity = (SettingsActivity) requireActivity();
        activity.setTitleText(getResources().getString(R.string.report_log));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView callLogText = view.findViewById(R.id.call_log_text);

    }

}
