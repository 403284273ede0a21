/*
 * Forwards every broadcast it receives, such as the notification's cancel action, to EventBus as
 * an UploadActionEvent for the upload service.
 */
package com.melmetra.fittr.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

public class CustomBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new UploadActionEvent(intent));
    }
}
