/*
 * Declares the Dagger Android injector for CallHistoryFragmentComponent, with Builder as the
 * factory creating it.
 */
package com.melmetra.fittr.di.chat;

import com.melmetra.fittr.chat.fragment.CallHistoryFragmentComponent;

import dagger.android.AndroidInjector;

public interface ChatFragmentSubcomponent extends AndroidInjector<CallHistoryFragmentComponent> {

    interface Builder extends AndroidInjector.Factory<CallHistoryFragmentComponent> {}
}
