/*
 * Declares the Dagger Android injector for ChatActivity; Builder is the factory that creates it.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.newchat.ChatActivity;

import dagger.android.AndroidInjector;

public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {

    interface Builder extends AndroidInjector.Factory<ChatActivity> {
    }
}
