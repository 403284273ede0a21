package com.talvotra.utils;

import android.content.Context;
import android.content.Intent;

import com.talvotra.data.DataManager;
import com.talvotra.service.ChatService;

/**
 * The chat account on this device.
 */
public class UserUtils {

    /** Removes the signed-out account's chats and contacts and stops the chat connection. */
    public void deleteAccount(Context context) {
        context.stopService(new Intent(context, ChatService.class));
        DataManager.getInstance().clearAll();
    }
}
