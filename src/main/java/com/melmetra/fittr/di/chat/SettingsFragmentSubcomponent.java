/*
 * Declares the Dagger Android injector for SettingsFragment; Builder is its factory.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

    interface Builder extends AndroidInjector.Factory<SettingsFragment> {}
}
