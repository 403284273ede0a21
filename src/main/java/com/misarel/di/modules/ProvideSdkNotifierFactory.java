/*
 * Supplies MessageComposer by resolving an Application from its provider and passing it to
 * AppModule.provideSdkNotifier. Unlike the argument-free AppModule factories, it must hold an
 * Application provider, which get() calls each time before calling the module.
 */
package com.misarel.di.modules;

import android.app.Application;

import com.talvotra.chat.compose.MessageComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSdkNotifierFactory implements Factory<MessageComposer> {

  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ProvideSdkNotifierFactory(AppModule module,
                                   Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideSdkNotifierFactory create(AppModule module,
                                                 Provider<Application> applicationProvider) {
    return new ProvideSdkNotifierFactory(
        module, applicationProvider);
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null.
   */
  public static MessageComposer provideSdkNotifier(AppModule module, Application application) {
    return Preconditions.checkNotNull(module.provideSdkNotifier(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MessageComposer get() {
    // Resolves the Application first, then calls the module with it.
    return provideSdkNotifier(module, applicationProvider.get());
  }
}
