/*
 * Declares the Dagger Android injector for MyProfileFragment; Builder is its factory.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.settings.MyProfileFragment;

import dagger.android.AndroidInjector;

public interface MyProfileFragmentSubcomponent extends AndroidInjector<MyProfileFragment> {

    interface Builder extends AndroidInjector.Factory<MyProfileFragment> {}
}
