package com.talvotra.di2;

import com.talvotra.api.ApiCalls;

import g.a.d_2;
import g.a.h_2;
import retrofit2.Retrofit;

public final class ApiCallsProvider implements d_2<ApiCalls> {
  /**
   * The host used by the returned service comes entirely from the Retrofit argument.
   */
  public static ApiCalls provide(NetworkModule instance, Retrofit retrofit) {
    ApiCalls apiCalls = instance.provideApiCalls(retrofit);
    h_2.c(apiCalls, "Cannot return null from a non-@Nullable @Provides method");
    return apiCalls;
  }
}
