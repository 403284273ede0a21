/*
 * Static hooks that hand injected objects to a CallHistoryFragment; each forwards its argument to
 * one setter.
 */
package com.melmetra.fittr.chat.fragment;

import com.misarel.di.viewmodel.ViewModelFactory;
import com.talvotra.api.ApiCalls;

/**
 * Sets what the app's component injects into {@link CallHistoryFragment}.
 */
public final class CallHistorySetters {
    public static void injectChatManager(CallHistoryFragment fragment, ApiCalls apiCalls) {
        fragment.setApiCalls(apiCalls);
    }

    /**
     * The ViewModelFactory goes to setChatSettings, not to a setter named for a factory.
     */
    public static void injectViewModelFactory(CallHistoryFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.setChatSettings(viewModelFactory);
    }
}
