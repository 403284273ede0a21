/*
 * Dagger subcomponent whose Factory lets dagger.android build an injector for a given
 * SettingsFragment and fill its members.
 */
package com.misarel.di.modules;

import com.misarel.settings.SettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment>
{

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<SettingsFragment> { }
}
