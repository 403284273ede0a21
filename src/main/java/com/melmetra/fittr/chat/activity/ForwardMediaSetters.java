package com.melmetra.fittr.chat.activity;

import com.talvotra.api.ApiService2;

/**
 * Sets what the app's component injects into {@link ForwardMediaAct}.
 */
public final class ForwardMediaSetters {
    public static void injectChatManager(ForwardMediaAct activity, ApiService2 apiCalls) {
        activity.setApiCalls(apiCalls);
    }
}
