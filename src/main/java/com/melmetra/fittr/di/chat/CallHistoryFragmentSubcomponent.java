/*
 * Declares the Dagger Android injector for CallHistoryFragment, with Builder as its creating
 * factory.
 */
package com.melmetra.fittr.di.chat;

import com.melmetra.fittr.chat.fragment.CallHistoryFragment;

import dagger.android.AndroidInjector;

public interface CallHistoryFragmentSubcomponent extends AndroidInjector<CallHistoryFragment> {

    interface Builder extends AndroidInjector.Factory<CallHistoryFragment> {}
}
