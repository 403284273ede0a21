/*
 * Static factory that asks SdkComponentModule for a MessageRepository and throws
 * NullPointerException through Dagger's Preconditions if the module returns null instead.
 */
package com.talvotra.di2;

import com.talvotra.data.MessageRepository;

import dagger.internal.Preconditions;

public final class MessageRepositoryProvider {
  public static MessageRepository provide(SdkComponentModule instance) {
    MessageRepository messageRepository = instance.provideMessageRepository();
    Preconditions.checkNotNull(messageRepository, "Cannot return null from a non-@Nullable @Provides method");
    return messageRepository;
  }
}
