/*
 * Edits two MediaDownloadSettingsModel objects that control media auto-download: one for mobile
 * data (group 0, network type 0) and one for Wi-Fi (group 1, network type 1). onCreate loads both
 * through SettingsUtil. Each child click in the expandable list toggles the photo, video or
 * document flag of the matching model and refreshes the adapter. Both models are saved and
 * NonStickyService is stopped in onPause and again in onDestroy, while onResume starts the
 * service. Expand and collapse events only change the arrow icon for the affected group.
 */
package com.misarel.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.misarel.NonStickyService;
import com.misarel.R;
import com.misarel.activities.SettingsActivity;
import com.misarel.adapters.DataUsageSettingsAdapter;
import com.talvotra.models.MediaDownloadSettingsModel;
import com.talvotra.utils.Constants;
import com.talvotra.utils.SettingsUtil;

/**
 * <p>
 * This fragment is to manage media auto-download settings for data usage. There is a two category mobile
 * data and Wi-Fi . Media auto-download file type media and doc can be turned on or off
 * </p>
 */
public class DataUsageSettingsFragment extends Fragment
        implements ExpandableListView.OnChildClickListener {

    private SettingsUtil settingsUtil;
    /**
     * May be null if getMediaSetting returns null. The first toggle then creates it, and the save
     * calls skip a null model.
     */
    private MediaDownloadSettingsModel mobileSettings;
    private MediaDownloadSettingsModel wifiSettings;
    private Intent serviceIntent;
    private SettingsActivity activity;
    private DataUsageSettingsAdapter adapter;

    /**
     * Call when list expanded
     * @param groupPosition Mobile and wifi
     */
    private void expandGroup(int groupPosition) {
        // Marks the group and switches it to the up arrow, then redraws the list. collapseGroup
        // does the same with the down arrow.
        adapter.setSelectedGroup(groupPosition);
        adapter.setSelectedIcon(R.drawable.ic_up_arrow);
        adapter.notifyDataSetChanged();
    }

    /**
     * Call when list collapsed
     *
     * @param groupPosition Mobile and wifi
     */
    private void collapseGroup(int groupPosition) {
        adapter.setSelectedGroup(groupPosition);
        adapter.setSelectedIcon(R.drawable.ic_down_arrow);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds the instance of DataUsageSettingsFragment
     * @return DataUsageSettingsFragment
     */
    public static DataUsageSettingsFragment newInstance() {
        return new DataUsageSettingsFragment();
    }

    /**
     * For toggle mobile data media setting
     *
     * @param position clicked item position
     */
    private void toggleMobileSetting(int position) {
        // With no stored model, the tapped type is switched on in a new model and the other flags
        // keep the model's defaults. Any position other than 0 or 1 counts as documents, so
        // position 2 enables documents.
        if (mobileSettings == null) {
            mobileSettings = new MediaDownloadSettingsModel();
            if (position == 0) {
                mobileSettings.setShouldAutoDownloadPhotos(true);
            } else if (position == 1) {
                mobileSettings.setShouldAutoDownloadVideos(true);
            } else {
                mobileSettings.setShouldAutoDownloadDocuments(true);
            }
        } else {
            // Flips the current value of the tapped flag; for example, photos set to true become
            // false.
            if (position == 0) {
                mobileSettings.setShouldAutoDownloadPhotos(
                        !mobileSettings.isShouldAutoDownloadPhotos());
            } else if (position == 1) {
                mobileSettings.setShouldAutoDownloadVideos(
                        !mobileSettings.isShouldAutoDownloadVideos());
            } else {
                mobileSettings.setShouldAutoDownloadDocuments(
                        !mobileSettings.isShouldAutoDownloadDocuments());
            }
        }
        // Set on every toggle, so a model created above is still tagged as the mobile model before
        // it is saved.
        mobileSettings.setDataConnectionNetworkType(0);
    }

    /**
     *  For toggle wifi media setting
     *
     * @param position clicked item position
     */
    private void toggleWifiSetting(int position) {
        if (wifiSettings == null) {
            wifiSettings = new MediaDownloadSettingsModel();
            if (position == 0) {
                wifiSettings.setShouldAutoDownloadPhotos(true);
            } else if (position == 1) {
                wifiSettings.setShouldAutoDownloadVideos(true);
            } else {
                wifiSettings.setShouldAutoDownloadDocuments(true);
            }
        } else {
            if (position == 0) {
                wifiSettings.setShouldAutoDownloadPhotos(
                        !wifiSettings.isShouldAutoDownloadPhotos());
            } else if (position == 1) {
                wifiSettings.setShouldAutoDownloadVideos(
                        !wifiSettings.isShouldAutoDownloadVideos());
            } else {
                wifiSettings.setShouldAutoDownloadDocuments(
                        !wifiSettings.isShouldAutoDownloadDocuments());
            }
        }
        // Stamps Wi-Fi as type 1 for the same reason that the mobile model gets type 0.
        wifiSettings.setDataConnectionNetworkType(1);
    }

    /**
     * @return MediaDownloadSettingsModel
     */
    public MediaDownloadSettingsModel getMobileSettings() {
        // Returns the live model rather than a copy, so changes made by the toggle methods are
        // visible to callers.
        return mobileSettings;
    }

    /**
     * @return MediaDownloadSettingsModel
     */
    public MediaDownloadSettingsModel getWifiSettings() {
        return wifiSettings;
    }

    /**
     * For toggle auto-download settings information
     *
     * @param groupPosition for getting MOBILE OR WIFI
     * @param childPosition to get PHOTOS , VIDEOS or DOC
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Any other group position changes nothing, but the adapter is still refreshed and the
        // click is still reported as handled.
        if (groupPosition == 0) {
            toggleMobileSetting(childPosition);
        } else if (groupPosition == 1) { // wifi
            toggleWifiSetting(childPosition);
        }
        adapter.notifyDataSetChanged();
        // Returning true tells ExpandableListView that the click was consumed.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SettingsActivity) requireActivity();
        activity.setTitleText(getResources().getString(R.string.data_usage_settings));
        settingsUtil = new SettingsUtil();
        // Both models are loaded once here, and every later toggle changes these in-memory objects
        // until they are saved.
        mobileSettings = settingsUtil.getMediaSetting(Constants.CONNECTION_TYPE_MOBILE);
        wifiSettings = settingsUtil.getMediaSetting(Constants.CONNECTION_TYPE_WIFI);

        // Started in onResume. It is stopped in both onPause and onDestroy.
        serviceIntent = new Intent(activity.getApplicationContext(), NonStickyService.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started on every resume and stopped on every pause, so the service only runs while this
        // screen is in the foreground.
        activity.startService(serviceIntent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_usage_settings, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the save and stop from onPause. stopService on a service that is not running
        // simply returns false.
        if (mobileSettings != null) {
            settingsUtil.saveMediaSettings(mobileSettings);
        }
        if (wifiSettings != null) {
            settingsUtil.saveMediaSettings(wifiSettings);
        }
        activity.stopService(serviceIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists both models whenever the fragment leaves the foreground, so a toggle is saved
        // before onDestroy is reached.
        if (mobileSettings != null) {
            settingsUtil.saveMediaSettings(mobileSettings);
        }
        if (wifiSettings != null) {
            settingsUtil.saveMediaSettings(wifiSettings);
        }
        activity.stopService(serviceIntent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ExpandableListView expandableListView = (ExpandableListView) view.findViewById(
                R.id.list_data_usage_settings);
        expandableListView.setOnChildClickListener(this);

        // setting list adapter
        adapter = new DataUsageSettingsAdapter(this);
        // The adapter is constructed with this fragment, whose public getters hand out the live
        // models.
        expandableListView.setAdapter(adapter);
        // Starts with the down arrow because no group is expanded when the list is first shown.
        adapter.setSelectedIcon(R.drawable.ic_down_arrow);
        expandableListView.setOnGroupExpandListener((int groupPosition) -> expandGroup(groupPosition));
        expandableListView.setOnGroupCollapseListener((int groupPosition) -> collapseGroup(groupPosition));
    }
}
