package com.talvotra.di2;

import com.talvotra.data.GroupUserManager;

import g.a.d_2;
import g.a.h_2;

public final class GroupUserManagerProvider implements d_2<GroupUserManager> {
  /**
   * Nothing is cached here: every call yields a distinct GroupUserManager built by the module.
   */
  public static GroupUserManager provide(SdkComponentModule instance) {
    GroupUserManager groupUserManager = instance.provideGroupUserManager();
    h_2.c(groupUserManager, "Cannot return null from a non-@Nullable @Provides method");
    return groupUserManager;
  }
}
