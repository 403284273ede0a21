/*
 * Shows a switch for whether the account is private, loads its current value from the account
 * settings endpoint when the view is created, and sends an update each time the user flips it. The
 * last value the server reported is kept in privateAccount and copied into FittrPreferences, so a
 * failed update can roll the switch back to it. The change listener is first attached in the fetch
 * response, so flips made before that fetch succeeds send nothing. While the mobile number is not
 * verified, an overlay covers the switch; tapping it opens a permission dialog, and the overlay is
 * hidden once that dialog reports granted.
 */
package com.melmetra.fittr.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacySettingsFragment extends BaseFragment {

    private Switch privacySwitch;

    private Context context;
    /**
     * Last value reported by the server, where 1 means private; the error path restores the switch
     * from it.
     */
    private int privateAccount;
    /**
     * Layer over the switch that takes its taps until it is hidden.
     */
    private LinearLayout switchOverlay;

    /**
     * Reads is_private_account from the response; a response without that integer is logged and
     * leaves the switch as it was, and errors are ignored.
     */
    private void fetchPrivacySetting() {
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.app.example/v8/client/settings/account", null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    privateAccount = response.getInt("is_private_account");
                    // Detach the listener so showing the stored state does not send an update
                    privacySwitch.setOnCheckedChangeListener(null);
                    privacySwitch.setChecked(privateAccount == 1);
                    // This is the first place the listener is attached.
                    privacySwitch.setOnCheckedChangeListener(checkedChangeListener);
                    FittrPreferences.setPrivateAccount(context, privateAccount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }

            @Override
            public void onError(int requestCode, JSONObject response) {

            }
        }, false);
    }

    /**
     * A denial leaves the overlay in place, so the switch stays blocked; the cast requires the
     * host to be an AppCompatActivity.
     */
    private void showOverlayDialog(View v) {
        PermissionDialogHelper.showDialog(((AppCompatActivity) context), 0, new ResultCallback() {
            @Override
            public void onGranted(Integer args) {
                switchOverlay.setVisibility(View.GONE);
            }
            @Override
            public void onDenied(Integer args) {
            }
        });
    }

    private void initOverlay() {
        // The verified flag is read only here, when the view is created.
        switchOverlay.setVisibility(FittrPreferences.isMobileVerified(context) ? View.GONE : View.VISIBLE);
        switchOverlay.setOnClickListener(view -> {
            showOverlayDialog(view);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the callbacks; setUserVisibleHint checks it for null because the hint can
        // arrive before onAttach.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_privacy_settings, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppUtils.hideKeyboardForView(context, getView());
        // Both views must be found before initOverlay and fetchPrivacySetting, since each of them
        // uses these fields.
        privacySwitch = view.findViewById(R.id.privacy_setting_switch);
        switchOverlay = view.findViewById(R.id.ll_switch_overlay);
        initOverlay();
        fetchPrivacySetting();
    }

    /**
     * Logs the tap, then sends the update; on success the switch and the stored flag follow the
     * server's is_private_account, and on error the switch goes back to privateAccount.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Check", isChecked);
            AnalyticsTracker.logEventWithParams(context, "Edit_Profile", "M_Privacy_Setting_Check_Click",
                    hashMap);
            ApiClient.sendJsonRequest(context, 1, 2, "https://api.app.example/v8/client/settings/account", null, new ResponseListener() {
                @Override
                public void onResponse(int requestCode, JSONObject response) {

                    try {
                        int isPrivateAccount = response.getInt("is_private_account");
                        privateAccount = isPrivateAccount;
                        // The listener is still attached here, so when the server value differs
                        // from the switch, this call fires onCheckedChanged and sends another
                        // request; when they match, setChecked fires nothing.
                        privacySwitch.setChecked(isPrivateAccount == 1);
                        FittrPreferences.setPrivateAccount(context, isPrivateAccount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onArrayResponse(int requestCode, JSONArray response) {

                }

                @Override
                public void onError(int requestCode, JSONObject response) {
                    // Restores the last value known from the server. The listener is detached so
                    // the restore does not send a new update.
                    privacySwitch.setOnCheckedChangeListener(null);
                    privacySwitch.setChecked(privateAccount == 1);
                    privacySwitch.setOnCheckedChangeListener(checkedChangeListener);
                }
            }, false);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && (context != null)) {
            try {
                // The cast assumes the host is a SettingsActivity; any other host throws
                // ClassCastException, which the catch below logs.
                BaseActivity activity = ((SettingsActivity) getContext());
                if (activity != null) {
                    activity.setBackButtonVisibility(true);
                    activity.setToolbarVisibility(true);
                    activity.setToolbarElevation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
