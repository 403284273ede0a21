/*
 * Static factory that asks SdkComponentModule for a CallLogManager and throws NullPointerException
 * through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.data.CallLogManager;

import dagger.internal.Preconditions;

public final class CallLogManagerProvider {
  public static CallLogManager provide(SdkComponentModule instance) {
    CallLogManager callLogManager = instance.provideCallLogManager();
    Preconditions.checkNotNull(callLogManager, "Cannot return null from a non-@Nullable @Provides method");
    return callLogManager;
  }
}
