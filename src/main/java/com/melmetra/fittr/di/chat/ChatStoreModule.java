/*
 * Turns injected database managers into chat store objects through three stateless methods, each
 * building a new object per call. One wraps group users, contacts and roster into a
 * ChatActivityModule, one bundles seven message dependencies into a dashboard2 MessageHelper, and
 * one builds a ChatParentModule. The shown callers are UserDataStoreFactory, ChatDataStoreFactory
 * and RosterStoreFactory, which resolve the arguments before calling.
 */
package com.melmetra.fittr.di.chat;

import android.app.Application;

import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.utils.MediaAvailability;
import com.misarel.dashboard2.ChatActivityModule;
import com.misarel.dashboard2.ChatParentModule;
import com.misarel.dashboard2.MessageHelper;

public final class ChatStoreModule {

    /**
     * Arguments reach the ChatActivityModule constructor in the order group users, contacts,
     * roster; none is checked for null here.
     */
    public final ChatActivityModule provideUserDataStore(
            GroupUserManager groupUserDatabaseManager,
            ContactStore vcardDatabaseManager,
            RosterRepository rosterDatabaseManager) {
        ChatActivityModule userDataStore = new ChatActivityModule(groupUserDatabaseManager, vcardDatabaseManager,
                rosterDatabaseManager);
        return userDataStore;
    }

    /**
     * All seven arguments pass through in the same order to the MessageHelper constructor with no
     * checks, so a null from any provider reaches that constructor as-is.
     */
    public final MessageHelper provideChatDataStore(
            MessageRepository databaseManager,
            MessageDetailDatabaseManager messageDetailDatabaseManager,
            RecentChatDatabaseManager recentChatDatabaseManager,
            OfflineReceiptManager offlineReceiptDatabaseManager,
            MessageStatusManager messageStatusDatabaseManager,
            Application application,
            MediaAvailability mediaAvailability) {
        MessageHelper messageHelper = new MessageHelper(
                databaseManager,
                messageDetailDatabaseManager,
                recentChatDatabaseManager,
                offlineReceiptDatabaseManager,
                messageStatusDatabaseManager,
                application,
                mediaAvailability);
        return messageHelper;

    }

    /**
     * Returns a new ChatParentModule on each call, so every RosterStoreFactory.get() yields a
     * distinct instance.
     */
    public final ChatParentModule provideRosterStore(
            RosterRepository rosterDatabaseManager,
            ContactStore vcardDatabaseManager) {
        // the roster store is built from the roster manager only
        ChatParentModule rosterStore = new ChatParentModule(rosterDatabaseManager);
        return rosterStore;

    }
}
