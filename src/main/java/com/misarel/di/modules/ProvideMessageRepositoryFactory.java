/*
 * Supplies the dashboard2 MessageHelper by resolving seven dependencies from their providers and
 * passing them to DatabaseModule.provideMessageRepository: five data managers, the Application and
 * MediaAvailability. Construction and create() only store the module and the providers. The work
 * happens in get(), which resolves every provider on each call and invokes the module again, while
 * the static provideMessageRepository rejects a null result.
 */
package com.misarel.di.modules;

import android.app.Application;

import com.misarel.dashboard2.MessageHelper;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.utils.MediaAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideMessageRepositoryFactory implements Factory<MessageHelper> {

  private final DatabaseModule module;

  /**
   * This field feeds the first module argument; the order of the provider fields mirrors the
   * module method's parameters one to one.
   */
  private final Provider<MessageRepository> databaseManagerProvider;

  private final Provider<MessageDetailDatabaseManager> messageDetailDatabaseManagerProvider;

  private final Provider<RecentChatDatabaseManager> recentChatDatabaseManagerProvider;

  private final Provider<OfflineReceiptManager> offlineReceiptDatabaseManagerProvider;

  private final Provider<MessageStatusManager> messageStatusDatabaseManagerProvider;

  /**
   * Application and MediaAvailability come last here, in the same positions they hold in
   * DatabaseModule.provideMessageRepository.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<MediaAvailability> mediaAvailabilityProvider;

  /**
   * Only stores the eight references; no provider is called here, so dependency resolution waits
   * until get().
   */
  public ProvideMessageRepositoryFactory(
      DatabaseModule module,
      Provider<MessageRepository> databaseManagerProvider,
      Provider<MessageDetailDatabaseManager> messageDetailDatabaseManagerProvider,
      Provider<RecentChatDatabaseManager> recentChatDatabaseManagerProvider,
      Provider<OfflineReceiptManager> offlineReceiptDatabaseManagerProvider,
      Provider<MessageStatusManager> messageStatusDatabaseManagerProvider,
      Provider<Application> applicationProvider,
      Provider<MediaAvailability> mediaAvailabilityProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.messageDetailDatabaseManagerProvider = messageDetailDatabaseManagerProvider;
    this.recentChatDatabaseManagerProvider = recentChatDatabaseManagerProvider;
    this.offlineReceiptDatabaseManagerProvider = offlineReceiptDatabaseManagerProvider;
    this.messageStatusDatabaseManagerProvider = messageStatusDatabaseManagerProvider;
    this.applicationProvider = applicationProvider;
    this.mediaAvailabilityProvider = mediaAvailabilityProvider;
  }

  /**
   * Same as the constructor; it returns a new factory on every call, never a shared one.
   */
  public static ProvideMessageRepositoryFactory create(
      DatabaseModule module,
      Provider<MessageRepository> databaseManagerProvider,
      Provider<MessageDetailDatabaseManager> messageDetailDatabaseManagerProvider,
      Provider<RecentChatDatabaseManager> recentChatDatabaseManagerProvider,
      Provider<OfflineReceiptManager> offlineReceiptDatabaseManagerProvider,
      Provider<MessageStatusManager> messageStatusDatabaseManagerProvider,
      Provider<Application> applicationProvider,
      Provider<MediaAvailability> mediaAvailabilityProvider) {
    return new ProvideMessageRepositoryFactory(
        module,
        databaseManagerProvider,
        messageDetailDatabaseManagerProvider,
        recentChatDatabaseManagerProvider,
        offlineReceiptDatabaseManagerProvider,
        messageStatusDatabaseManagerProvider,
        applicationProvider,
        mediaAvailabilityProvider);
  }

  /**
   * Accepts already-resolved values, so a caller that holds the instances needs no providers. It
   * forwards them in the same order and throws a NullPointerException with the message below if
   * the module returns null.
   */
  public static MessageHelper provideMessageRepository(
      DatabaseModule module,
      MessageRepository messageRepository,
      MessageDetailDatabaseManager messageDetailDatabaseManager,
      RecentChatDatabaseManager recentChatDatabaseManager,
      OfflineReceiptManager offlineReceiptManager,
      MessageStatusManager messageStatusManager,
      Application application,
      MediaAvailability mediaAvailability) {
    return Preconditions.checkNotNull(
        module.provideMessageRepository(
            messageRepository,
            messageDetailDatabaseManager,
            recentChatDatabaseManager,
            offlineReceiptManager,
            messageStatusManager,
            application,
            mediaAvailability),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MessageHelper get() {
    // Java evaluates these arguments left to right, so the providers are called in field order,
    // MessageRepository first and MediaAvailability last. One get() therefore makes seven provider
    // calls plus one module call.
    return provideMessageRepository(
        module,
        databaseManagerProvider.get(),
        messageDetailDatabaseManagerProvider.get(),
        recentChatDatabaseManagerProvider.get(),
        offlineReceiptDatabaseManagerProvider.get(),
        messageStatusDatabaseManagerProvider.get(),
        applicationProvider.get(),
        mediaAvailabilityProvider.get());
  }
}
