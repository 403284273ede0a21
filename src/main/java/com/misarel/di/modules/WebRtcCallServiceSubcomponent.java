package com.misarel.di.modules;

import com.misarel.call.WebRtcCallService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the webrtccall service sub component
 * </p>
 */
@Subcomponent
public interface WebRtcCallServiceSubcomponent extends AndroidInjector<WebRtcCallService> {

  /**
   * dagger.android uses this factory to create an injector for each WebRtcCallService instance.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<WebRtcCallService> {
  }
}
