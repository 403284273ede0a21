/*
 * A service that accepts no binding and is not restarted after being killed. Its real work happens
 * when the task is removed: it reads the stored "on_going_chat" id, clears that chat through
 * BlockManager if the id is non-empty, then calls onDestroy.
 */
package com.misarel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvotra.data.BlockManager;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;

public class NonStickyService extends Service {

    private static final String TAG = NonStickyService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells the system not to recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogMessage.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogMessage.d(TAG, "onDestroy");
    }
    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogMessage.d(TAG, "onTaskRemoved");
        String jid = SharedPreferenceManager.instance.getStringFromPreference("on_going_chat");
        // A null or empty stored id means there is no ongoing chat to clear.
        if(jid != null && !jid.isEmpty()){
            BlockManager.Companion.clearOngoingChat(jid);
        }
        onDestroy();
    }
}
