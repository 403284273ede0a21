/*
 * Adapts AppModule.provideNoMediaWriter to Dagger's Factory, returning a new NoMediaWriter on
 * every get().
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.chat.NoMediaWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoMediaWriterFactory implements Factory<NoMediaWriter> {
    private final AppModule module;

    public NoMediaWriterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public NoMediaWriter get() {
        return proxyProvideNoMediaWriter(module);
    }

    public static NoMediaWriterFactory create(AppModule module) {
        return new NoMediaWriterFactory(module);
    }

    /**
     * Static, so it works with any AppModule directly; checkNotNull throws NullPointerException
     * with this message on a null result.
     */
    public static NoMediaWriter proxyProvideNoMediaWriter(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideNoMediaWriter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
