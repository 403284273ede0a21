package com.talvotra.di2;

import com.talvotra.data.RecentChatDatabaseManager;

import g.a.d_2;
import g.a.h_2;

public final class RecentChatDatabaseManagerProvider implements d_2<RecentChatDatabaseManager> {
  /**
   * Every call goes through the module and yields a separate RecentChatDatabaseManager instance.
   */
  public static RecentChatDatabaseManager provide(SdkComponentModule instance) {
    RecentChatDatabaseManager manager = instance.provideRecentChatDatabaseManager();
    h_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
