package com.talvotra.di2;

import com.talvotra.api.ApiService2;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class SecondaryApiCallsProvider {
  /**
   * Returns the same ApiService2 interface, and only the Retrofit passed in changes the target host.
   */
  public static ApiService2 provide(NetworkModule instance, Retrofit retrofit) {
    ApiService2 apiCalls = instance.provideSecondaryApiCalls(retrofit);
    Preconditions.checkNotNull(apiCalls, "Cannot return null from a non-@Nullable @Provides method");
    return apiCalls;
  }
}
