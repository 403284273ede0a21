package com.misarel.di.modules;

import com.misarel.dashboard.DashboardActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 *       Provides the dashboard activity sub component
 * </p>
 */
@Subcomponent
public interface DashboardActivitySubcomponent  extends AndroidInjector<DashboardActivity> {

  /**
   * dagger.android uses this factory to create an injector for each DashboardActivity instance.
   */
  @Subcomponent.Factory
  interface Builder  extends AndroidInjector.Factory<DashboardActivity> { }
}
