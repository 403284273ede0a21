/*
 * Static factory returning the new StethoInterceptor that NetworkModule builds; Dagger's
 * Preconditions turns a null result into a NullPointerException.
 */
package com.talvotra.di2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;

public final class StethoInterceptorProvider {
  public static StethoInterceptor provide(NetworkModule instance) {
    StethoInterceptor interceptor = instance.provideStethoInterceptor();
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
