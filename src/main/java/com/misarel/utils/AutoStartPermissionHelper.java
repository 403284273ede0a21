/*
 * Decides from the device brand and manufacturer whether to ask the user to let the app start
 * automatically. If so, it shows a non-cancelable dialog with a brand-specific message. Allow
 * launches the vendor's autostart, power or battery screen, trying fallbacks where several exist,
 * and Deny shows a follow-up warning dialog. Every path shares the mutable `intent` field:
 * onAllowClicked resets it, openAutoStartSettingsForBrand or a helper fills it in, and
 * startSettingsActivity or startActivity launches it. Build.BRAND is matched first, and
 * Build.MANUFACTURER only when the brand matches no case, both lowercased.
 */
package com.misarel.utils;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.misarel.DrawableResources;
import com.misarel.StringResourceIds;
import com.misarel.StyleIds;
import com.talvotra.AppLifecycleListener;
import com.talvotra.utils.LogMessage;

public class AutoStartPermissionHelper {

    private static final String TAG = "f1";
    /**
     * Used for resources, dialogs and launching activities; showAutoStartDialog does nothing when
     * it is null.
     */
    private Context context;
    /**
     * Built up across the helper methods; each fallback attempt replaces it with a new Intent so
     * that an earlier component or action does not carry over.
     */
    private Intent intent;

    public AutoStartPermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Get auto start warning message.
     * @return return auto start message.
     */
    private String getAutoStartMessage() {
        // The brand decides first, and the manufacturer is consulted only in the default branch.
        // For example, brand "honor" gives auto_start_message whatever the manufacturer, while
        // brand "generic" with manufacturer "htc" gives htc_message.
        final String manufacturer = Build.BRAND.toLowerCase();
        final String buildManufacturer = Build.MANUFACTURER.toLowerCase();
        switch(manufacturer) {
            case "letv":
            case "honor":
            case "xiaomi":
                return context.getResources().getString(StringResourceIds.auto_start_message);
            case "asus":
                return context.getResources().getString(StringResourceIds.asus_message);
            default: {
                switch (buildManufacturer) {
                    case "oneplus":
                        return context.getResources().getString(StringResourceIds.oneplus_message);
                    case "htc":
                        return context.getResources().getString(StringResourceIds.htc_message);
                    case "oppo":
                    case "vivo":
                        return context.getResources().getString(StringResourceIds.auto_start_message);
                    default:
                        // Neither value matched any case, so there is no message.
                        return null;
                }
            }
        }
    }

    /**
     * Allow button click.
     * @param dialog   dialog
     * @param id   id
     */
    private void onAllowClicked(DialogInterface dialog, int id) {
        dialog.dismiss();
        try {
            // A fresh Intent keeps a component or action set on an earlier Allow click from
            // leaking into this attempt.
            intent = new Intent();
            openAutoStartSettingsForBrand();
        } catch (final Exception e) {
            // Exceptions escaping the fallback chains, such as a non-ActivityNotFoundException
            // from the last Oppo step, end here and are only logged.
            LogMessage.e(TAG, e);
        }
    }

    /**
     * Deny button click.
     * @param dialog   dialog
     * @param id   id
     */
    private void onDenyClicked(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Declining is followed by the warning dialog, which only offers OK.
        showWarningDialog();
    }

    /**
     * Open Oppo auto start setting view.
     */
    private void openOppoStartupSettings() {
        // Tries four targets in order, logging each failure before the next: the first safecenter
        // startup list, then the oppo.safe list, then the second safecenter list, then this app's
        // details page. If even that page is not found, it opens the manage-applications list
        // through startSettingsActivity.
        try {
            intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            LogMessage.e(TAG, e);
            try {
                intent = new Intent();
                intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                context.startActivity(intent);
            } catch (Exception e2) {
                LogMessage.e(TAG, e2);
                try {
                    intent = new Intent();
                    intent.setClassName("com.coloros.safecenter",
                            "com.coloros.safecenter.startupapp.StartupAppListActivity");
                    context.startActivity(intent);

                } catch (Exception e3) {
                    LogMessage.e(TAG, e3);
                    try {
                        intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:com.misarel"));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e4) {
                        LogMessage.e(TAG, e4);
                        intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startSettingsActivity();
                    }
                }
            }
        }
    }

