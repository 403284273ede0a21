/*
 * Adapts AppModule.provideMediaAvailability to Dagger's Factory, so each get() yields a new
 * MediaAvailability.
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.utils.MediaAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaAvailabilityFactory implements Factory<MediaAvailability> {
    private final AppModule module;

    public MediaAvailabilityFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MediaAvailability get() {
        return proxyProvideMediaAvailability(module);
    }

    public static MediaAvailabilityFactory create(AppModule module) {
        return new MediaAvailabilityFactory(module);
    }

    /**
     * Static, so it works against any AppModule without a factory; checkNotNull throws
     * NullPointerException carrying this message if the module returns null.
     */
    public static MediaAvailability proxyProvideMediaAvailability(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideMediaAvailability(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
