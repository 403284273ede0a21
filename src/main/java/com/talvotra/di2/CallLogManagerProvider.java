package com.talvotra.di2;

import com.talvotra.data.CallLogManager;

import g.a.d_2;
import g.a.h_2;

public final class CallLogManagerProvider implements d_2<CallLogManager> {
  /**
   * Returns a new CallLogManager on each call, because the module constructs one every time.
   */
  public static CallLogManager provide(SdkComponentModule instance) {
    CallLogManager callLogManager = instance.provideCallLogManager();
    h_2.c(callLogManager, "Cannot return null from a non-@Nullable @Provides method");
    return callLogManager;
  }
}
