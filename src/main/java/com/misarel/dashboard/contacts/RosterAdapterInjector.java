/*
 * Sets a ContactsFragment's viewModelFactory field by direct assignment from the given
 * ViewModelFactory.
 */
package com.misarel.dashboard.contacts;

import com.misarel.di.viewmodel.ViewModelFactory;

public final class RosterAdapterInjector {

  public static void injectPreferences(
      ContactsFragment instance, ViewModelFactory preferences) {
    instance.viewModelFactory = preferences;
  }
}
