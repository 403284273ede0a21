package com.talvotra.di2;

import g.a.d_2;
import g.a.h_2;
import okhttp3.OkHttpClient;

public final class OkHttpBuilderProvider implements d_2<OkHttpClient.Builder> {
  /**
   * Call this once per client, because each client adds interceptors to the builder it receives.
   */
  public static OkHttpClient.Builder provide(NetworkModule instance) {
    OkHttpClient.Builder builder = instance.provideOkHttpBuilder();
    h_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
