/*
 * Exposes AppModule.provideInviteContactUtils as a Dagger Factory of InviteContactUtils. Both the
 * constructor and create() only store the module, and get() calls the static
 * provideInviteContactUtils each time with no caching.
 */
package com.misarel.di.modules;

import com.talvotra.utils.InviteContactUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideInviteContactUtilsFactory implements Factory<InviteContactUtils> {

  private final AppModule module;

  public ProvideInviteContactUtilsFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideInviteContactUtilsFactory create(AppModule module) {
    return new ProvideInviteContactUtilsFactory(module);
  }

  public static InviteContactUtils provideInviteContactUtils(AppModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideInviteContactUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InviteContactUtils get() {
    return provideInviteContactUtils(module);
  }
}
