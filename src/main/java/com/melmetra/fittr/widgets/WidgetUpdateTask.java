/*
 * doInBackground runs off the main thread. It walks every installed widget provider, keeps those
 * whose package is this app's, and sends each one an explicit ACTION_APPWIDGET_UPDATE broadcast
 * carrying its widget ids and the signed_out flag.
 */
package com.melmetra.fittr.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Asks this app's home-screen widgets to redraw after the stored account changed (sign-out).
 * With updateAll every provider of the app is told; otherwise only those showing widgets.
 */
public class WidgetUpdateTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final boolean signedOut;
    private final boolean updateAll;

    public WidgetUpdateTask(Context context, boolean signedOut, boolean updateAll) {
        // Only the application context is kept, so the task holds no reference to the Context it
        // was given.
        this.context = context.getApplicationContext();
        this.signedOut = signedOut;
        this.updateAll = updateAll;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return null;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // Providers from other packages are skipped and never receive a broadcast.
            if (!context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            // With updateAll false, a provider that has no widgets placed is skipped. With
            // updateAll true, it still gets a broadcast whose id array is empty.
            if (ids.length == 0 && !updateAll) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // setComponent makes the broadcast explicit, so only this provider receives it.
            intent.setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            intent.putExtra("signed_out", signedOut);
            context.sendBroadcast(intent);
        }
        return null;
    }
}
