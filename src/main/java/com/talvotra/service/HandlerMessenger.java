package com.talvotra.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class HandlerMessenger {

    /**
     * Sends the intent to the given handler, with the request code as arg1.
     * @param requestCode value
     * @param flyServiceHandler object
     * @param intent object
     */
    public static void sendIntentToHandler(int requestCode,
                                            Handler flyServiceHandler, Intent intent) {

        // A null handler drops the intent silently. The request code travels in arg1 and the
        // intent in obj.
        if (null != flyServiceHandler) {
            final Message message = flyServiceHandler.obtainMessage();
            message.arg1 = requestCode;
            message.obj = intent;
            flyServiceHandler.sendMessage(message);
        }
    }

}
