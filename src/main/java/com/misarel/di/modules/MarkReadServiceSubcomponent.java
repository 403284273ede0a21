/*
 * Lets dagger.android build an injector for a given MarkReadService instance through the Factory
 * below, then inject its @Inject members.
 */
package com.misarel.di.modules;

import com.misarel.dashboard.MarkReadService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the markreadservice sub component
 * </p>
 */
@Subcomponent
public interface MarkReadServiceSubcomponent extends AndroidInjector<MarkReadService> {

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MarkReadService> { }
}
