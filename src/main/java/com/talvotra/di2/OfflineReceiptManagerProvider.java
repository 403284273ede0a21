/*
 * Static factory that asks SdkComponentModule for an OfflineReceiptManager and throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.data.OfflineReceiptManager;

import dagger.internal.Preconditions;

public final class OfflineReceiptManagerProvider {
  public static OfflineReceiptManager provide(SdkComponentModule instance) {
    OfflineReceiptManager manager = instance.provideOfflineReceiptManager();
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
