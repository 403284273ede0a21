package com.melmetra.fittr.network;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One dialog is shared app-wide through a static field. It belongs to the activity that last
 * showed it.
 */
public class ProgressHelper {

    private static ProgressDialog progressDialog;

    /**
     * Dismisses only while the context's activity is not finishing. A non-activity context throws
     * ClassCastException, which is caught and leaves the dialog showing.
     */
    public static void dismissProgress(Context context) {
        try {
            // Check if progress dialog is showing
            if (progressDialog != null && progressDialog.isShowing()) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is shown for a non-activity or finishing context. A dialog that is already showing
     * is reused. Each call adds its own 15000 ms timer, which dismisses whatever dialog the field
     * holds when it fires, unless the calling activity is destroyed by then.
     */
    public static void showProgress(Context context) {
        try {
            // Check if context is an instance of AppCompatActivity
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (!activity.isFinishing()) {
                    if (progressDialog == null) {
                        // Show progress dialog with no title and no message
                        progressDialog = ProgressDialog.show(context, null, null);
                    } else if (!progressDialog.isShowing()) {
                        // Show progress dialog with no title and no message
                        progressDialog = ProgressDialog.show(context, null, null);
                    }
                    // Set custom content view for the progress dialog
                    progressDialog.setContentView(R.layout.custom_loader_view);
                    // Disable cancel and outside touch
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);

                    // Returning here skips the 15000 ms auto-dismiss, so only dismissProgress
                    // closes this dialog.
                    if (progressDialog.getWindow() == null) {
                        return;
                    }

                    // Make the dialog background transparent
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Set a timer to dismiss the progress dialog after 15 seconds
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Dismiss the progress dialog on the main thread, unless the activity
                            // is destroyed by then and its windows with it
                            activity.runOnUiThread(() -> {
                                if (!activity.isDestroyed()) {
                                    progressDialog.dismiss();
                                }
                            });
                            timer.cancel();
                        }
                    }, 15000);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }
}
