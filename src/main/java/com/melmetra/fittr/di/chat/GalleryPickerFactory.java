/*
 * Adapts AppModule.provideGalleryPicker to Dagger's Factory, returning a new GalleryPicker on
 * every get().
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.chat.GalleryPicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryPickerFactory implements Factory<GalleryPicker> {
    private final AppModule module;

    public GalleryPickerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public GalleryPicker get() {
        return proxyProvideGalleryPicker(module);
    }

    public static GalleryPickerFactory create(AppModule module) {
        return new GalleryPickerFactory(module);
    }

    /**
     * Static, so it works with any AppModule directly; checkNotNull throws NullPointerException
     * with this message on a null result.
     */
    public static GalleryPicker proxyProvideGalleryPicker(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideGalleryPicker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
