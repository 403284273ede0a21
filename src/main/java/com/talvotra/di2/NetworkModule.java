/*
 * Builds the HTTP stack as two parallel chains, primary and secondary: base URL, OkHttp client,
 * Retrofit, then an ApiCalls proxy. Small factory methods create the Gson, interceptors,
 * authenticator and builders. The client and Retrofit methods receive these as arguments, so the
 * module holds no state. Both chains are configured alike and differ by their base URL getter and
 * by the client and Retrofit each method is given.
 */
package com.talvotra.di2;

import android.app.Application;

import com.talvotra.api.ApiCalls;
import com.talvotra.utils.Constants;
import com.talvotra.utils.RequestTokenInterceptor;
import com.talvotra.utils.TokenAuthenticator;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

/**
 * Provides the networking stack: base URLs, Gson, OkHttp clients,
 * Retrofit instances and the API service.
 */
public final class NetworkModule {


  /**
   * Must yield an HTTP or HTTPS URL whose path ends in a slash, or Retrofit's baseUrl throws when
   * given it.
   */
  public String provideBaseUrl(final Application application) {
    Intrinsics.checkNotNullParameter(application, "application");
    return Constants.getBaseUrl(application);
  }

  /**
   * Same contract as provideBaseUrl, read through a different getter on Constants.
   */
  public String provideSecondaryBaseUrl(final Application application) {
    Intrinsics.checkNotNullParameter(application, "application");
    return Constants.getFittrBaseUrl(application);
  }

  /**
   * Default Gson settings apply, e.g. null fields are omitted when serializing; the Retrofit
   * methods wrap it in GsonConverterFactory.
   */
  public Gson provideGson() {
    Gson gson = new GsonBuilder().create();
    return gson;
  }

  public HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    return loggingInterceptor;
  }

  public StethoInterceptor provideStethoInterceptor() {
    return new StethoInterceptor();
  }

  /**
   * A fresh builder per call matters because the client methods mutate the builder they receive;
   * one builder passed to both would collect the interceptors twice.
   */
  public OkHttpClient.Builder provideOkHttpBuilder() {
    return new OkHttpClient.Builder();
  }

  /**
   * Stetho is a network interceptor, so it sees each request as sent; the token interceptor is an
   * application interceptor, run once per call. OkHttp asks the authenticator on a 401 response.
   * All three timeouts are 60 seconds, and with redirects off a 3xx response reaches the caller
   * unchanged.
   */
  public OkHttpClient provideOkHttpClient(final OkHttpClient.Builder okhttpBuilder,
                                          final StethoInterceptor stethoInterceptor,
                                          final HttpLoggingInterceptor loggingInterceptor,
                                          final RequestTokenInterceptor requestTokenInterceptor,
                                          final TokenAuthenticator tokenAuthenticator) {

    // Each check throws, naming the parameter, on a null argument.
    Intrinsics.checkNotNullParameter(okhttpBuilder, "okhttpBuilder");
    Intrinsics.checkNotNullParameter(stethoInterceptor, "stethoInterceptor");
    Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
    Intrinsics.checkNotNullParameter(requestTokenInterceptor, "requestTokenInterceptor");
    Intrinsics.checkNotNullParameter(tokenAuthenticator, "tokenAuthenticator");

    // The logging interceptor is accepted but not added to the client.
    OkHttpClient okHttpClient = okhttpBuilder
      .addNetworkInterceptor(stethoInterceptor)
      .addInterceptor(requestTokenInterceptor)
      .authenticator(tokenAuthenticator)
      .connectTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .followRedirects(false)
      .build();
    return okHttpClient;
  }

  /**
   * Configures the secondary client exactly like provideOkHttpClient: same interceptor placement,
   * authenticator, 60-second timeouts and no redirects.
   */
  public OkHttpClient provideSecondaryOkHttpClient(final OkHttpClient.Builder okhttpBuilder,
                                                   final StethoInterceptor stethoInterceptor,
                                                   final HttpLoggingInterceptor loggingInterceptor,
                                                   final RequestTokenInterceptor requestTokenInterceptor,
                                                   final TokenAuthenticator tokenAuthenticator) {

    Intrinsics.checkNotNullParameter(okhttpBuilder, "okhttpBuilder");
    Intrinsics.checkNotNullParameter(stethoInterceptor, "stethoInterceptor");
    Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
    Intrinsics.checkNotNullParameter(requestTokenInterceptor, "requestTokenInterceptor");
    Intrinsics.checkNotNullParameter(tokenAuthenticator, "tokenAuthenticator");

    OkHttpClient okHttpClient = okhttpBuilder
      .addNetworkInterceptor(stethoInterceptor)
      .addInterceptor(requestTokenInterceptor)
      .authenticator(tokenAuthenticator)
      .connectTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .followRedirects(false)
      .build();
    return okHttpClient;
  }


  /**
   * create requires ApiCalls to be an interface and returns a proxy routed through this Retrofit;
   * each method's annotations are parsed on its first call.
   */
  public ApiCalls provideApiCalls(final Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    ApiCalls apiCalls = retrofit.create(ApiCalls.class);
    return apiCalls;
  }

  /**
   * Same as provideApiCalls; the host reached depends only on the Retrofit passed in.
   */
  public ApiCalls provideSecondaryApiCalls(final Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    ApiCalls apiCalls = retrofit.create(ApiCalls.class);
    return apiCalls;
  }

  public RequestTokenInterceptor provideRequestTokenInterceptor() {
    return new RequestTokenInterceptor();
  }

  /**
   * The Retrofit methods append a converter and a call adapter to the builder they receive, so
   * sharing one builder between both would register each factory twice.
   */
  public Retrofit.Builder provideRetrofitBuilder() {
    return new Retrofit.Builder();
  }

  /**
   * The coroutine call adapter lets ApiCalls methods return Deferred results. Worked example for
   * baseUrl: a URL whose path is /v1 throws, while /v1/ is accepted, and a relative endpoint such
   * as users then resolves to /v1/users.
   */
  public Retrofit provideRetrofit(final String baseUrl,
                                  final OkHttpClient okhttpClient,
                                  final Gson gson,
                                  final Retrofit.Builder retrofitBuilder) {
    Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
    Intrinsics.checkNotNullParameter(okhttpClient, "okhttpClient");
    Intrinsics.checkNotNullParameter(gson, "gson");
    Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
    Retrofit retrofit = retrofitBuilder
      .baseUrl(baseUrl)
      .client(okhttpClient)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
      .build();
    return retrofit;
  }

  /**
   * Built exactly like provideRetrofit; it is secondary only through the URL and client supplied.
   */
  public Retrofit provideSecondaryRetrofit(final String baseUrl,
                                           final OkHttpClient okhttpClient,
                                           final Gson gson,
                                           final Retrofit.Builder retrofitBuilder) {
    Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
    Intrinsics.checkNotNullParameter(okhttpClient, "okhttpClient");
    Intrinsics.checkNotNullParameter(gson, "gson");
    Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
    Retrofit retrofit = retrofitBuilder
      .baseUrl(baseUrl)
      .client(okhttpClient)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
      .build();
    return retrofit;
  }

  public TokenAuthenticator provideTokenAuthenticator() {
    return new TokenAuthenticator();
  }


}
