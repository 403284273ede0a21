/*
 * Builds the com.misarel.dashboard2 MessageHelper by pulling one value from each of seven
 * providers and passing them to ChatStoreModule.provideChatDataStore. The constructor only stores
 * the providers, so nothing is resolved until get() runs, and each get() asks every provider
 * again. get() then hands the values to a static proxy, which forwards them unchanged and rejects
 * a null result. This MessageHelper is a different type from the com.misarel.utils MessageHelper
 * that AppModule supplies.
 */
package com.melmetra.fittr.di.chat;

import android.app.Application;

import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.utils.MediaAvailability;
import com.misarel.dashboard2.MessageHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDataStoreFactory implements Factory<MessageHelper> {
    /**
     * Shared by every get() on this factory; it does the actual construction and keeps no state of
     * its own.
     */
    private final ChatStoreModule module;

    /**
     * Supplies the MessageRepository that becomes the first argument of the MessageHelper
     * constructor.
     */
    private final Provider<MessageRepository> databaseManagerProvider;

    private final Provider<MessageDetailDatabaseManager>
            messageDetailDatabaseManagerProvider;

    private final Provider<RecentChatDatabaseManager> recentChatDatabaseManagerProvider;

    private final Provider<OfflineReceiptManager> offlineReceiptDatabaseManagerProvider;

    private final Provider<MessageStatusManager> messageStatusDatabaseManagerProvider;

    /**
     * The Application is resolved per get() like the database managers and passed as the sixth
     * MessageHelper argument.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<MediaAvailability> mediaAvailabilityProvider;

    public ChatDataStoreFactory(ChatStoreModule module,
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
     * Providers are resolved in constructor order before the module runs; all seven types differ,
     * so a misordered argument fails to compile. Since provideChatDataStore constructs with new,
     * each call yields a distinct MessageHelper, while whether the inputs are shared depends on
     * what each Provider returns.
     */
    @Override
    public MessageHelper get() {
        return proxyProvideChatDataStore(
                module,
                databaseManagerProvider.get(),
                messageDetailDatabaseManagerProvider.get(),
                recentChatDatabaseManagerProvider.get(),
                offlineReceiptDatabaseManagerProvider.get(),
                messageStatusDatabaseManagerProvider.get(),
                applicationProvider.get(),
                mediaAvailabilityProvider.get());
    }

    /**
     * Static equivalent of the constructor, keeping the same eight-argument order; it adds no
     * checks or caching.
     */
    public static ChatDataStoreFactory create(ChatStoreModule module,
                                              Provider<MessageRepository> databaseManagerProvider,
                                              Provider<MessageDetailDatabaseManager> messageDetailDatabaseManagerProvider,
                                              Provider<RecentChatDatabaseManager> recentChatDatabaseManagerProvider,
                                              Provider<OfflineReceiptManager> offlineReceiptDatabaseManagerProvider,
                                              Provider<MessageStatusManager> messageStatusDatabaseManagerProvider,
                                              Provider<Application> applicationProvider,
                                              Provider<MediaAvailability> mediaAvailabilityProvider) {
        return new ChatDataStoreFactory(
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
     * Static, so construction can run with values already in hand and without providers.
     * checkNotNull throws NullPointerException with the given message if the module returns null,
     * which the shown provideChatDataStore cannot do since it returns a newly built object.
     */
    public static MessageHelper proxyProvideChatDataStore(
            ChatStoreModule instance,
            MessageRepository databaseManager,
            MessageDetailDatabaseManager messageDetailDatabaseManager,
            RecentChatDatabaseManager recentChatDatabaseManager,
            OfflineReceiptManager offlineReceiptDatabaseManager,
            MessageStatusManager messageStatusDatabaseManager,
            Application application,
            MediaAvailability mediaAvailability) {
        return Preconditions.checkNotNull(
                instance.provideChatDataStore(
                        databaseManager,
                        messageDetailDatabaseManager,
                        recentChatDatabaseManager,
                        offlineReceiptDatabaseManager,
                        messageStatusDatabaseManager,
                        application,
                        mediaAvailability),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
