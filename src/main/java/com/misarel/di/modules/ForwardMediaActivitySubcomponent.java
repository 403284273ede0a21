/*
 * Lets dagger.android create an injector for a ForwardMediaActivity and fill its @Inject members.
 */
package com.misarel.di.modules;

import com.misarel.forwardmedia.ForwardMediaActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the forwardmedia activity sub component
 * </p>
 */
@Subcomponent
public interface ForwardMediaActivitySubcomponent extends AndroidInjector<ForwardMediaActivity> {

  /**
   * create() receives the specific activity instance that is to be injected.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ForwardMediaActivity> { }

}
