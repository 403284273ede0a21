package com.talvotra.di2;

import com.talvotra.utils.RequestTokenInterceptor;

import g.a.d_2;
import g.a.h_2;

public final class RequestTokenInterceptorProvider implements d_2<RequestTokenInterceptor> {
  /**
   * Builds a new RequestTokenInterceptor on each call, and nothing here reuses an earlier
   * instance.
   */
  public static RequestTokenInterceptor provide(NetworkModule instance) {
    RequestTokenInterceptor interceptor = instance.provideRequestTokenInterceptor();
    h_2.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
