package com.misarel.views;

import android.app.Activity;
import android.widget.Toast;

import com.misarel.StringResources;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Loading dialog that shows an error message and dismisses itself when it
 * is still open after a delay.
 *
 */
public class ErrorTimeoutDialog extends LoadingDialog {
    /**
     * Holds the time delay in milliseconds, before error message, gets shown.
     */
    private final long delayMillis;

    /**
     * Holds the activity class object.
     */
    private final Activity activity;

    /**
     * Holds the timer that fires the error time out task.
     */
    private Timer timer;

    public ErrorTimeoutDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
        // The default delay is five seconds.
        delayMillis = 5000L;
    }

    public ErrorTimeoutDialog(final Activity activity, final long delayMillis) {
        super(activity);
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        //error time out task
        TimerTask errorTimeoutTask = new TimerTask() {
            @Override
            public void run() {
                // The timer fires on its own thread, so the toast and dismiss are posted to the UI
                // thread.
                activity.runOnUiThread(() -> showErrorAndDismiss());
            }

            private void showErrorAndDismiss() {
                Toast.makeText(activity, StringResources.error_occured, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        };
        // Each showProgress starts a new timer; dismiss cancels the latest one, so a dialog closed
        // before the delay shows no error.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(activity.getClass().getName());
        timer.schedule(errorTimeoutTask, delayMillis);
    }

    @Override
    public void dismiss() {
        // The timer is null if dismiss runs before any showProgress.
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }
}
