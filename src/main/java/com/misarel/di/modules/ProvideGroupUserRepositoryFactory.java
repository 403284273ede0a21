/*
 * Supplies ChatActivityModule by pulling a GroupUserManager, a ContactStore and a RosterRepository
 * from their providers and handing them to DatabaseModule.provideGroupUserRepository. An instance
 * holds only the module and the three providers. Nothing is resolved until get() runs, and each
 * get() resolves all three again and calls the module afresh.
 */
package com.misarel.di.modules;

import com.misarel.dashboard2.ChatActivityModule;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.RosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideGroupUserRepositoryFactory implements Factory<ChatActivityModule> {

  private final DatabaseModule module;

  /**
   * Providers are stored rather than instances, so each dependency is resolved only when get()
   * runs.
   */
  private final Provider<GroupUserManager> groupUserDatabaseManagerProvider;

  private final Provider<ContactStore> vcardDatabaseManagerProvider;

  private final Provider<RosterRepository> rosterDatabaseManagerProvider;


  public ProvideGroupUserRepositoryFactory(
      DatabaseModule module,
      Provider<GroupUserManager> groupUserDatabaseManagerProvider,
      Provider<ContactStore> vcardDatabaseManagerProvider,
      Provider<RosterRepository> rosterDatabaseManagerProvider) {
    this.module = module;
    this.groupUserDatabaseManagerProvider = groupUserDatabaseManagerProvider;
    this.vcardDatabaseManagerProvider = vcardDatabaseManagerProvider;
    this.rosterDatabaseManagerProvider = rosterDatabaseManagerProvider;
  }

  public static ProvideGroupUserRepositoryFactory create(
      DatabaseModule module,
      Provider<GroupUserManager> groupUserDatabaseManagerProvider,
      Provider<ContactStore> vcardDatabaseManagerProvider,
      Provider<RosterRepository> rosterDatabaseManagerProvider) {
    return new ProvideGroupUserRepositoryFactory(
        module,
        groupUserDatabaseManagerProvider,
        vcardDatabaseManagerProvider,
        rosterDatabaseManagerProvider);
  }

  /**
   * Static entry point that takes already-resolved arguments, so callers can skip the providers.
   * It throws a NullPointerException if the module returns null.
   */
  public static ChatActivityModule provideGroupUserRepository(
      DatabaseModule module,
      GroupUserManager groupUserManager,
      ContactStore contactStore,
      RosterRepository rosterRepository) {
    return Preconditions.checkNotNull(
        module.provideGroupUserRepository(groupUserManager, contactStore, rosterRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatActivityModule get() {
    // Java evaluates these arguments left to right, so GroupUserManager is fetched first, then
    // ContactStore, then RosterRepository, which matches the module method's parameter order.
    return provideGroupUserRepository(
        module,
        groupUserDatabaseManagerProvider.get(),
        vcardDatabaseManagerProvider.get(),
        rosterDatabaseManagerProvider.get());
  }
}
