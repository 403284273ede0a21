package com.talvotra.di2;

import com.talvotra.data.RosterRepository;

import g.a.d_2;
import g.a.h_2;

public final class RosterRepositoryProvider implements d_2<RosterRepository> {
  /**
   * Delegates to the module, so two calls return two different RosterRepository objects.
   */
  public static RosterRepository provide(SdkComponentModule instance) {
    RosterRepository rosterRepository = instance.provideRosterRepository();
    h_2.c(rosterRepository, "Cannot return null from a non-@Nullable @Provides method");
    return rosterRepository;
  }
}
