/*
 * Declares the Dagger Android injector for ChatInboxActivity; Builder is its AndroidInjector
 * factory.
 */
package com.melmetra.fittr.di.chat;

import com.melmetra.fittr.chat.activity.ChatInboxActivity;

import dagger.android.AndroidInjector;

public interface ChatInboxActivitySubcomponent extends AndroidInjector<ChatInboxActivity> {

    interface Builder extends AndroidInjector.Factory<ChatInboxActivity> {}
}
