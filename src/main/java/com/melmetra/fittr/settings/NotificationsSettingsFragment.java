/*
 * Shows a single switch for the user's notification setting and keeps it in sync with the server.
 * On view creation the current value is fetched and applied to the switch while its listener is
 * detached, so that programmatic change sends no request. A user toggle logs analytics and sends a
 * request. The switch is then set from the value in the response, not from the tapped state, and
 * the group list is fetched to subscribe or unsubscribe its topics to match.
 */
package com.melmetra.fittr.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.notifications.model.NotificationGroup;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsSettingsFragment extends BaseFragment {

    private Switch notificationsSwitch;
    private Context attachedContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached right after the fetch is queued, so a tap before the response
        // arrives sends a toggle request. When the fetch completes, it may then overwrite the
        // switch state.
        notificationsSwitch = view.findViewById(R.id.notifications_setting_switch);
        loadNotificationSetting();
        bindSwitchListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips toolbar setup when the hint arrives before onAttach. The cast to
        // SettingsActivity is inside the try, so a different host is caught and printed, and the
        // toolbar is left unchanged.
        if (isVisibleToUser && attachedContext != null) {
            try {
                BaseActivity settingsActivity = (SettingsActivity) getContext();
                if (settingsActivity != null) {
                    settingsActivity.setBackButtonVisibility(true);
                    settingsActivity.setToolbarVisibility(true);
                    settingsActivity.setToolbarElevation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadNotificationSetting() {
        ApiClient.sendJsonRequest(attachedContext, 1, 0,
                "https://api.service.example/v8/client/settings/notification", null, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        try {
                            // Only a value of exactly 1 turns the switch on; any other integer
                            // turns it off. A missing or non-integer "notification" key throws,
                            // and the switch keeps its current state.
                            int notificationsEnabled = response.getInt("notification");
                            // The listener is removed around setChecked so that applying the
                            // server value does not count as a user toggle and send another
                            // request.
                            notificationsSwitch.setOnCheckedChangeListener(null);
                            notificationsSwitch.setChecked(notificationsEnabled == 1);
                            notificationsSwitch.setOnCheckedChangeListener(checkedChangeListener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject error) {

                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {

                    }
                }, false);
    }

    private void bindSwitchListener() {
        notificationsSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when onViewCreated and
     * the responses attach it. The tapped isChecked value goes only to analytics; the request body
     * is null.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Check", isChecked);
            AnalyticsTracker.events.trackEventWithParams(attachedContext, "Edit_Profile", "M_Notification_Check_Click", map);
            ApiClient.sendJsonRequest(attachedContext, 1, 2,
                    "https://api.service.example/v8/client/settings/notification", null, new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject response) {
                            try {
                                // The server's reply decides the final state. For example, if the
                                // user turns the switch on and the response holds 0, the switch
                                // returns to off and topics are unsubscribed.
                                int notificationsEnabled = response.getInt("notification");
                                notificationsSwitch.setOnCheckedChangeListener(null);
                                notificationsSwitch.setChecked(notificationsEnabled == 1);
                                notificationsSwitch.setOnCheckedChangeListener(checkedChangeListener);
                                // Group topics are updated only after a successful toggle
                                // response; an error response leaves the switch and topics
                                // unchanged.
                                loadNotificationGroups(notificationsEnabled);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError2(int requestCode, JSONObject error) {

                        }

                        @Override
                        public void onArrayResponse(int requestCode, JSONArray response) {

                        }
                    }, false);
        }
    };

    // Subscribes to or unsubscribes from the group topics depending on the new setting
    private void loadNotificationGroups(final int notificationStatus) {
        // The group list comes back through onArrayResponse; an object-shaped response or an error
        // is ignored, and no topics are changed.
        ApiClient.sendJsonRequest(attachedContext, 1, 0,
                "https://api.service.example/v8/client/getgroupslist", null, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {

                    }

                    @Override
                    public void onError2(int requestCode, JSONObject error) {

                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                        try {
                            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                            ArrayList<NotificationGroup> groups = gson.fromJson(response.toString(), new TypeToken<ArrayList<NotificationGroup>>(){}.getType());

                            // A status of 1 subscribes to every parsed group; any other value
                            // unsubscribes from them.
                            if(notificationStatus == 1){
                                AppUtils.subscribeGroupTopics(groups);
                            } else {
                                AppUtils.unsubscribeGroupTopics(groups);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, false);
    }

}
