/*
 * Static factory that asks SdkComponentModule for a MessageDetailDatabaseManager and throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.data.MessageDetailDatabaseManager;

import dagger.internal.Preconditions;

public final class MessageDetailDatabaseManagerProvider {
  public static MessageDetailDatabaseManager provide(SdkComponentModule instance) {
    MessageDetailDatabaseManager manager = instance.provideMessageDetailDatabaseManager();
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
