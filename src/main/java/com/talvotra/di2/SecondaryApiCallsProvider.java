package com.talvotra.di2;

import com.talvotra.api.ApiCalls;

import g.a.d_2;
import g.a.h_2;
import retrofit2.Retrofit;

public final class SecondaryApiCallsProvider implements d_2<ApiCalls> {
  /**
   * Returns the same ApiCalls interface, and only the Retrofit passed in changes the target host.
   */
  public static ApiCalls provide(NetworkModule instance, Retrofit retrofit) {
    ApiCalls apiCalls = instance.provideSecondaryApiCalls(retrofit);
    h_2.c(apiCalls, "Cannot return null from a non-@Nullable @Provides method");
    return apiCalls;
  }
}
