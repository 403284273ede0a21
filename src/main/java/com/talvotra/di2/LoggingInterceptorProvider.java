/*
 * Static factory returning NetworkModule's body-level HttpLoggingInterceptor; a null result is
 * rejected with a NullPointerException through Dagger's Preconditions.
 */
package com.talvotra.di2;

import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider {
  public static HttpLoggingInterceptor provide(NetworkModule instance) {
    HttpLoggingInterceptor interceptor = instance.provideLoggingInterceptor();
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
