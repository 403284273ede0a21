/*
 * Static factory returning NetworkModule's secondary base URL for the application; Dagger's
 * Preconditions turns a null URL into a NullPointerException.
 */
package com.talvotra.di2;

import android.app.Application;

import dagger.internal.Preconditions;

public final class SecondaryBaseUrlProvider {
  public static String provide(NetworkModule instance, Application application) {
    String baseUrl = instance.provideSecondaryBaseUrl(application);
    Preconditions.checkNotNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }
}
