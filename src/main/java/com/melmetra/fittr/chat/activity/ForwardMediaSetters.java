package com.melmetra.fittr.chat.activity;

import com.talvotra.api.ApiCalls;

/**
 * Sets what the app's component injects into {@link ForwardMediaAct}.
 */
public final class ForwardMediaSetters {
    public static void injectChatManager(ForwardMediaAct activity, ApiCalls apiCalls) {
        activity.setApiCalls(apiCalls);
    }
}
