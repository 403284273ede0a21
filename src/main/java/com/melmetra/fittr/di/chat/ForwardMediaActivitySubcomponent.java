/*
 * Declares the Dagger Android injector for ForwardMediaAct, with Builder as its AndroidInjector
 * factory.
 */
package com.melmetra.fittr.di.chat;

import com.melmetra.fittr.chat.activity.ForwardMediaAct;

import dagger.android.AndroidInjector;

public interface ForwardMediaActivitySubcomponent extends AndroidInjector<ForwardMediaAct> {

    interface Builder extends AndroidInjector.Factory<ForwardMediaAct> {}
}
