package com.melmetra.fittr.di.chat;

import com.misarel.dashboard.chats.ChatFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for ChatFragment; Builder is its AndroidInjector factory.
 */
public interface DashboardWidgetComponent extends AndroidInjector<ChatFragment> {

    interface Builder extends AndroidInjector.Factory<ChatFragment> {}
}
