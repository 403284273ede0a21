package com.misarel.di.modules;

import com.misarel.settings.ChatsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *     It is used to inject the ChatsFragment class.
 * </p>
 */
@Subcomponent
public interface ChatsFragmentSubcomponent extends AndroidInjector<ChatsFragment>
{

  /**
   * dagger.android uses this to create the injector for each ChatsFragment.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ChatsFragment> { }
}
