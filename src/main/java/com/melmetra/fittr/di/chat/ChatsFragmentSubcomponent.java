/*
 * Declares the Dagger Android injector for ChatsFragment; Builder is its factory.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.settings.ChatsFragment;

import dagger.android.AndroidInjector;

public interface ChatsFragmentSubcomponent extends AndroidInjector<ChatsFragment> {

    interface Builder extends AndroidInjector.Factory<ChatsFragment> {}
}
