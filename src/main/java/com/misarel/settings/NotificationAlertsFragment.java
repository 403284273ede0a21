/*
 * Shows the notification alert settings (sound, popup, vibration, mute) as tick rows and keeps
 * them in step with boolean preferences held by SharedPreferenceManager. onViewCreated binds the
 * views, registers the fragment as click listener for each row and then runs every refresh method
 * once. Each click flips a preference and calls the matching refresh method, which reads the
 * stored value back and redraws the tick. The refresh methods use the view fields, so they can
 * only run after onViewCreated. Mute overrides the other options: while it is on, every other tick
 * is drawn unselected and the rows stop taking clicks.
 */
package com.misarel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;
import com.talvotra.utils.Constants;
import com.talvotra.utils.SharedPreferenceManager;

/**
 * <p>
 * NotificationAlertsFragment used to notification alert details.
 * </p>
 */

public class NotificationAlertsFragment extends Fragment implements View.OnClickListener {
    /**
     * Tick icon views are set in onViewCreated and redrawn only by the refresh methods.
     */
    private ImageView soundImage;

    private ImageView popupImage;

    private ImageView vibrationImage;

    private ImageView muteImage;

    /**
     * The enabled state of the clickable rows is driven by refreshMuteState. The vibration row's
     * visibility is set by both refreshSoundState and refreshMuteState.
     */
    private RelativeLayout soundLayout;

    private RelativeLayout popupLayout;

    private RelativeLayout vibrationLayout;

