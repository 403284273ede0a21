package com.melmetra.fittr.di.chat;

import com.misarel.dashboard.recent.ChatFragmentComponent;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for the recent-chats fragment; Builder is its AndroidInjector factory.
 */
public interface DashboardWidgetComponent extends AndroidInjector<ChatFragmentComponent> {

    interface Builder extends AndroidInjector.Factory<ChatFragmentComponent> {}
}
