/*
 * Static hooks that hand injected objects to a ChatInboxActivity; each forwards its one argument
 * to one setter of the activity.
 */
package com.melmetra.fittr.chat.activity;

import com.misarel.di.viewmodel.ViewModelFactory;
import com.talvotra.api.ApiCalls;

/**
 * Sets what the app's component injects into {@link ChatInboxActivity}.
 */
public final class ChatInboxSetters {
    public static void injectViewModelFactory(ChatInboxActivity activity, ViewModelFactory viewModelFactory) {
        activity.setDashboardViewModelFactory(viewModelFactory);
    }

    /**
     * The ApiCalls given here goes to setApiCalls.
     */
    public static void injectChatManager(ChatInboxActivity activity, ApiCalls apiCalls) {
        activity.setApiCalls(apiCalls);
    }
}
