/*
 * Static factory that asks SdkComponentModule for a GroupUserManager and throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.data.GroupUserManager;

import dagger.internal.Preconditions;

public final class GroupUserManagerProvider {
  public static GroupUserManager provide(SdkComponentModule instance) {
    GroupUserManager groupUserManager = instance.provideGroupUserManager();
    Preconditions.checkNotNull(groupUserManager, "Cannot return null from a non-@Nullable @Provides method");
    return groupUserManager;
  }
}
