/*
 * Static factory that passes the builder, interceptors and authenticator straight to
 * NetworkModule.provideSecondaryOkHttpClient and returns that client. It throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.utils.RequestTokenInterceptor;
import com.talvotra.utils.TokenAuthenticator;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SecondaryOkHttpClientProvider {
  public static OkHttpClient provide(NetworkModule instance, OkHttpClient.Builder okhttpBuilder,
      StethoInterceptor stethoInterceptor, HttpLoggingInterceptor loggingInterceptor,
      RequestTokenInterceptor requestTokenInterceptor, TokenAuthenticator tokenAuthenticator) {
    // Null arguments are rejected inside the module method, so this check only guards the returned
    // client.
    OkHttpClient client = instance.provideSecondaryOkHttpClient(okhttpBuilder, stethoInterceptor, loggingInterceptor, requestTokenInterceptor, tokenAuthenticator);
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
