/*
 * Gates an action behind mobile number verification through a singleton that also acts as the
 * dialog's listener. showDialog stores the caller's callback and the application context in static
 * fields. It grants at once if the number is already verified; otherwise it shows a single reused
 * MobileNumberBottomSheet. When the sheet reports back, onGranted or onDenied saves the verified
 * flag and passes the result to the stored callback once.
 */
package com.melmetra.fittr.permission;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.login.otp.verify.MobileNumberBottomSheet;

/**
 * Shows the mobile number dialog unless the mobile number is already verified,
 * stores the result and passes it on to the caller's callback.
 */
public final class PermissionDialogHelper implements ResultCallback {

    /**
     * The single instance that is registered as the bottom sheet's listener.
     */
    public static final PermissionDialogHelper instance = new PermissionDialogHelper();
    /** The same instance under the names other callers use. */
    public static final PermissionDialogHelper INSTANCE = instance, Companion = instance, PermissionHelper = instance;

    /**
     * Static state shared by every caller, so only the most recent showDialog callback and context
     * are kept.
     */
    private static  ResultCallback callback;
    private static Context context;
    private static MobileNumberBottomSheet dialog;
    private PermissionDialogHelper() { }

    @Override
    public void onDenied(Integer requestCode) {
        if (context != null) {
            FittrPreferences.setMobileVerified(context, false);
        }
        if (callback != null) {
            ResultCallback target = callback;
            // The callback is cleared before it is called, so each callback fires at most once,
            // and a showDialog call made from inside it is not wiped out afterwards.
            callback = null;
            target.onDenied(requestCode);
        }
    }

    @Override
    public void onGranted(Integer requestCode) {
        if (context != null) {
            FittrPreferences.setMobileVerified(context, true);
        }
        if (callback != null) {
            ResultCallback target = callback;
            callback = null;
            target.onGranted(requestCode);
        }
    }

    public static void showDialog(AppCompatActivity activity, int requestCode, ResultCallback callBack) {
        FragmentManager manager = null;
        // While the sheet is visible, a second call returns at once and its callback is never
        // stored or called.
        if (dialog != null) {
            if (dialog != null ? dialog.isVisible() : false) {
                return;
            }
        }
        callback = callBack;
        // Keeps the application context rather than the activity, so the stored reference does not
        // tie this helper to one activity's lifetime.
        context = activity != null ? activity.getApplicationContext() : null;
        // When the number is already verified, no dialog is shown and the caller's callback is
        // granted at once with its own request code.
        if (FittrPreferences.isMobileVerified(activity)) {
            callback = null;
            callBack.onGranted(requestCode);
        } else {
            if (activity != null) {
                manager = activity.getSupportFragmentManager();
            }
            if (dialog == null) {
                // The sheet is created only once and reused for later calls.
                dialog = MobileNumberBottomSheet.Companion.newInstance("");
            }
            if (dialog != null) {
                if (dialog != null) {
                    // Routes the sheet's result back to this helper, which then updates the
                    // preference and calls the stored callback.
                    dialog.setListener(instance);
                }
            }
            if (dialog != null) {
                if (dialog != null) {
                    // Hands the request code to the sheet, which passes it back to the listener.
                    dialog.setSelectedIndex(requestCode);
                }
            }
            if (manager != null) {
                if (dialog != null) {
                    // A sheet that is already added is not shown again, so the same fragment is
                    // not added twice.
                    if (!dialog.isAdded()) {
                        if (dialog != null) {
                            dialog.show(manager, dialog != null ? dialog.getTag() : null);
                        }
                    }
                }
            }
        }
    }

}
