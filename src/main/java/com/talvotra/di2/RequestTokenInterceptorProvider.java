/*
 * Static factory returning the new RequestTokenInterceptor that NetworkModule builds; Dagger's
 * Preconditions turns a null result into a NullPointerException before it is handed on.
 */
package com.talvotra.di2;

import com.talvotra.utils.RequestTokenInterceptor;

import dagger.internal.Preconditions;

public final class RequestTokenInterceptorProvider {
  public static RequestTokenInterceptor provide(NetworkModule instance) {
    RequestTokenInterceptor interceptor = instance.provideRequestTokenInterceptor();
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
