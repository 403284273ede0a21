package com.talvotra.di2;

import android.app.Application;

import g.a.d_2;
import g.a.h_2;

public final class SecondaryBaseUrlProvider implements d_2<String> {
  /**
   * Same shape as BaseUrlProvider, but it returns the second base URL getter's value.
   */
  public static String provide(NetworkModule instance, Application application) {
    String baseUrl = instance.provideSecondaryBaseUrl(application);
    h_2.c(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }
}
