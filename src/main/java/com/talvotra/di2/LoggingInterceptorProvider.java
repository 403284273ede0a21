package com.talvotra.di2;

import g.a.d_2;
import g.a.h_2;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements d_2<HttpLoggingInterceptor> {
  /**
   * Yields a new interceptor set to BODY level on every call, so instances are never shared here.
   */
  public static HttpLoggingInterceptor provide(NetworkModule instance) {
    HttpLoggingInterceptor interceptor = instance.provideLoggingInterceptor();
    h_2.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
