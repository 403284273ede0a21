/*
 * Dagger subcomponent whose Factory lets dagger.android build an injector for a given
 * MyProfileFragment and fill its members.
 */
package com.misarel.di.modules;

import com.misarel.settings.MyProfileFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MyProfileFragmentSubcomponent extends AndroidInjector<MyProfileFragment>
{

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MyProfileFragment> { }
}
