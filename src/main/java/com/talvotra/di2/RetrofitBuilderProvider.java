/*
 * Static factory returning NetworkModule's fresh Retrofit.Builder; Dagger's Preconditions turns a
 * null builder into a NullPointerException.
 */
package com.talvotra.di2;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitBuilderProvider {
  public static Retrofit.Builder provide(NetworkModule instance) {
    Retrofit.Builder builder = instance.provideRetrofitBuilder();
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
