/*
 * Static factory that asks SdkComponentModule for a RecentChatDatabaseManager and throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.data.RecentChatDatabaseManager;

import dagger.internal.Preconditions;

public final class RecentChatDatabaseManagerProvider {
  public static RecentChatDatabaseManager provide(SdkComponentModule instance) {
    RecentChatDatabaseManager manager = instance.provideRecentChatDatabaseManager();
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
