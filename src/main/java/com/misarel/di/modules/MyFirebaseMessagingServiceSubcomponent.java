package com.misarel.di.modules;

import com.misarel.MyFirebaseMessagingService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the firebase messaging service sub component
 * </p>
 */
@Subcomponent
public interface MyFirebaseMessagingServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {

  /**
   * dagger.android uses this factory to create an injector for each MyFirebaseMessagingService
   * instance.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MyFirebaseMessagingService> { }
}
