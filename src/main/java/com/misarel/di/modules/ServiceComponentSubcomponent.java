/*
 * Dagger subcomponent whose Factory lets dagger.android build an injector for a given
 * ServiceComponent and fill its members.
 */
package com.misarel.di.modules;

import com.misarel.settings.ServiceComponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ServiceComponentSubcomponent extends AndroidInjector<ServiceComponent>
{

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ServiceComponent> { }
}
