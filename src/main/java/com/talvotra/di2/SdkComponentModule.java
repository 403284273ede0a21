/*
 * Factory methods that each build and return a new data manager, repository or store with its
 * no-argument constructor. Nothing is cached, so every call yields a distinct object, and no state
 * is shared between methods.
 */
package com.talvotra.di2;

import com.talvotra.data.CallLogManager;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;

/**
 * Provides new instances of the SDK's data managers and repositories.
 */
public final class SdkComponentModule {


  /**
   * A new CallLogManager is made per call; if one shared instance is needed, the caller must keep
   * it, since a second call gives another object.
   */
  public CallLogManager provideCallLogManager() {
    return new CallLogManager();
  }


  public GroupUserManager provideGroupUserManager() {
    return new GroupUserManager();
  }


  public MessageRepository provideMessageRepository() {
    return new MessageRepository();
  }


  public MessageDetailDatabaseManager provideMessageDetailDatabaseManager() {
    return new MessageDetailDatabaseManager();
  }


  public MessageStatusManager provideMessageStatusManager() {
    return new MessageStatusManager();
  }


  public OfflineReceiptManager  provideOfflineReceiptManager() {
    return new  OfflineReceiptManager();
  }


  public RecentChatDatabaseManager provideRecentChatDatabaseManager() {
    return new RecentChatDatabaseManager();
  }


  public RosterRepository provideRosterRepository() {
    return new RosterRepository();
  }


  public ContactStore provideContactStore() {
    return new ContactStore();
  }

}
