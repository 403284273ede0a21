/*
 * Static factory returning NetworkModule's fresh OkHttpClient.Builder; Dagger's Preconditions
 * turns a null builder into a NullPointerException.
 */
package com.talvotra.di2;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpBuilderProvider {
  public static OkHttpClient.Builder provide(NetworkModule instance) {
    OkHttpClient.Builder builder = instance.provideOkHttpBuilder();
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
