/*
 * Account screen that lets the user deactivate or delete their account through confirmation
 * dialogs. A button click opens a dialog that collects a free-text reason, logs the choice to
 * analytics and posts the reason to the server. onResponse then chains the follow-up by request
 * code: a deactivation reply (1) triggers a logout request (2), whose reply clears the local
 * session, while a deletion reply (3) clears it directly. Both endings restart LoginActivity as a
 * new task and finish the host activity. The context captured in onAttach is the null guard for
 * these steps.
 */
package com.melmetra.fittr.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountSettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach and read by the dialogs and callbacks; while it is null the dialog methods
     * return early and the response handlers skip their navigation.
     */
    private Context context;
    /**
     * Kept from onCreateView so showDeactivateDialog can look up the inflation parent, which means
     * that dialog is valid only after the view has been created.
     */
    private View rootView;

    /**
     * Dispatches on the request code this class passes to ApiClient.sendJsonRequest; the response
     * body is not read, and any code other than 1, 2 or 3 is ignored.
     */
    @Override
    public void onResponse(int requestCode, JSONObject jsonObject) {
        switch (requestCode) {
            case 1:
                // A successful deactivation is followed by a logout call with no body, tagged 2 so
                // its reply reaches the logout case below.
                ApiClient.sendJsonRequest(context, 2, 1, "https://api.trainer.example/v8/client/logout", null, this, false);
                break;
            case 2:
                logout();
                break;
            case 3:
                // Performs the same steps as logout(): after a deletion the session is cleared
                // without a separate logout request.
                if (context != null && getHostActivity() != null) {
                    FittrPreferences.logout(context);
                    Intent LoginActivityIntent = new Intent(context, LoginActivity.class);
                    // CLEAR_TASK combined with NEW_TASK empties the back stack, so pressing Back
                    // on the login screen cannot return to the signed-in screens.
                    LoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(LoginActivityIntent);
                    getHostActivity().finish();
                }
                break;
        }
    }

    /**
     * Ends the session locally and returns to login; the guard skips everything when the fragment
     * is detached, because both the context and the host activity are needed.
     */
    private void logout() {
        if (context == null || getHostActivity() == null) return;
        FittrPreferences.logout(context);
        Intent LoginActivityIntent = new Intent(context, LoginActivity.class);
        LoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(LoginActivityIntent);
        getHostActivity().finish();
    }

    private void showDeactivateDialog() {
        if (context == null)
            return;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The parent view is looked up in rootView, so this method must run after onCreateView.
        final View layout = inflater.inflate(R.layout.deactivate_account_layout, rootView.findViewById(R.id.deactivate_reason_layout));

        alertDialogBuilder.setView(layout);
        final AlertDialog dialog = alertDialogBuilder.create();
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background set the
            // visible shape of the dialog.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Copies the current window attributes so that only the size changes: full parent width,
        // with a height that wraps the content, applied once the dialog is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        final EditText reasonEditText = layout.findViewById(R.id.reason_deactivate_edit_text);
        TextView cancelButton = layout.findViewById(R.id.cancel_button);
        TextView deactivateButton = layout.findViewById(R.id.deactivate_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Status", "Cancel");
                AnalyticsTracker.events.trackEventWithParams(context, "Edit_Profile", "M_Deactivate_Account_Status", properties);
                dialog.dismiss();
            }
        });

        deactivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog before sending; the reason is sent exactly as typed and may
                // be an empty string.
                dialog.dismiss();
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Status", "Deactivate");
                AnalyticsTracker.events.trackEventWithParams(context, "Edit_Profile", "M_Deactivate_Account_Status", properties);
                // JSONObject.put declares JSONException; if it is thrown, the stack trace is
                // printed and no request is sent.
                try {
                    JSONObject objectReason = new JSONObject();
                    objectReason.put("deactivate_reason", reasonEditText.getText().toString());
                    // Tagged 1 so that onResponse follows up with the logout request.
                    ApiClient.sendJsonRequest(context, 1, 2
                            , "https://api.trainer.example/v8/client/account/deactivate", objectReason, AccountSettingsFragment.this, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same dialog flow as showDeactivateDialog with the delete layout and analytics
     * event, but the inflation parent is searched for inside the passed view rather than rootView.
     */
    private void showDeleteDialog(View view) {
        if (context == null)
            return;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View layout = inflater.inflate(R.layout.delete_account_layout, view.findViewById(R.id.delete_reason_layout));

        alertDialogBuilder.setView(layout);
        final AlertDialog dialog = alertDialogBuilder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        final EditText reasonEditText = layout.findViewById(R.id.reason_edit_text);
        TextView cancelButton = layout.findViewById(R.id.cancel_button);
        TextView deleteButton = layout.findViewById(R.id.delete_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Status", "Cancel");
                AnalyticsTracker.events.trackEventWithParams(context, "Edit_Profile", "M_Delete_Account_Status", properties);

                dialog.dismiss();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Status", "Delete");
                AnalyticsTracker.events.trackEventWithParams(context, "Edit_Profile", "M_Delete_Account_Status", properties);
                try {
                    JSONObject objectReason = new JSONObject();
                    objectReason.put("delete_reason", reasonEditText.getText().toString());
                    // Tagged 3 so that onResponse clears the session and returns to login without
                    // a logout request.
                    ApiClient.sendJsonRequest(context, 3, 1
                            , "https://api.trainer.example/v8/client/account/delete", objectReason, AccountSettingsFragment.this, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here before any click or response callback can read it.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deactivate_account_btn:
                // Deactivation first goes through PermissionDialogHelper with code 0. The dialog
                // opens only from onGranted, and a denial does nothing. The cast requires the host
                // to be an AppCompatActivity.
                PermissionDialogHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        AnalyticsTracker.events.trackEvent(context, "Edit_Profile", "M_Deactivate_Account_Click");
                        showDeactivateDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {
                    }
                });
                break;

            case R.id.delete_account_btn:
                // Deletion skips the helper step and opens its dialog at once.
                AnalyticsTracker.events.trackEvent(context, "Edit_Profile", "M_Delete_Account_Click");
                showDeleteDialog(v);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_account_settings, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides any keyboard still open, then routes both account buttons to this fragment's
        // onClick.
        AppUtils.hideKeyboardForView(context, getView());
        view.findViewById(R.id.deactivate_account_btn).setOnClickListener(this);
        view.findViewById(R.id.delete_account_btn).setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the fragment becomes visible while attached, and adjusts the host
        // toolbar.
        if (isVisibleToUser && context != null) {
            try {
                // The cast throws ClassCastException when the host is not a SettingsActivity; it
                // is caught and printed, so the fragment still displays.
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
}
