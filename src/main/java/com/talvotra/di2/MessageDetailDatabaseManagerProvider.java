package com.talvotra.di2;

import com.talvotra.data.MessageDetailDatabaseManager;

import g.a.d_2;
import g.a.h_2;

public final class MessageDetailDatabaseManagerProvider implements d_2<MessageDetailDatabaseManager> {
  /**
   * Delegates to the module, which constructs a fresh MessageDetailDatabaseManager on every call,
   * so nothing is reused between calls.
   */
  public static MessageDetailDatabaseManager provide(SdkComponentModule instance) {
    MessageDetailDatabaseManager manager = instance.provideMessageDetailDatabaseManager();
    h_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
