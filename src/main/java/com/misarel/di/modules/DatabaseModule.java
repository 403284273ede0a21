/*
 * Builds three data-facing objects from repository and manager bindings found elsewhere in the
 * graph, each through a @Singleton @Provides method. Dagger resolves every parameter before a
 * method runs, and the matching Provide…Factory classes pass those values in.
 */
package com.misarel.di.modules;

import android.app.Application;

import com.misarel.dashboard2.ChatActivityModule;
import com.misarel.dashboard2.ChatParentModule;
import com.misarel.dashboard2.MessageHelper;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.utils.MediaAvailability;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class DatabaseModule {

  @Provides
  @Singleton
  public final ChatParentModule provideRosterRepository(
      RosterRepository rosterDatabaseManager,
      ContactStore vcardDatabaseManager) {
    return new ChatParentModule(rosterDatabaseManager);
  }

  /**
   * Arguments go to the ChatActivityModule constructor in the order group users, contacts, roster;
   * any reordering must match that constructor.
   */
  @Provides
  @Singleton
  public final ChatActivityModule provideGroupUserRepository(
      GroupUserManager groupUserDatabaseManager,
      ContactStore vcardDatabaseManager,
      RosterRepository rosterDatabaseManager) {
    return new ChatActivityModule(groupUserDatabaseManager, vcardDatabaseManager, rosterDatabaseManager);
  }

  /**
   * Returns the dashboard2 MessageHelper, which is a different type from the utils MessageHelper
   * in AppModule, so the two bindings do not collide. It also takes the Application that was bound
   * on the component builder.
   */
  @Provides
  @Singleton
  public final MessageHelper provideMessageRepository(
      MessageRepository databaseManager,
      MessageDetailDatabaseManager messageDetailDatabaseManager,
      RecentChatDatabaseManager recentChatDatabaseManager,
      OfflineReceiptManager offlineReceiptDatabaseManager,
      MessageStatusManager messageStatusDatabaseManager, Application application,
      MediaAvailability mediaAvailability) {

    return new MessageHelper(databaseManager, messageDetailDatabaseManager, recentChatDatabaseManager, offlineReceiptDatabaseManager, messageStatusDatabaseManager, application, mediaAvailability);

  }


}
