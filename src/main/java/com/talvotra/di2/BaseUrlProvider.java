package com.talvotra.di2;

import android.app.Application;

import g.a.d_2;
import g.a.h_2;

public final class BaseUrlProvider implements d_2<String> {
  /**
   * Forwards the Application to the module, which reads the primary base URL from Constants.
   */
  public static String provide(NetworkModule instance, Application application) {
    String baseUrl = instance.provideBaseUrl(application);
    h_2.c(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }
}
