package com.misarel.di.modules;

import com.misarel.activities.ImageViewActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the imageview activity sub component
 * </p>
 */
@Subcomponent
public interface ImageViewActivitySubcomponent extends AndroidInjector<ImageViewActivity> {

  /**
   * dagger.android uses this factory to create an injector for each ImageViewActivity instance.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ImageViewActivity> { }
}