    /**
     * Open Vivo startup settings
     */
    private void openVivoStartupSettings() {
        try {
            // The first attempt reuses the fresh Intent created in onAllowClicked.
            intent.setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            LogMessage.e(TAG, e);
            try {
                intent = new Intent();
                intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                context.startActivity(intent);
            } catch (Exception e1) {
                LogMessage.e(TAG, e1);
                intent = new Intent();
                intent.setClassName("com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                // The last fallback goes through startSettingsActivity, so its failure shows the
                // toast instead of throwing.
                startSettingsActivity();
            }

        }
    }

    /**
     * Open autostart settings
     */
    private void openAutoStartSettingsForBrand() {
        // Handles brand-keyed devices directly. Any other brand is routed by manufacturer in
        // openBatteryOptimizationSettings, matching the order used by getAutoStartMessage so that
        // the message and the screen correspond.
        final String manufacturer = Build.BRAND.toLowerCase();
        switch (manufacturer) {
            case "xiaomi":
                intent.setComponent(new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                startSettingsActivity();
                break;
            case "asus":
                intent.setComponent(new ComponentName("com.asus.mobilemanager",
                        "com.asus.mobilemanager.powersaver.PowerSaverSettings"));
                startSettingsActivity();
                break;
            case "honor":
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                startSettingsActivity();
                break;
            case "letv":
                intent.setComponent(new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"));
                startSettingsActivity();
                break;
            default:
                openBatteryOptimizationSettings();
                break;
        }
    }

    /**
     * Open battery optimization settings
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void openBatteryOptimizationSettings() {
        // ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS exists from API 23 (M).
        // isAutoStartPermissionRequired returns true only on M and above. An unlisted manufacturer
        // falls to the default branch and nothing is opened.
        final String buildManufacturer = Build.MANUFACTURER.toLowerCase();
        switch (buildManufacturer) {
            case "oneplus":
            case "htc":
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startSettingsActivity();
                break;
            case "oppo":
                openOppoStartupSettings();
                break;
            case "vivo":
                openVivoStartupSettings();
                break;
            default:
                break;
        }
    }

    /**
     * Show warning message when declining auto start
     */
    private void showWarningDialog() {
        // Uses the same style and rounded background as the main dialog, but with a single OK
        // button that only dismisses it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.AlertDialogStyle);
        builder.setTitle(context.getResources().getString(StringResourceIds.warning));
        builder.setMessage(Html.fromHtml(context.getResources().getString(StringResourceIds.warning_message)));
        builder.setPositiveButton(context.getResources().getString(StringResourceIds.action_Ok),
                (dialog, id) -> dialog.dismiss()
        );
        final AlertDialog alertDialog = builder.create();
        // The custom background is applied only when the dialog has a window.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(DrawableResources.custom_alert_dialog_rounded_background);
        }
        // Back and outside touches are ignored, so OK is the only way to close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // AlertDialog buttons exist only after show(), so this must stay after the show call.
        Button button2 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button2.setLetterSpacing(0f);
    }

    /**
     * Start setting activity
     */
    private void startSettingsActivity() {
        // Common launcher for the prepared intent. Any failure, such as a missing or inaccessible
        // vendor activity, is logged and a short toast asks the user to enable the setting
        // themselves.
        try {
            context.startActivity(intent);
        } catch (final Exception e) {
            LogMessage.e(TAG, e);
            Toast.makeText(context, context.getResources().getString(StringResourceIds.please_enable),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Check if auto start permission is required.
     * @return true if auto start is required otherwise false.
     */
    public boolean isAutoStartPermissionRequired() {
        // Stays false below API 23. For example, on SDK 23 with brand "xiaomi", or with
        // manufacturer "vivo", it becomes true.
        boolean isAutoStartRequired = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String manufacturer = Build.BRAND.toLowerCase();
            String buildManufacturer = Build.MANUFACTURER.toLowerCase();
            if("asus".equalsIgnoreCase(manufacturer)
                    || "letv".equalsIgnoreCase(manufacturer)
                    || "xiaomi".equalsIgnoreCase(manufacturer)
                    || "htc".equalsIgnoreCase(buildManufacturer)
                    || "oneplus".equalsIgnoreCase(buildManufacturer)
                    || "oppo".equalsIgnoreCase(buildManufacturer)
                    || "vivo".equalsIgnoreCase(buildManufacturer))
                isAutoStartRequired = true;
        }
        return isAutoStartRequired;
    }

    /**
     * Show auto start permission dialog
     */
    public void showAutoStartDialog() {
        // Shown only when a context exists and the app is in the foreground according to
        // AppLifecycleListener.isForeground.
        if(context != null && AppLifecycleListener.isForeground) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.AlertDialogStyle);
            // The text from getAutoStartMessage is rendered as HTML.
            builder.setMessage(Html.fromHtml(getAutoStartMessage()));
            builder.setPositiveButton(context.getResources().getString(StringResourceIds.allow),
                    (dialog, id) -> onAllowClicked(dialog, id)
            );
            builder.setNegativeButton(context.getResources().getString(StringResourceIds.deny),
                    (dialog, id) -> onDenyClicked(dialog, id)
            );
            final AlertDialog alertDialog = builder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawableResource(DrawableResources.custom_alert_dialog_rounded_background);
            }
            // The dialog cannot be dismissed by back or an outside touch, so the user must choose
            // Allow or Deny.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            // Read after show() so that both buttons exist.
            Button button1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button1.setLetterSpacing(0f);
            Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            button2.setLetterSpacing(0f);
        }
    }
}
