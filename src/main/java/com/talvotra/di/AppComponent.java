/*
 * Declares what the app's dependency container hands out: nine data-layer managers and two
 * ApiCalls instances. The container is first built through ComponentBuilder with an Application.
 */
package com.talvotra.di;

import android.app.Application;

import com.talvotra.api.ApiCalls;
import com.talvotra.data.CallLogManager;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;

public interface AppComponent {


    /**
     * build() needs setApplication to have been called first; the implementing builder rejects a
     * build without it and rejects a null Application.
     */
    interface ComponentBuilder {

        ComponentBuilder setApplication(Application app);

        AppComponent build();
    }

    MessageDetailDatabaseManager getAccountService();

    GroupUserManager getMessageService();

    RosterRepository getRosterRepository();

    CallLogManager getGroupService();

    ContactStore getProfileService();

    RecentChatDatabaseManager getSettingsService();

    MessageStatusManager getConversationService();

    MessageRepository getBlockService();

    ApiCalls getApiService();

    /**
     * Returns the same ApiCalls type as getApiService, but the implementation builds it from a
     * second base URL, client and Retrofit chain.
     */
    ApiCalls getSocketService();

    OfflineReceiptManager getPreferenceService();
}
