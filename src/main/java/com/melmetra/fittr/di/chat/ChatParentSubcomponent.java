/*
 * Declares the Dagger Android injector for ChatParent, created through Builder.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.newchat.ChatParent;

import dagger.android.AndroidInjector;

public interface ChatParentSubcomponent extends AndroidInjector<ChatParent> {

    interface Builder extends AndroidInjector.Factory<ChatParent> {}
}
