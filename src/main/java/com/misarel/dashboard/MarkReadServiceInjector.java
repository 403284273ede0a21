package com.misarel.dashboard;

import com.talvotra.data.OfflineReceiptManager;

/**
 * Fills the offlineReceiptDatabaseManager field of a MarkReadService by direct assignment.
 */
public final class MarkReadServiceInjector {

  public static void injectSdkHelper(
      MarkReadService instance, OfflineReceiptManager sdkHelper) {
    instance.offlineReceiptDatabaseManager = sdkHelper;
  }
}
