package com.talvotra.di2;

import com.talvotra.data.MessageRepository;

import g.a.d_2;
import g.a.h_2;

public final class MessageRepositoryProvider implements d_2<MessageRepository> {
  /**
   * Each call builds a new MessageRepository through the module, so a caller that needs one shared
   * instance must keep it.
   */
  public static MessageRepository provide(SdkComponentModule instance) {
    MessageRepository messageRepository = instance.provideMessageRepository();
    h_2.c(messageRepository, "Cannot return null from a non-@Nullable @Provides method");
    return messageRepository;
  }
}
