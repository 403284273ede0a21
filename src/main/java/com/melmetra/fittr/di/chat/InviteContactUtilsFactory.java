/*
 * Adapts AppModule.provideInviteContactUtils to Dagger's Factory, so each get() yields a new
 * InviteContactUtils.
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.utils.InviteContactUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteContactUtilsFactory implements Factory<InviteContactUtils> {
    private final AppModule module;

    public InviteContactUtilsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public InviteContactUtils get() {
        return proxyProvideInviteContactUtils(module);
    }

    public static InviteContactUtilsFactory create(AppModule module) {
        return new InviteContactUtilsFactory(module);
    }

    /**
     * Static, so it works against any AppModule without a factory; checkNotNull throws
     * NullPointerException carrying this message if the module returns null.
     */
    public static InviteContactUtils proxyProvideInviteContactUtils(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideInviteContactUtils(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
