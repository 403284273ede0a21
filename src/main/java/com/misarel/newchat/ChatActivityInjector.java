/*
 * Writes dependencies straight into ChatActivity's fields: injectSession sets viewModelFactory and
 * injectApplication sets application, each overwriting any earlier value.
 */
package com.misarel.newchat;

import android.app.Application;

import com.misarel.di.viewmodel.ViewModelFactory;

public final class ChatActivityInjector {
    public static void injectSession(ChatActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

    public static void injectApplication(ChatActivity activity, Application application) {
        activity.application = application;
    }
}
