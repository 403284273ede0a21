package com.melmetra.fittr.chat.activity;

import com.talvotra.api.ApiService2;

/**
 * Sets what the app's component injects into {@link GroupDetailActivity}.
 */
public final class GroupDetailSetters {
    public static void injectChatManager(GroupDetailActivity activity, ApiService2 apiService) {
        activity.setApiService(apiService);
    }
}
