/*
 * Static helpers that set a ChatFragmentComponent's application and viewModelFactory fields by
 * direct assignment, one field per method, with no checks.
 */
package com.misarel.dashboard.recent;

import android.app.Application;

import com.misarel.di.viewmodel.ViewModelFactory;

public final class RecentAdapterInjector {

  public static void injectApplication(ChatFragmentComponent instance,
      Application application) {
    instance.application = application;
  }

  public static void injectPreferences(ChatFragmentComponent instance,
      ViewModelFactory preferences) {
    instance.viewModelFactory = preferences;
  }
}
