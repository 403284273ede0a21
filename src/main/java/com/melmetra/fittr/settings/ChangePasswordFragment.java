/*
 * Lets a signed-in user change their password through three masked fields, each with an eye icon
 * that shows or hides its text, and a menu action that validates the fields and sends the old and
 * new password to the server. When the stored preferences say the mobile number is not verified,
 * clickable overlays cover the fields; tapping one opens the permission dialog, and only its
 * granted callback removes them. The menu action goes through the same dialog before validation
 * runs. A successful request clears and locks the fields, finishes the host activity, clears the
 * local login state and notifications, and starts the login screen in a new task. A failed request
 * empties the fields and puts focus back on the old password.
 */
package com.melmetra.fittr.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach and used for every dialog, request, toast and preference call in this class.
     * It is cast to AppCompatActivity before each permission dialog, so the host must be one.
     */
    private Context attachedContext;
    private ImageView oldPasswordEye, newPasswordEye, confirmPasswordEye;
    private EditText oldPasswordField, newPasswordField, confirmPasswordField;
    /**
     * Each overlay sits over its password field and blocks input until the permission dialog is
     * granted.
     */
    private View oldPasswordOverlay, newPasswordOverlay, confirmPasswordOverlay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_change_password;
    }

    @Override
    public void onClick(View v) {
        // Each eye icon toggles only its own field and icon. All three overlays share one branch,
        // so tapping any of them clears all three together.
        switch (v.getId()) {
            case R.id.iv_eye_old_password:
                togglePasswordVisibility(oldPasswordField, oldPasswordEye);
                break;
            case R.id.iv_eye_new_password:
                togglePasswordVisibility(newPasswordField, newPasswordEye);
                break;
            case R.id.iv_eye_confirm_password:
                togglePasswordVisibility(confirmPasswordField, confirmPasswordEye);
                break;
            case R.id.overlay_old_password:
            case R.id.overlay_new_password:
            case R.id.overlay_confirm_password:
                hideOverlays();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the fields are bound, so the screen opens without a keyboard showing.
        AppUtils.hideKeyboardForView(attachedContext, getView());

        // Initialize password fields and toggle eye visibility
        oldPasswordEye = view.findViewById(R.id.iv_eye_old_password);
        newPasswordEye = view.findViewById(R.id.iv_eye_new_password);
        confirmPasswordEye = view.findViewById(R.id.iv_eye_confirm_password);
        oldPasswordEye.setOnClickListener(this);
        newPasswordEye.setOnClickListener(this);
        confirmPasswordEye.setOnClickListener(this);

        oldPasswordField = view.findViewById(R.id.old_password);
        newPasswordField = view.findViewById(R.id.new_password);
        confirmPasswordField = view.findViewById(R.id.confirm_password);

        // Overlays cover the password fields until the check passes
        oldPasswordOverlay = view.findViewById(R.id.overlay_old_password);
        newPasswordOverlay = view.findViewById(R.id.overlay_new_password);
        confirmPasswordOverlay = view.findViewById(R.id.overlay_confirm_password);
        // The verification flag is read once, when the view is created. A change to it while the
        // screen is open has no effect until the view is created again.
        if (!FittrPreferences.isMobileVerified(attachedContext)) {
            oldPasswordOverlay.setVisibility(View.VISIBLE);
            newPasswordOverlay.setVisibility(View.VISIBLE);
            confirmPasswordOverlay.setVisibility(View.VISIBLE);
            // Click listeners are attached only on this branch, so hidden overlays never receive
            // taps.
            oldPasswordOverlay.setOnClickListener(this);
            newPasswordOverlay.setOnClickListener(this);
            confirmPasswordOverlay.setOnClickListener(this);
        } else {
            oldPasswordOverlay.setVisibility(View.GONE);
            newPasswordOverlay.setVisibility(View.GONE);
            confirmPasswordOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The attachedContext check skips the toolbar setup when the visibility hint arrives
        // before onAttach. The cast to SettingsActivity sits inside the try, so a host of another
        // type is caught and printed, and the toolbar is left as it was.
        if (visible && attachedContext != null) {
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

    /**
     * A non-null transformation method means the field is masked. That case removes the mask and
     * shows the open-eye icon, and the other case masks the field again with the crossed-out icon.
     */
    private void togglePasswordVisibility(EditText passwordField, ImageView eye) {
        // The caret is saved first and restored afterwards, because replacing the transformation
        // method re-applies the text. For example, with the caret at 4 in "secret12", it is still
        // at 4 after toggling.
        int pos = passwordField.getSelectionEnd();
        if (passwordField.getTransformationMethod() != null) {
            eye.setImageResource(R.drawable.ic_visibility_black_24dp);
            passwordField.setTransformationMethod(null);
        } else {
            eye.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
        }
        passwordField.setSelection(pos, pos);
    }

    /**
     * Returns false on every path, including after action_change starts the dialog.
     */
    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_change) {
            // Validation only runs from the granted callback. A denial does nothing, so the fields
            // keep their text and no error is shown.
            PermissionDialogHelper.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                @Override
                public void onGranted(Integer requestCode) {
                    try {
                        // Any runtime exception from validation or submission is printed and then
                        // swallowed, so a failure here leaves the screen as it was.
                        validateAndChangePassword();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied(Integer requestCode) {

                }
            });
        }
        return false;
    }

    /**
     * The checks run in a fixed order, and only the first failure sets an error and stops the
     * chain. For example, an old password of "abc" (3 characters, under the 6-character minimum)
     * marks only the old field, and the new and confirm fields are not checked at all.
     */
    private void validateAndChangePassword() {
        if (TextUtils.isEmpty(oldPasswordField.getText())) {
            oldPasswordField.setError(ResourceUtils.getString(R.string.field_cannot_be_empty_msg));
        } else if (oldPasswordField.getText().toString().length() < 6) {
            oldPasswordField.setError(ResourceUtils.getString(R.string.error_invalid_password));
        } else if (TextUtils.isEmpty(newPasswordField.getText())) {
            newPasswordField.setError(ResourceUtils.getString(R.string.field_cannot_be_empty_msg));
        } else if (newPasswordField.getText().toString().length() < 6) {
            newPasswordField.setError(ResourceUtils.getString(R.string.error_invalid_password));
        } else if (TextUtils.isEmpty(confirmPasswordField.getText())) {
            confirmPasswordField.setError(ResourceUtils.getString(R.string.field_cannot_be_empty_msg));
        } else if (confirmPasswordField.getText().toString().length() < 6) {
            confirmPasswordField.setError(ResourceUtils.getString(R.string.error_invalid_password));
        } else if (oldPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
            newPasswordField.setError(ResourceUtils.getString(R.string.old_new_password_should_be_same_msg));
        } else if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            confirmPasswordField.setError(ResourceUtils.getString(R.string.new_confirm_password_should_be_same_msg));
        } else {
            submitPasswordChange();
        }
    }

    private void hideOverlays() {
        PermissionDialogHelper.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer requestCode) {
                oldPasswordOverlay.setVisibility(View.GONE);
                newPasswordOverlay.setVisibility(View.GONE);
                confirmPasswordOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onDenied(Integer requestCode) {

            }
        });
    }

    private void submitPasswordChange() {
        // The analytics event is logged before the request is built, so it is recorded even if
        // building or sending the request fails.
        AnalyticsTracker.events.trackEvent(attachedContext, "Edit_Profile", "M_Change_Password_Done_Click");
        JSONObject object = new JSONObject();
        try {
            // The field's Editable objects are put into the body as they are. The confirmation is
            // not sent, because it was only compared locally.
            object.put("old_password", oldPasswordField.getText());
            object.put("new_password", newPasswordField.getText());

            ApiClient.sendJsonRequest(attachedContext, 1, 1,
                    "https://api.service.example/v8/client/auth/changepassword",
                    object, new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject response) {
                            // The success toast and the field reset happen before the activity is
                            // finished, while the views still exist.
                            Toast.makeText(attachedContext,
                                    ResourceUtils.getString(R.string.change_password_success_msg), Toast.LENGTH_SHORT)
                                    .show();
                            resetPasswordFields();

                            // getHostActivity is cast to SettingsActivity; a null host skips the
                            // finish step.
                            SettingsActivity settingsActivity = (SettingsActivity) getHostActivity();
                            if (settingsActivity != null) {
                                settingsActivity.finish();
                            }

                            // Logout runs only when AppUtils.canUpdateUi accepts the context, the
                            // host and this fragment. It is checked after finish() has already
                            // been called on the host.
                            if (AppUtils.canUpdateUi(attachedContext, getHostActivity(), ChangePasswordFragment.this)) {
                                logout();
                            }
                        }

                        @Override
                        public void onError2(int requestCode, JSONObject error) {
                            // A server error clears all input, so the user must type every field
                            // again.
                            clearFieldsAfterError();
                        }

                        @Override
                        public void onArrayResponse(int requestCode, JSONArray response) {

                        }
                    }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Making the fields unfocusable after a successful change stops further typing in the short
     * time before the activity closes.
     */
    private void resetPasswordFields() {
        oldPasswordField.setFocusable(false);
        oldPasswordField.setFocusableInTouchMode(false);
        oldPasswordField.setError(null);

        newPasswordField.setFocusable(false);
        newPasswordField.setFocusableInTouchMode(false);
        newPasswordField.setError(null);

        confirmPasswordField.setFocusable(false);
        confirmPasswordField.setFocusableInTouchMode(false);
        confirmPasswordField.setError(null);

        // The text is cleared after the errors are reset, so no field is left empty with a stale
        // error message next to it.
        oldPasswordField.getText().clear();
        newPasswordField.getText().clear();
        confirmPasswordField.getText().clear();
    }

    /**
     * Clears the stored login through FittrPreferences, then cancels all of this app's
     * notifications. The order means a notification tap cannot reach the old session after this
     * point.
     */
    private void logout() {
        FittrPreferences.logout(attachedContext);
        NotificationManager manager = (NotificationManager) attachedContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        Intent intent = new Intent(attachedContext, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so Back
        // from the login screen cannot return to the settings screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Clears the fields after a failed request
    private void clearFieldsAfterError() {
        oldPasswordField.getText().clear();
        newPasswordField.getText().clear();
        confirmPasswordField.getText().clear();

        // Focus goes back to the first field so the user can start again from the top. The errors
        // are then removed, so no message is left from the last validation.
        oldPasswordField.requestFocus();

        oldPasswordField.setError(null);
        newPasswordField.setError(null);
        confirmPasswordField.setError(null);
    }


}
