/*
 * Dagger subcomponent whose Factory lets dagger.android build an injector for a given
 * ChatFragmentComponent and fill its @Inject members.
 */
package com.misarel.di.modules;

import com.misarel.dashboard.recent.ChatFragmentComponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ChatFragmentComponentSubcomponent extends AndroidInjector<ChatFragmentComponent>
{

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ChatFragmentComponent> { }
}
