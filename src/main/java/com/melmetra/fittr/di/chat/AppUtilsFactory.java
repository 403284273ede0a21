package com.melmetra.fittr.di.chat;

import com.misarel.utils.AppUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule on every get(), so each caller receives a new AppUtils.
 */
public final class AppUtilsFactory implements Factory<AppUtils> {
    private final AppModule module;

    public AppUtilsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppUtils get() {
        return proxyProvideAppUtils(module);
    }

    public static AppUtilsFactory create(AppModule module) {
        return new AppUtilsFactory(module);
    }

    /**
     * A null from provideAppUtils throws NullPointerException carrying this message.
     */
    public static AppUtils proxyProvideAppUtils(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAppUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
