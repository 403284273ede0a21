package com.talvotra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.utils.LogMessage;

/**
 * <p>
 * NetworkStateReceiver can be used to get information about internet
 * connection of the device and passes it on as a local broadcast.
 * </p>
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Tag for getting the class name.
     */
    private static final String TAG = NetworkStateReceiver.class.getSimpleName();

    /**
     * Connectivity is read fresh on every broadcast, so each delivery reports the state at that
     * moment rather than what was last seen.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isInternetConnected = false;
        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network, as in airplane mode, counts as disconnected, just like a network that
        // is present but not connected.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isInternetConnected = true;
        }
        LogMessage.d(TAG, "isInternetConnected: " + isInternetConnected);
        // Local receivers match on this exact action and extra name, so both strings must stay in
        // step with them.
        Intent networkChange = new Intent("com.contus.connection.network_change");
        networkChange.putExtra("com.contus.connection.network_status", isInternetConnected);
        LocalBroadcastManager.getInstance(context).sendBroadcast(networkChange);
    }

}
