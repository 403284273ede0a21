package com.talvotra.di2;

import g.a.d_2;
import g.a.h_2;
import retrofit2.Retrofit;

public final class RetrofitBuilderProvider implements d_2<Retrofit.Builder> {
  /**
   * Returns a fresh builder per call, because a reused builder would accumulate converter
   * factories.
   */
  public static Retrofit.Builder provide(NetworkModule instance) {
    Retrofit.Builder builder = instance.provideRetrofitBuilder();
    h_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
