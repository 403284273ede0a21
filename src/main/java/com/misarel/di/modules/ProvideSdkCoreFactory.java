/*
 * Exposes AppModule.provideSdkCore as a Dagger Factory of NoMediaWriter. get() delegates to the
 * static provideSdkCore on each call, and the factory does no caching.
 */
package com.misarel.di.modules;

import com.talvotra.chat.NoMediaWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSdkCoreFactory implements Factory<NoMediaWriter> {

  private final AppModule module;

  public ProvideSdkCoreFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideSdkCoreFactory create(AppModule module) {
    return new ProvideSdkCoreFactory(module);
  }

  public static NoMediaWriter provideSdkCore(AppModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideSdkCore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NoMediaWriter get() {
    return provideSdkCore(module);
  }
}
