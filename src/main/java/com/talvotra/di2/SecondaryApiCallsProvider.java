/*
 * Static factory that gets the secondary ApiCalls proxy from NetworkModule for a Retrofit,
 * throwing NullPointerException through Dagger's Preconditions if the result is null.
 */
package com.talvotra.di2;

import com.talvotra.api.ApiCalls;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class SecondaryApiCallsProvider {
  public static ApiCalls provide(NetworkModule instance, Retrofit retrofit) {
    ApiCalls apiCalls = instance.provideSecondaryApiCalls(retrofit);
    Preconditions.checkNotNull(apiCalls, "Cannot return null from a non-@Nullable @Provides method");
    return apiCalls;
  }
}
