/*
 * Notification settings screen that opens the alert and instruction sub-screens through the host
 * SettingsActivity and lets the user pick a notification tone with the system ringtone picker. The
 * chosen tone URI is stored under "notification_uri", where "None" marks no tone, and the tone's
 * title is shown in toneLabel. Launching the picker sets a "start_activity_for_result" flag that
 * onActivityResult clears. The host must be a SettingsActivity, because onCreate casts to it.
 */
package com.misarel.settings;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResourceIds;
import com.misarel.activities.SettingsActivity;
import com.misarel.views.CustomTextView;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;

public class NotificationSettingsFragment extends Fragment implements View.OnClickListener {
    private CustomTextView toneLabel;
    private SettingsActivity activity;

    /**
     * Method to get Tone Title from URI
     */
    private String getToneTitle(String uri) {
        // Asks RingtoneManager for the tone at that URI and returns its display title.
        Ringtone tone = RingtoneManager.getRingtone(activity,
                Uri.parse(uri));
        return tone.getTitle(activity);
    }

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    /**
     * Show ringtone picker
     */
    private void openRingtonePicker() {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
        // A stored "None" still parses, but the check below keeps it from being passed as the
        // current tone.
        Uri currentTone = Uri.parse(sharedPreferenceManager.getStringFromPreference("notification_uri"));
        String toneUri = currentTone.toString();
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getResources().getString(StringResourceIds.title_notification));

        // Only a real URI is handed to the picker as the existing selection, and the "None" marker
        // is left out.
        if (!toneUri.equals("None"))
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);

        // Request code 111 is matched again in onActivityResult.
        startActivityForResult(intent, 111);
        // The flag stays true until onActivityResult clears it.
        sharedPreferenceManager.storeBooleanInPreference("start_activity_for_result", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
        // Cleared before any check, so it is reset even when the result is ignored or processing
        // fails.
        sharedPreferenceManager.storeBooleanInPreference("start_activity_for_result", false);
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == 111)
                if (data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) != null) {
                    sharedPreferenceManager.storeStringInPreference("notification_uri", data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString());
                    toneLabel.setText(getToneTitle(sharedPreferenceManager.getStringFromPreference("notification_uri")));
                }
            // This check sits outside the result-code test, so whenever the returned data carries
            // no picked URI, "None" is stored and shown as the label.
            if (data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) == null) {
                sharedPreferenceManager.storeStringInPreference("notification_uri", "None");
                toneLabel.setText(sharedPreferenceManager.getStringFromPreference("notification_uri"));
            }
        } catch (Exception e) {
            // Failures, such as a missing result intent, are logged and leave the stored tone
            // unchanged.
            LogMessage.e(e);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.layout_notification_alert)
            activity.replaceFragment(NotificationAlertsFragment.newInstance());
        else if (id == ResourceIds.layout_notification_tone) {
            openRingtonePicker();
            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
            // KEY_CHANGE_FLAG is set as soon as the tone row is tapped, before any tone is picked.
            sharedPreferenceManager.storeBooleanInPreference(Constants.KEY_CHANGE_FLAG, true);
        } else if (id == ResourceIds.layout_notification_permission)
            activity.replaceFragment(NotificationInstructionFragment.newInstance());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a SettingsActivity host, whose title is then set to the notifications
        // heading.
        activity = (SettingsActivity) requireActivity();
        activity.setTitleText(getResources().getString(StringResourceIds.notifications));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_notifications, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /* Registering for the Click Listener */
        toneLabel = view.findViewById(ResourceIds.notification_tone_label);

        view.findViewById(ResourceIds.layout_notification_alert).setOnClickListener(this);
        view.findViewById(ResourceIds.layout_notification_tone).setOnClickListener(this);
        view.findViewById(ResourceIds.layout_notification_permission).setOnClickListener(this);
        // Shows the title of the stored tone, and the next check falls back to the raw stored
        // string when that title is empty.
        toneLabel.setText(getToneTitle(SharedPreferenceManager.instance.getStringFromPreference("notification_uri")));
        // Example: if the title comes back as "", the label shows the stored value itself, such as
        // "None".
        if (getToneTitle(SharedPreferenceManager.instance.getStringFromPreference("notification_uri")).equals(""))
            toneLabel.setText(SharedPreferenceManager.instance.getStringFromPreference("notification_uri"));
    }
}
