/*
 * Exposes AppModule.provideSdkManager as a Dagger Factory of GalleryPicker. get() delegates to the
 * static provideSdkManager on each call, and the factory does no caching.
 */
package com.misarel.di.modules;

import com.talvotra.chat.GalleryPicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSdkManagerFactory implements Factory<GalleryPicker> {

  private final AppModule module;

  public ProvideSdkManagerFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideSdkManagerFactory create(AppModule module) {
    return new ProvideSdkManagerFactory(module);
  }

  public static GalleryPicker provideSdkManager(AppModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideSdkManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GalleryPicker get() {
    return provideSdkManager(module);
  }
}