    /**
     * When muted, all three option ticks show unselected whatever their stored values, the
     * vibration row is hidden, and every row is disabled. When not muted, only the mute tick and
     * the enabled states change, so the other ticks keep whatever the earlier refresh calls drew.
     */
    private void refreshMuteState() {
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.MUTE_NOTIFICATION)) {
            muteImage.setImageResource(R.drawable.ic_selected_tick);
            vibrationImage.setImageResource(R.drawable.ic_unselected_tick);
            vibrationLayout.setVisibility(View.GONE);
            popupImage.setImageResource(R.drawable.ic_unselected_tick);
            soundImage.setImageResource(R.drawable.ic_unselected_tick);
            popupLayout.setEnabled(false);
            soundLayout.setEnabled(false);
            vibrationLayout.setEnabled(false);
        } else {
            muteImage.setImageResource(R.drawable.ic_unselected_tick);
            popupLayout.setEnabled(true);
            soundLayout.setEnabled(true);
            vibrationLayout.setEnabled(true);
        }
    }

    private void refreshPopupState() {
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.NOTIFICATION_POPUP)) {
            popupImage.setImageResource(R.drawable.ic_selected_tick);
        } else {
            popupImage.setImageResource(R.drawable.ic_unselected_tick);
        }
    }

    /**
     * Vibration is offered only while sound is on. With sound on, the vibration row is shown and
     * its tick redrawn. With sound off, the row is hidden and VIBRATION is written false, so
     * turning sound off also clears vibration in storage.
     */
    private void refreshSoundState() {
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.NOTIFICATION_SOUND)) {
            soundImage.setImageResource(R.drawable.ic_selected_tick);
            vibrationLayout.setVisibility(View.VISIBLE);
            refreshVibrationState();
        } else {
            soundImage.setImageResource(R.drawable.ic_unselected_tick);
            vibrationLayout.setVisibility(View.GONE);
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.VIBRATION, false);
        }

    }

    private void refreshVibrationState() {
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.VIBRATION)) {
            vibrationImage.setImageResource(R.drawable.ic_selected_tick);
        } else {
            vibrationImage.setImageResource(R.drawable.ic_unselected_tick);
        }
    }

    public static NotificationAlertsFragment newInstance() {
        NotificationAlertsFragment notificationAlertsFragment = new NotificationAlertsFragment();
        return notificationAlertsFragment;
    }

    /**
     * Writes false for sound, popup and vibration without touching the views; the caller redraws
     * afterwards.
     */
    private void resetNotificationSettings() {
        SharedPreferenceManager.instance.storeBooleanInPreference(Constants.NOTIFICATION_SOUND, false);
        SharedPreferenceManager.instance.storeBooleanInPreference(Constants.NOTIFICATION_POPUP, false);
        SharedPreferenceManager.instance.storeBooleanInPreference(Constants.VIBRATION, false);
    }

    @Override
    public void onClick(View v) {
        // Each toggle reads the current value and stores its negation. For example, sound stored
        // true becomes false, and refreshSoundState then hides and clears vibration. Sound,
        // vibration and mute clicks also set KEY_CHANGE_FLAG; the popup click does not.
        if (v.getId() == R.id.layout_notification_sound) {
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.NOTIFICATION_SOUND, !SharedPreferenceManager.instance.getBooleanFromPreference(Constants.NOTIFICATION_SOUND));
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.KEY_CHANGE_FLAG, true);
            refreshSoundState();
        } else if (v.getId() == R.id.layout_notification_popup) {
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.NOTIFICATION_POPUP, !SharedPreferenceManager.instance.getBooleanFromPreference(Constants.NOTIFICATION_POPUP));
            refreshPopupState();
        } else if (v.getId() == R.id.layout_vibration) {
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.VIBRATION, !SharedPreferenceManager.instance.getBooleanFromPreference(Constants.VIBRATION));
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.KEY_CHANGE_FLAG, true);
            refreshVibrationState();
        } else if (v.getId() == R.id.layout_mute_notification) {
            // This branch reads MUTE_NOTIFICATION before it is flipped below. When muting (stored
            // false), sound, popup and vibration are all cleared first. When unmuting (stored
            // true), sound is switched back on and redrawn, which shows the vibration row, while
            // popup and vibration stay false from the earlier mute.
            if (!SharedPreferenceManager.instance.getBooleanFromPreference(Constants.MUTE_NOTIFICATION)) {
                resetNotificationSettings();
            } else {
                SharedPreferenceManager.instance.storeBooleanInPreference(Constants.NOTIFICATION_SOUND, true);
                refreshSoundState();
            }
            // The flip comes after the branch so that refreshMuteState sees the new value and
            // draws the final state.
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.MUTE_NOTIFICATION, !SharedPreferenceManager.instance.getBooleanFromPreference(Constants.MUTE_NOTIFICATION));
            SharedPreferenceManager.instance.storeBooleanInPreference(Constants.KEY_CHANGE_FLAG, true);
            refreshMuteState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is set through a cast to SettingsActivity, so the hosting activity must be of
        // that type or onCreate throws ClassCastException.
        super.onCreate(savedInstanceState);
        ((SettingsActivity) requireActivity()).setTitleText(getResources().getString(R.string.notification_alert));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View notificationAlert = inflater.inflate(R.layout.fragment_notification_alerts, container, false);
        return notificationAlert;
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        soundLayout = view.findViewById(R.id.layout_notification_sound);
        soundImage = view.findViewById(R.id.image_notification_sound);
        soundLayout.setOnClickListener(this);

        popupLayout = view.findViewById(R.id.layout_notification_popup);
        popupImage = view.findViewById(R.id.image_notification_popup);
        popupLayout.setOnClickListener(this);

        vibrationLayout = view.findViewById(R.id.layout_vibration);
        vibrationImage = view.findViewById(R.id.image_vibration);
        vibrationLayout.setOnClickListener(this);
        view.findViewById(R.id.layout_mute_notification).setOnClickListener(this);
        muteImage = view.findViewById(R.id.image_mute_notification);

        // The popup row is always hidden here, so the popup option cannot be clicked, although
        // refreshPopupState still draws its tick.
        popupLayout.setVisibility(View.GONE);
        // Mute is refreshed last so that, when muted, it overrides the ticks and vibration
        // visibility drawn by the earlier calls. With sound stored false, this first call also
        // writes VIBRATION false before refreshVibrationState reads it.
        refreshSoundState();
        refreshPopupState();
        refreshVibrationState();
        refreshMuteState();
    }
}
