/*
 * Exposes AppModule.provideMediaAvailability as a Dagger Factory of MediaAvailability. The
 * constructor and create() only store the module, and every get() calls the static
 * provideMediaAvailability afresh.
 */
package com.misarel.di.modules;

import com.talvotra.utils.MediaAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMediaAvailabilityFactory implements Factory<MediaAvailability> {

  private final AppModule module;

  public ProvideMediaAvailabilityFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideMediaAvailabilityFactory create(AppModule module) {
    return new ProvideMediaAvailabilityFactory(module);
  }

  public static MediaAvailability provideMediaAvailability(AppModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideMediaAvailability(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MediaAvailability get() {
    return provideMediaAvailability(module);
  }
}
