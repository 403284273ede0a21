/*
 * Supplies ChatParentModule by resolving a RosterRepository and a ContactStore from their
 * providers and passing both to DatabaseModule.provideRosterRepository. Every get() resolves both
 * and calls the module again. The static provideRosterRepository makes that call and rejects a
 * null result.
 */
package com.misarel.di.modules;

import com.misarel.dashboard2.ChatParentModule;
import com.talvotra.data.ContactStore;
import com.talvotra.data.RosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRosterRepositoryFactory implements Factory<ChatParentModule> {

  private final DatabaseModule module;

  /**
   * Here the roster comes before the ContactStore, matching provideRosterRepository, whereas the
   * group-user binding takes the ContactStore before the roster.
   */
  private final Provider<RosterRepository> rosterDatabaseManagerProvider;

  private final Provider<ContactStore> vcardDatabaseManagerProvider;

  public ProvideRosterRepositoryFactory(
      DatabaseModule module,
      Provider<RosterRepository> rosterDatabaseManagerProvider,
      Provider<ContactStore> vcardDatabaseManagerProvider) {
    this.module = module;
    this.rosterDatabaseManagerProvider = rosterDatabaseManagerProvider;
    this.vcardDatabaseManagerProvider = vcardDatabaseManagerProvider;
  }

  public static ProvideRosterRepositoryFactory create(
      DatabaseModule module,
      Provider<RosterRepository> rosterDatabaseManagerProvider,
      Provider<ContactStore> vcardDatabaseManagerProvider) {
    return new ProvideRosterRepositoryFactory(
        module, rosterDatabaseManagerProvider, vcardDatabaseManagerProvider);
  }

  public static ChatParentModule provideRosterRepository(
      DatabaseModule module,
      RosterRepository rosterRepository,
      ContactStore contactStore) {
    return Preconditions.checkNotNull(module.provideRosterRepository(rosterRepository, contactStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatParentModule get() {
    // Both providers are called on every get(), roster first, and the factory keeps none of the
    // results.
    return provideRosterRepository(
        module, rosterDatabaseManagerProvider.get(), vcardDatabaseManagerProvider.get());
  }
}
