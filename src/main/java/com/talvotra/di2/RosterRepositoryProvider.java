/*
 * Static factory that asks SdkComponentModule for a RosterRepository and throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.data.RosterRepository;

import dagger.internal.Preconditions;

public final class RosterRepositoryProvider {
  public static RosterRepository provide(SdkComponentModule instance) {
    RosterRepository rosterRepository = instance.provideRosterRepository();
    Preconditions.checkNotNull(rosterRepository, "Cannot return null from a non-@Nullable @Provides method");
    return rosterRepository;
  }
}
