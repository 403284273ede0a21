/*
 * Builds a DashboardRepository for dependency injection from six providers. Instances come from
 * get(), which takes one value from each provider at call time and hands them to newInstance. The
 * static create method wraps the constructor. newInstance can also be called directly with
 * ready-made objects, bypassing the providers.
 */
package com.misarel.dashboard2;

import android.app.Application;

import com.talvotra.data.CallLogManager;
import com.talvotra.data.ContactStore;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;

import javax.inject.Provider;

/**
 * Factory that builds a {@link DashboardRepository} from its providers.
 */
public final class RepositoryFactory implements dagger.internal.Factory<DashboardRepository> {
  /**
   * Despite its name, this provider supplies the RecentChatDatabaseManager. In the same way,
   * messageDatabaseProvider supplies a CallLogManager and contactDatabaseProvider supplies a
   * MessageRepository.
   */
  private final Provider<RecentChatDatabaseManager> groupUserDatabaseProvider;

  private final Provider<RosterRepository> rosterDatabaseProvider;

  private final Provider<CallLogManager> messageDatabaseProvider;

  private final Provider<ContactStore> vcardDatabaseProvider;

  private final Provider<MessageRepository> contactDatabaseProvider;

  private final Provider<Application> applicationProvider;

  public RepositoryFactory(
      Provider<RecentChatDatabaseManager> groupUserDatabaseProvider,
      Provider<RosterRepository> rosterDatabaseProvider,
      Provider<CallLogManager> messageDatabaseProvider,
      Provider<ContactStore> vcardDatabaseProvider,
      Provider<MessageRepository> contactDatabaseProvider,
      Provider<Application> applicationProvider) {
    this.groupUserDatabaseProvider = groupUserDatabaseProvider;
    this.rosterDatabaseProvider = rosterDatabaseProvider;
    this.messageDatabaseProvider = messageDatabaseProvider;
    this.vcardDatabaseProvider = vcardDatabaseProvider;
    this.contactDatabaseProvider = contactDatabaseProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DashboardRepository get() {
    // Every call asks each provider again, so whether separate repositories share their stores
    // depends on how the providers are scoped, not on this factory.
    return newInstance(
        groupUserDatabaseProvider.get(),
        rosterDatabaseProvider.get(),
        messageDatabaseProvider.get(),
        vcardDatabaseProvider.get(),
        contactDatabaseProvider.get(),
        applicationProvider.get());
  }

  public static RepositoryFactory create(
      Provider<RecentChatDatabaseManager> groupUserDatabaseProvider,
      Provider<RosterRepository> rosterDatabaseProvider,
      Provider<CallLogManager> messageDatabaseProvider,
      Provider<ContactStore> vcardDatabaseProvider,
      Provider<MessageRepository> contactDatabaseProvider,
      Provider<Application> applicationProvider) {
    return new RepositoryFactory(
        groupUserDatabaseProvider,
        rosterDatabaseProvider,
        messageDatabaseProvider,
        vcardDatabaseProvider,
        contactDatabaseProvider,
        applicationProvider);
  }

  /**
   * Passes the arguments to the DashboardRepository constructor in the same order it receives
   * them.
   */
  public static DashboardRepository newInstance(
      RecentChatDatabaseManager groupUserDatabase,
      RosterRepository rosterDatabase,
      CallLogManager messageDatabase,
      ContactStore vcardDatabase,
      MessageRepository contactDatabase,
      Application application) {
    return new DashboardRepository(
        groupUserDatabase,
        rosterDatabase,
        messageDatabase,
        vcardDatabase,
        contactDatabase,
        application);
  }
}
