/*
 * Wraps AppModule.provideNewChatHelper as a Dagger Factory of SaveContactHelper. The constructor
 * and create() store the module, and get() routes through the static provideNewChatHelper, which
 * can also be called directly with a module.
 */
package com.misarel.di.modules;

import com.misarel.newchat.SaveContactHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SaveContactHelper from AppModule; each get() calls the module again.
 */
public final class ProvideNewChatHelperFactory implements Factory<SaveContactHelper> {

  private final AppModule module;

  public ProvideNewChatHelperFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideNewChatHelperFactory create(AppModule module) {
    return new ProvideNewChatHelperFactory(module);
  }

  public static SaveContactHelper provideNewChatHelper(AppModule module) {
    // A null returned by the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideNewChatHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SaveContactHelper get() {
    return provideNewChatHelper(module);
  }
}
