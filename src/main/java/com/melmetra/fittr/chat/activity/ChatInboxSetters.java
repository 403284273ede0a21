package com.melmetra.fittr.chat.activity;

import com.misarel.di.viewmodel.ViewModelFactory;
import com.talvotra.api.ApiService2;

/**
 * Sets what the app's component injects into {@link ChatInboxActivity}.
 */
public final class ChatInboxSetters {
    public static void injectViewModelFactory(ChatInboxActivity activity, ViewModelFactory viewModelFactory) {
        activity.setDashboardViewModelFactory(viewModelFactory);
    }

    public static void injectChatManager(ChatInboxActivity activity, ApiService2 apiCalls) {
        activity.setApiCalls(apiCalls);
    }
}
