package com.talvotra.di2;

import com.talvotra.api.ApiService2;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiCallsProvider {
  /**
   * The host used by the returned service comes entirely from the Retrofit argument.
   */
  public static ApiService2 provide(NetworkModule instance, Retrofit retrofit) {
    ApiService2 apiCalls = instance.provideApiCalls(retrofit);
    Preconditions.checkNotNull(apiCalls, "Cannot return null from a non-@Nullable @Provides method");
    return apiCalls;
  }
}
