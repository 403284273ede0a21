/*
 * Builds a ChatActivityModule through ChatStoreModule.provideUserDataStore from three providers:
 * group users, contacts and roster. The constructor only stores them, so nothing is resolved until
 * get(). Each get() asks every provider again and passes the values to a static proxy that calls
 * the module and rejects a null result. Since the module constructs with new, each get() returns a
 * distinct ChatActivityModule, while sharing of the three inputs depends on what the providers
 * return.
 */
package com.melmetra.fittr.di.chat;

import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.RosterRepository;
import com.misarel.dashboard2.ChatActivityModule;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataStoreFactory implements Factory<ChatActivityModule> {
    /**
     * Shared by every get(); it performs the construction and holds no state.
     */
    private final ChatStoreModule module;

    /**
     * Resolved first on each get() and becomes the first ChatActivityModule constructor argument.
     */
    private final Provider<GroupUserManager> groupUserDatabaseManagerProvider;

    private final Provider<ContactStore> vcardDatabaseManagerProvider;

    /**
     * Listed last in the constructor, matching its last position in provideUserDataStore's
     * parameters.
     */
    private final Provider<RosterRepository> rosterDatabaseManagerProvider;

    public UserDataStoreFactory(ChatStoreModule module,
                                Provider<GroupUserManager> groupUserDatabaseManagerProvider,
                                Provider<ContactStore> vcardDatabaseManagerProvider,
                                Provider<RosterRepository> rosterDatabaseManagerProvider) {
        this.module = module;
        this.groupUserDatabaseManagerProvider = groupUserDatabaseManagerProvider;
        this.vcardDatabaseManagerProvider = vcardDatabaseManagerProvider;
        this.rosterDatabaseManagerProvider = rosterDatabaseManagerProvider;
    }

    /**
     * Providers are resolved in the order group users, contacts, roster, matching the proxy's
     * parameters; the three types differ, so a misordered argument fails to compile.
     */
    @Override
    public ChatActivityModule get() {
        return proxyProvideUserDataStore(
                module,
                groupUserDatabaseManagerProvider.get(),
                vcardDatabaseManagerProvider.get(),
                rosterDatabaseManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor with the same argument order; it adds no checks or
     * caching.
     */
    public static UserDataStoreFactory create(ChatStoreModule module,
                                              Provider<GroupUserManager> groupUserDatabaseManagerProvider,
                                              Provider<ContactStore> vcardDatabaseManagerProvider,
                                              Provider<RosterRepository> rosterDatabaseManagerProvider) {
        return new UserDataStoreFactory(
                module, groupUserDatabaseManagerProvider,
                vcardDatabaseManagerProvider, rosterDatabaseManagerProvider);
    }

    /**
     * Static, so construction can run with already-resolved values and no providers; checkNotNull
     * throws NullPointerException with this message if provideUserDataStore returns null, which
     * the shown module cannot since it returns a newly built object.
     */
    public static ChatActivityModule proxyProvideUserDataStore(ChatStoreModule instance,
                                                               GroupUserManager groupUserDatabaseManager, ContactStore vcardDatabaseManager,
                                                               RosterRepository rosterDatabaseManager) {
        return Preconditions.checkNotNull(
                instance.provideUserDataStore(
                        groupUserDatabaseManager, vcardDatabaseManager, rosterDatabaseManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
