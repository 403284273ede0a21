package com.melmetra.fittr.chat.activity;

import com.talvotra.api.ApiCalls;

/**
 * Sets what the app's component injects into {@link GroupDetailActivity}.
 */
public final class GroupDetailSetters {
    public static void injectChatManager(GroupDetailActivity activity, ApiCalls apiService) {
        activity.setApiService(apiService);
    }
}
