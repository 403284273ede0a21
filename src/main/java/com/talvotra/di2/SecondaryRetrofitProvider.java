/*
 * Static factory forwarding the base URL, client, Gson and builder to
 * NetworkModule.provideSecondaryRetrofit. Dagger's Preconditions turns a null Retrofit into a
 * NullPointerException, while invalid arguments fail inside the module.
 */
package com.talvotra.di2;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class SecondaryRetrofitProvider {
  public static Retrofit provide(NetworkModule instance, String baseUrl, OkHttpClient okhttpClient,
      Gson gson, Retrofit.Builder retrofitBuilder) {
    Retrofit retrofit = instance.provideSecondaryRetrofit(baseUrl, okhttpClient, gson, retrofitBuilder);
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
