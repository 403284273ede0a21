/*
 * Adapts AppModule.provideSharedPreferenceManager to Dagger's Factory; unlike most sibling
 * factories, each get() returns the current static SharedPreferenceManager.instance rather than a
 * new object.
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferenceManagerFactory implements Factory<SharedPreferenceManager> {
    private final AppModule module;

    public SharedPreferenceManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferenceManager get() {
        return proxyProvideSharedPreferenceManager(module);
    }

    public static SharedPreferenceManagerFactory create(AppModule module) {
        return new SharedPreferenceManagerFactory(module);
    }

    /**
     * Static, so it works with any AppModule; if SharedPreferenceManager.instance is null at call
     * time, checkNotNull throws NullPointerException with this message.
     */
    public static SharedPreferenceManager proxyProvideSharedPreferenceManager(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSharedPreferenceManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
