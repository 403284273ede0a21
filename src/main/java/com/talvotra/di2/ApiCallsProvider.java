/*
 * Static factory that gets the primary ApiCalls proxy from NetworkModule for a Retrofit, throwing
 * NullPointerException through Dagger's Preconditions if the result is null.
 */
package com.talvotra.di2;

import com.talvotra.api.ApiCalls;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiCallsProvider {
  public static ApiCalls provide(NetworkModule instance, Retrofit retrofit) {
    ApiCalls apiCalls = instance.provideApiCalls(retrofit);
    Preconditions.checkNotNull(apiCalls, "Cannot return null from a non-@Nullable @Provides method");
    return apiCalls;
  }
}
