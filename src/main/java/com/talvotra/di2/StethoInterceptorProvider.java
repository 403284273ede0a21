package com.talvotra.di2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import g.a.d_2;
import g.a.h_2;

public final class StethoInterceptorProvider implements d_2<StethoInterceptor> {
  /**
   * Returns a new StethoInterceptor per call, and both clients register it as a network
   * interceptor.
   */
  public static StethoInterceptor provide(NetworkModule instance) {
    StethoInterceptor interceptor = instance.provideStethoInterceptor();
    h_2.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
