/*
 * Shows the language selection screen in the settings host: onCreate sets the activity title,
 * onCreateView inflates the translated language list layout, and onViewCreated looks up its error
 * text and list views.
 */
package com.misarel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;

public class LanguageListFragment extends Fragment {

    public static LanguageListFragment newInstance() {
        return new LanguageListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is null when the fragment is not attached, so the title is only set when a
        // host exists; the cast assumes that host is a SettingsActivity.
        SettingsActivity settingsActivity = (SettingsActivity) getActivity();
        if (settingsActivity != null) {
            settingsActivity.setTitleText("Choose Language");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_translated_language_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView errorText = view.findViewById(R.id.error_msg_text);
        RecyclerView listView = view.findViewById(R.id.recyclerView_Language_list);
    }

}
