package com.misarel.di.modules;

import com.misarel.newchat.ChatUtils2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChatUtils2 from AppModule; each get() calls the module again.
 */
public final class ProvideNewChatHelperFactory implements Factory<ChatUtils2> {

  private final AppModule module;

  public ProvideNewChatHelperFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideNewChatHelperFactory create(AppModule module) {
    return new ProvideNewChatHelperFactory(module);
  }

  public static ChatUtils2 provideNewChatHelper(AppModule module) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNewChatHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatUtils2 get() {
    return provideNewChatHelper(module);
  }
}
