/*
 * Adapts AppModule.provideChatTimeUtils to Dagger's Factory, giving a new ChatTimeUtils on every
 * get().
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.utils.ChatTimeUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatTimeUtilsFactory implements Factory<ChatTimeUtils> {
    private final AppModule module;

    public ChatTimeUtilsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ChatTimeUtils get() {
        return proxyProvideChatTimeUtils(module);
    }

    public static ChatTimeUtilsFactory create(AppModule module) {
        return new ChatTimeUtilsFactory(module);
    }

    /**
     * Static, so it works with any AppModule directly; checkNotNull throws NullPointerException
     * with this message if the module returns null.
     */
    public static ChatTimeUtils proxyProvideChatTimeUtils(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideChatTimeUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
