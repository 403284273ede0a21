/*
 * Hand-wired dependency container implementing AppComponent. build() creates one
 * SdkComponentModule and one NetworkModule per container and stores them with the Application.
 * Every accessor calls static provider methods against one of these, and the class keeps no
 * results. Data managers come straight from serviceModule. Each ApiCalls is assembled step by
 * step: base URL from the Application, an OkHttpClient built from a builder, interceptors and an
 * authenticator, then Retrofit with Gson, and finally the ApiCalls. The API chain and the socket
 * chain share the builder, interceptor, authenticator, Gson and Retrofit-builder providers. They
 * differ only in the base-URL, client, Retrofit and ApiCalls providers.
 */
package com.talvotra.di;

import android.app.Application;

import com.talvotra.api.ApiCalls;
import com.talvotra.data.CallLogManager;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.di2.ApiCallsProvider;
import com.talvotra.di2.NetworkModule;
import com.talvotra.di2.BaseUrlProvider;
import com.talvotra.di2.CallLogManagerProvider;
import com.talvotra.di2.ContactStoreProvider;
import com.talvotra.di2.GroupUserManagerProvider;
import com.talvotra.di2.GsonProvider;
import com.talvotra.di2.LoggingInterceptorProvider;
import com.talvotra.di2.MessageDetailDatabaseManagerProvider;
import com.talvotra.di2.MessageRepositoryProvider;
import com.talvotra.di2.MessageStatusManagerProvider;
import com.talvotra.di2.OfflineReceiptManagerProvider;
import com.talvotra.di2.OkHttpBuilderProvider;
import com.talvotra.di2.OkHttpClientProvider;
import com.talvotra.di2.RecentChatDatabaseManagerProvider;
import com.talvotra.di2.RequestTokenInterceptorProvider;
import com.talvotra.di2.RetrofitBuilderProvider;
import com.talvotra.di2.RetrofitProvider;
import com.talvotra.di2.RosterRepositoryProvider;
import com.talvotra.di2.SdkComponentModule;
import com.talvotra.di2.SecondaryApiCallsProvider;
import com.talvotra.di2.SecondaryBaseUrlProvider;
import com.talvotra.di2.SecondaryOkHttpClientProvider;
import com.talvotra.di2.SecondaryRetrofitProvider;
import com.talvotra.di2.StethoInterceptorProvider;
import com.talvotra.di2.TokenAuthenticatorProvider;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Source for the nine data-layer managers returned by the accessors; it takes no part in network
   * construction.
   */
  private final SdkComponentModule serviceModule;

  private final Application application;

  /**
   * Source for every network object: the client builder, interceptors, authenticator, Gson,
   * Retrofit and both ApiCalls.
   */
  private final NetworkModule appModule;

  /**
   * Reached only from AppComponentBuilder.build, which has already checked that the Application is
   * non-null.
   */
  private DaggerAppComponent(SdkComponentModule serviceModuleParam, NetworkModule appModuleParam,
      Application applicationParam) {
    this.serviceModule = serviceModuleParam;
    this.application = applicationParam;
    this.appModule = appModuleParam;

  }

  public static AppComponent.ComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Each call builds a new OkHttpClient.Builder, interceptors and authenticator and passes them to
   * the client provider. createSocketClient passes the same set of inputs to the secondary
   * provider.
   */
  private OkHttpClient createApiClient() {
    return OkHttpClientProvider.provide(appModule, OkHttpBuilderProvider.provide(appModule), StethoInterceptorProvider.provide(appModule), LoggingInterceptorProvider.provide(appModule), RequestTokenInterceptorProvider.provide(appModule), TokenAuthenticatorProvider.provide(appModule));
  }

  private OkHttpClient createSocketClient() {
    return SecondaryOkHttpClientProvider.provide(appModule, OkHttpBuilderProvider.provide(appModule), StethoInterceptorProvider.provide(appModule), LoggingInterceptorProvider.provide(appModule), RequestTokenInterceptorProvider.provide(appModule), TokenAuthenticatorProvider.provide(appModule));
  }

  /**
   * Evaluates the base URL first, then a new client, Gson and Retrofit builder, and combines them
   * in RetrofitProvider.
   */
  private Retrofit createApiRetrofit() {
    return RetrofitProvider.provide(appModule, provideApiBaseUrl(), createApiClient(), GsonProvider.provide(appModule), RetrofitBuilderProvider.provide(appModule));
  }

  private Retrofit createSocketRetrofit() {
    return SecondaryRetrofitProvider.provide(appModule, provideSocketBaseUrl(), createSocketClient(), GsonProvider.provide(appModule), RetrofitBuilderProvider.provide(appModule));
  }

  /**
   * Resolved from the Application on every call; nothing is cached.
   */
  private String provideApiBaseUrl() {
    return BaseUrlProvider.provide(appModule, application);
  }

  private String provideSocketBaseUrl() {
    return SecondaryBaseUrlProvider.provide(appModule, application);
  }

  @Override
  public MessageDetailDatabaseManager getAccountService() {
    return MessageDetailDatabaseManagerProvider.provide(serviceModule);
  }

  @Override
  public GroupUserManager getMessageService() {
    return GroupUserManagerProvider.provide(serviceModule);
  }

  @Override
  public RosterRepository getRosterRepository() {
    return RosterRepositoryProvider.provide(serviceModule);
  }

  @Override
  public CallLogManager getGroupService() {
    return CallLogManagerProvider.provide(serviceModule);
  }

  @Override
  public ContactStore getProfileService() {
    return ContactStoreProvider.provide(serviceModule);
  }

  @Override
  public RecentChatDatabaseManager getSettingsService() {
    return RecentChatDatabaseManagerProvider.provide(serviceModule);
  }

  @Override
  public MessageStatusManager getConversationService() {
    return MessageStatusManagerProvider.provide(serviceModule);
  }

  @Override
  public MessageRepository getBlockService() {
    return MessageRepositoryProvider.provide(serviceModule);
  }

  /**
   * Every call rebuilds the whole chain: URL, client, Gson, Retrofit and ApiCalls. A caller that
   * wants one shared instance must keep the returned object itself.
   */
  @Override
  public ApiCalls getApiService() {
    return ApiCallsProvider.provide(appModule, createApiRetrofit());
  }

  /**
   * Same shape as getApiService, but built with the secondary URL, client, Retrofit and ApiCalls
   * providers.
   */
  @Override
  public ApiCalls getSocketService() {
    return SecondaryApiCallsProvider.provide(appModule, createSocketRetrofit());
  }

  @Override
  public OfflineReceiptManager getPreferenceService() {
    return OfflineReceiptManagerProvider.provide(serviceModule);
  }

  private static final class AppComponentBuilder implements AppComponent.ComponentBuilder {
    private Application application;

    /**
     * Delegates to bindApplication, so a null argument fails here rather than at build().
     */
    @Override
    public AppComponent.ComponentBuilder setApplication(Application application) {
      bindApplication(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException if no Application was ever
      // set.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() gets its own fresh modules, so two containers share no module state.
      return new DaggerAppComponent(new SdkComponentModule(), new NetworkModule(), application);
    }

    public AppComponentBuilder bindApplication(Application application) {
      // Throws NullPointerException on null, which leaves any previously set Application
      // unchanged.
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }
  }
}
