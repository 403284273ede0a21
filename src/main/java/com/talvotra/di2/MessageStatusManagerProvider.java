/*
 * Static factory that asks SdkComponentModule for a MessageStatusManager and throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.data.MessageStatusManager;

import dagger.internal.Preconditions;

public final class MessageStatusManagerProvider {
  public static MessageStatusManager provide(SdkComponentModule instance) {
    MessageStatusManager manager = instance.provideMessageStatusManager();
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
