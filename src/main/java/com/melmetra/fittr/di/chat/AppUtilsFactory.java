/*
 * Adapts AppModule.provideAppUtils to Dagger's Factory interface, routing get() through a static
 * proxy that guards against a null result.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.utils.MessageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule on every get(), so each caller receives a new MessageHelper.
 */
public final class AppUtilsFactory implements Factory<MessageHelper> {
    private final AppModule module;

    public AppUtilsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MessageHelper get() {
        return proxyProvideAppUtils(module);
    }

    public static AppUtilsFactory create(AppModule module) {
        return new AppUtilsFactory(module);
    }

    /**
     * Static, so it can run against any AppModule without building a factory;
     * Preconditions.checkNotNull throws NullPointerException with this message if the module ever
     * returns null.
     */
    public static MessageHelper proxyProvideAppUtils(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAppUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
