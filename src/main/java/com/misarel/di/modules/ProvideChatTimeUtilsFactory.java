/*
 * Exposes AppModule.provideChatTimeUtils as a Dagger Factory of ChatTimeUtils. get() delegates to
 * the static provideChatTimeUtils on every call and keeps no result of its own.
 */
package com.misarel.di.modules;

import com.talvotra.utils.ChatTimeUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideChatTimeUtilsFactory implements Factory<ChatTimeUtils> {

  private final AppModule module;

  public ProvideChatTimeUtilsFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideChatTimeUtilsFactory create(AppModule module) {
    return new ProvideChatTimeUtilsFactory(module);
  }

  public static ChatTimeUtils provideChatTimeUtils(AppModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideChatTimeUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatTimeUtils get() {
    return provideChatTimeUtils(module);
  }
}
