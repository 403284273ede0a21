package com.talvotra.di2;

import com.talvotra.data.OfflineReceiptManager;

import g.a.d_2;
import g.a.h_2;

public final class OfflineReceiptManagerProvider implements d_2<OfflineReceiptManager> {
  /**
   * Returns a fresh OfflineReceiptManager per call, and the module keeps no reference to earlier
   * ones.
   */
  public static OfflineReceiptManager provide(SdkComponentModule instance) {
    OfflineReceiptManager manager = instance.provideOfflineReceiptManager();
    h_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
