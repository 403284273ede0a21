/*
 * Adapts AppModule.provideAppUtils to Dagger's Provider interface. create() wraps a module, and
 * get() delegates to the static provideAppUtils, which rejects a null result.
 */
package com.misarel.di.modules;

import com.misarel.utils.MessageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MessageHelper from AppModule; each get() calls the module again.
 */
public final class ProvideAppUtilsFactory implements Factory<MessageHelper> {

  private final AppModule module;

  public ProvideAppUtilsFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideAppUtilsFactory create(AppModule module) {
    return new ProvideAppUtilsFactory(module);
  }

  public static MessageHelper provideAppUtils(AppModule module) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideAppUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MessageHelper get() {
    return provideAppUtils(module);
  }
}
