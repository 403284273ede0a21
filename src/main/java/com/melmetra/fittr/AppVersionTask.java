package com.melmetra.fittr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.melmetra.fittr.utils.FittrPreferences;

/**
 * Runs after the app settings report an update. It reads the version the prompt was last answered
 * for and shows the update dialog: a forced update can only be taken; an optional one can be put
 * off ("Not now"), which is remembered for the installed version so the prompt is not shown again
 * until the app changes version.
 */
public class AppVersionTask extends AsyncTask<Void, Void, Boolean> {

    private final String installedVersion;
    private final Activity activity;
    private final boolean isForceUpdate;

    public AppVersionTask(String installedVersion, Activity activity, boolean isForceUpdate) {
        this.installedVersion = installedVersion == null ? "" : installedVersion;
        this.activity = activity;
        this.isForceUpdate = isForceUpdate;
    }

    /**
     * True when the prompt must be shown.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        if (isForceUpdate) {
            return true;
        }
        AppVersionInfo answered = FittrPreferences.getCurrentVersion(activity);
        return answered == null || !answered.isIgnored()
                || !installedVersion.equals(answered.getCurrentVersion());
    }

    @Override
    protected void onPostExecute(Boolean show) {
        if (!show || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_available_title)
                .setMessage(isForceUpdate ? R.string.update_required_message : R.string.update_available_message)
                .setCancelable(!isForceUpdate)
                .setPositiveButton(R.string.update_now, (dialog, which) -> openStore());
        if (!isForceUpdate) {
            builder.setNegativeButton(R.string.not_now, (dialog, which) -> {
                AppVersionInfo info = new AppVersionInfo();
                info.setCurrentVersion(installedVersion);
                info.setIgnored(true);
                FittrPreferences.setCurrentVersion(activity, info);
            });
        }
        builder.show();
    }

    private void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        if (isForceUpdate) {
            activity.finish();
        }
    }
}
