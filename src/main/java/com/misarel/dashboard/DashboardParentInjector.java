/*
 * Static helpers that set DashboardParent's apiCalls and dashboardViewModelFactory fields by plain
 * assignment, so those fields must be reachable from this package.
 */
package com.misarel.dashboard;

import com.talvotra.api.ApiCalls;
import com.misarel.di.viewmodel.ViewModelFactory;

public final class DashboardParentInjector {

  public static void injectSdkComponent(
      DashboardParent instance, ApiCalls sdkApiCalls) {
    instance.apiCalls = sdkApiCalls;
  }

  public static void injectPreferences(
      DashboardParent instance, ViewModelFactory preferences) {
    instance.dashboardViewModelFactory = preferences;
  }
}
