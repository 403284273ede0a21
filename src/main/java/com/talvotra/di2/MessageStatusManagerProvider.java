package com.talvotra.di2;

import com.talvotra.data.MessageStatusManager;

import g.a.d_2;
import g.a.h_2;

public final class MessageStatusManagerProvider implements d_2<MessageStatusManager> {
  /**
   * Returns whatever the module built, which is a new MessageStatusManager on each call.
   */
  public static MessageStatusManager provide(SdkComponentModule instance) {
    MessageStatusManager manager = instance.provideMessageStatusManager();
    h_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
