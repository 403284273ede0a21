/*
 * Exposes AppModule.provideSharedPreferenceManager as a Dagger Factory. get() calls the module
 * each time, and because the module returns the static SharedPreferenceManager.instance, each call
 * yields whatever that field holds at that moment.
 */
package com.misarel.di.modules;

import com.talvotra.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSharedPreferenceManagerFactory implements Factory<SharedPreferenceManager> {

  private final AppModule module;

  public ProvideSharedPreferenceManagerFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideSharedPreferenceManagerFactory create(AppModule module) {
    return new ProvideSharedPreferenceManagerFactory(module);
  }

  public static SharedPreferenceManager provideSharedPreferenceManager(AppModule module) {
    // If instance has not been set yet, this throws a NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNull(module.provideSharedPreferenceManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferenceManager get() {
    return provideSharedPreferenceManager(module);
  }
}
