/*
 * Adapts AppModule.provideMessageComposer to Dagger's Factory. The Application is held as a
 * Provider and resolved on every get(), then passed with the module to a static proxy. Each call
 * builds a new MessageComposer around that Application.
 */
package com.melmetra.fittr.di.chat;

import android.app.Application;

import com.talvotra.chat.compose.MessageComposer;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageComposerFactory implements Factory<MessageComposer> {
    private final AppModule module;

    /**
     * Kept as a Provider rather than an Application, so the value is fetched only when get() runs.
     */
    private final Provider<Application> applicationProvider;

    public MessageComposerFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MessageComposer get() {
        return proxyProvideMessageComposer(module, applicationProvider.get());
    }

    public static MessageComposerFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new MessageComposerFactory(module, applicationProvider);
    }

    /**
     * Static, so callers holding an Application can build directly; checkNotNull throws
     * NullPointerException with this message if the module returns null.
     */
    public static MessageComposer proxyProvideMessageComposer(AppModule instance,
                                                              Application application) {
        return Preconditions.checkNotNull(
                instance.provideMessageComposer(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
