/*
 * Declares the Dagger Android injector for StartActivity; Builder is its factory.
 */
package com.melmetra.fittr.di.chat;

import com.melmetra.fittr.activity.StartActivity;

import dagger.android.AndroidInjector;

public interface StartActivitySubcomponent extends AndroidInjector<StartActivity> {

    interface Builder extends AndroidInjector.Factory<StartActivity> {}
}
