/*
 * Static helpers that place an ApiCalls and a ViewModelFactory into a CallHistoryFragment's
 * apiService and viewModelFactory fields by direct assignment, one field per method.
 */
package com.misarel.dashboard.calllog;

import com.talvotra.api.ApiCalls;
import com.misarel.di.viewmodel.ViewModelFactory;

public final class CallHistoryFragmentInjector {

  public static void injectSdkComponent(
      CallHistoryFragment instance, ApiCalls sdkComponent) {
    instance.apiService = sdkComponent;
  }

  public static void injectPreferences(
      CallHistoryFragment instance, ViewModelFactory preferences) {
    instance.viewModelFactory = preferences;
  }
}
