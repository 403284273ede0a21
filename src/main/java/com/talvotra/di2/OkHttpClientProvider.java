/*
 * Static factory that passes the builder, interceptors and authenticator straight to
 * NetworkModule.provideOkHttpClient and returns the built client. It throws NullPointerException
 * through Dagger's Preconditions if the module returns null.
 */
package com.talvotra.di2;

import com.talvotra.utils.RequestTokenInterceptor;
import com.talvotra.utils.TokenAuthenticator;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider {
  public static OkHttpClient provide(NetworkModule instance, OkHttpClient.Builder okhttpBuilder,
      StethoInterceptor stethoInterceptor, HttpLoggingInterceptor loggingInterceptor,
      RequestTokenInterceptor requestTokenInterceptor, TokenAuthenticator tokenAuthenticator) {
    // Null arguments are rejected inside the module method, before this check on the result runs.
    OkHttpClient client = instance.provideOkHttpClient(okhttpBuilder, stethoInterceptor, loggingInterceptor, requestTokenInterceptor, tokenAuthenticator);
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
