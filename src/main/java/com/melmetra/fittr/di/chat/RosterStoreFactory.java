/*
 * Builds a ChatParentModule through ChatStoreModule.provideRosterStore, resolving a
 * RosterRepository and a ContactStore from providers on each get(). The constructor only stores
 * the module and providers. get() passes the resolved values to a static proxy that calls the
 * module and rejects a null result. Because the module constructs with new, every get() returns a
 * distinct ChatParentModule.
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.data.ContactStore;
import com.talvotra.data.RosterRepository;
import com.misarel.dashboard2.ChatParentModule;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RosterStoreFactory implements Factory<ChatParentModule> {
    private final ChatStoreModule module;

    /**
     * Resolved first on each get(); its value is what the module uses to build the
     * ChatParentModule.
     */
    private final Provider<RosterRepository> rosterDatabaseManagerProvider;

    /**
     * Resolved on each get() after the roster provider and passed to the module along with it.
     */
    private final Provider<ContactStore> vcardDatabaseManagerProvider;

    public RosterStoreFactory(ChatStoreModule module,
                              Provider<RosterRepository> rosterDatabaseManagerProvider,
                              Provider<ContactStore> vcardDatabaseManagerProvider) {
        this.module = module;
        this.rosterDatabaseManagerProvider = rosterDatabaseManagerProvider;
        this.vcardDatabaseManagerProvider = vcardDatabaseManagerProvider;
    }

    /**
     * Both providers' get() run, roster then contact store, before the module method is invoked.
     */
    @Override
    public ChatParentModule get() {
        return proxyProvideRosterStore(
                module, rosterDatabaseManagerProvider.get(), vcardDatabaseManagerProvider.get());
    }

    public static RosterStoreFactory create(ChatStoreModule module,
                                            Provider<RosterRepository> rosterDatabaseManagerProvider,
                                            Provider<ContactStore> vcardDatabaseManagerProvider) {
        return new RosterStoreFactory(
                module, rosterDatabaseManagerProvider, vcardDatabaseManagerProvider);
    }

    /**
     * Static, so construction can run with values already resolved; checkNotNull throws
     * NullPointerException with this message if the module returns null.
     */
    public static ChatParentModule proxyProvideRosterStore(
            ChatStoreModule instance,
            RosterRepository rosterDatabaseManager,
            ContactStore vcardDatabaseManager) {
        return Preconditions.checkNotNull(
                instance.provideRosterStore(rosterDatabaseManager, vcardDatabaseManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
