/*
 * Adapts AppModule.provideNewChatHelper to Dagger's Factory through a static proxy that rejects a
 * null result before any SaveContactHelper reaches a caller.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.newchat.SaveContactHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule on every get(), so each caller receives a new SaveContactHelper.
 */
public final class NewChatHelperFactory implements Factory<SaveContactHelper> {
    private final AppModule module;

    public NewChatHelperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SaveContactHelper get() {
        return proxyProvideNewChatHelper(module);
    }

    public static NewChatHelperFactory create(AppModule module) {
        return new NewChatHelperFactory(module);
    }

    /**
     * Static, so it can be called with any AppModule directly; Preconditions.checkNotNull throws
     * NullPointerException carrying this message if provideNewChatHelper returns null.
     */
    public static SaveContactHelper proxyProvideNewChatHelper(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideNewChatHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
