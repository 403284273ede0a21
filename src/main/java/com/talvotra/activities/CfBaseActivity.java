/*
 * Base activity that turns the chat service's local broadcasts into calls on overridable hook
 * methods. Receivers are built in onCreate, registered in onStart and unregistered in onStop, so
 * hooks fire only while the activity is started; broadcasts sent while it is stopped are not
 * queued. Each action string runs down a chain of private handlers, and each handler's switch
 * hands anything it doesn't match to the next handler. handleMiscActions ends the chain and drops
 * any action it doesn't match. Most hooks are empty, so subclasses override only what they need.
 * The class also sets the MessageSender progress flag on resume and pause, and creates a
 * PermissionHandler lazily for runtime permission requests.
 */
package com.talvotra.activities;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.AppLifecycleListener;
import com.talvotra.MessageSender;
import com.talvotra.NetworkStateReceiver;
import com.talvotra.chat.compose.ProfileApi;
import com.talvotra.chat.models.Profile;
import com.talvotra.model.Message;
import com.talvotra.permissions.PermissionHandler;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.ConstantActions;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.UserUtils;
import com.talvotra.utils.Utils;

import java.util.Map;
import java.util.Objects;

/**
 * Base class for all the activity that has to handle the incoming message.
 */
public abstract class CfBaseActivity extends AppCompatActivity implements ProfileApi {

  /**
   * To get the context of application.
   */
  protected Context appContext;
  /**
   * Reference to this activity.
   */
  protected Activity activity;
  /**
   * To listen the upcoming brodcast signals from service.
   */
  private BroadcastReceiver broadcastReceiver;
  /**
   * To get the network state broadcast signal from connectivity manager.
   */
  private NetworkStateReceiver networkStateReceiver;
  /**
   * To handle the runtime permission requests and their callbacks.
   */
  private PermissionHandler permissionHelper;

  /**
   * To dispatch the received signals from service.
   *
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleIntent(final Intent intent) {
    // Each handler has its own try, so an exception thrown by a hook or by extra parsing is logged
    // at the deepest level that reached it and never leaves onReceive. A null action returns early
    // because a switch on a null String throws NullPointerException.
    try {
      String action = intent.getAction();
      if (action == null) {
        return;
      }
      // The chain runs in this order: handleIntent, handleUserActions, handleChatActions,
      // handleConnectionActions, handleGroupParticipantActions, handleParticipantActions,
      // handleGroupAdminActions, handleBroadcastActions, handleMiscActions. An action matched at
      // one level never reaches a later one. A new action needs a case at some level and an
      // addAction in registerReceivers, or the receiver never delivers it.
      switch (action) {
        case "com.contus.login.callback":
          onLoginCallback();
          break;
        case "com.contus.connection.failed.reconnecting":
          onReconnecting();
          break;
        case "com.contus.connection.failed.reconnectionsuccess":
          onReconnectionSucceeded();
          break;
        case "com.contus.contact.sync":
          onContactSync();
          break;
        case "com.contus.sync.callback":
          onSyncComplete();
          break;
        case "com.contus.connection.callback":
          onConnectionCallback();
          break;
        case "com.contus.presence":
          onPresenceReceived(intent);
          break;
        case "com.contus.profile":
          // Calls the base openProfile directly, which starts a new screen. If the "JID" extra is
          // absent, null is passed through as the id.
          openProfile(intent.getStringExtra("JID"));
          break;
        default:
          handleUserActions(action, intent);
          break;
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To receive the user based brodcast actions from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleUserActions(String action, Intent intent) {
    try {
      switch (action) {
        case "com.contus.roster.callback":
          onRosterReceived();
          break;
        case "com.contus.profile.callback":
          // getBooleanExtra returns the given default when the extra is absent, so a missing
          // "profile" flag reads as false, the same as a failure.
          onProfileCallback(intent.getBooleanExtra("profile", false));
          break;
        case "com.contus.getprofile.callback":
          // The parcelable is inferred as Profile from the hook's parameter type. If the extra
          // holds some other Parcelable, the ClassCastException is caught and logged below, and no
          // hook runs.
          onProfileFetched(intent.getParcelableExtra("profile"));
          break;
        case "com.contus.blocking.contact.list.callback":
          onBlockingContactsReceived(intent.getStringExtra("blockedMe"));
          break;
        case "com.contus.updateprofile.callback":
          onUserProfileUpdated(intent.getStringExtra("user_jid"));
          break;
        case "com.contus.user.blocked.or.unblocked":
          onUserBlockedStatusChanged(intent.getStringExtra("user_jid"),
              intent.getBooleanExtra("type", false));
          break;
        default:
          handleChatActions(action, intent);
          break;
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To receive the one-to-one chat based brodcast actions from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleChatActions(String action, Intent intent) {
    try {
      switch (action) {
        case "com.contus.msgcallback":
          // The "message" extra is JSON text that the shared Gson instance parses into a Message.
          // If the extra is absent, fromJson gets null and returns null, so the hook receives
          // null. Malformed JSON throws and is logged by the catch below.
          onMessageReceived(Utils.getGSONInstance()
              .fromJson(intent.getStringExtra("message"), Message.class));
          break;
        case "com.contus.historymsgcallback":
          onHistoryMessage(Utils.getGSONInstance()
              .fromJson(intent.getStringExtra("message"), Message.class));
          break;
        case "com.contus.historymsgfetchcallback":
          // A missing "has_more" extra reads as false, meaning no further history.
          onHistoryFetchResult(intent.getBooleanExtra("has_more", false));
          break;
        case "com.contus.media.load":
          onMediaProgress(intent.getStringExtra("messageId"),
              intent.getIntExtra("progress_percentage", 0));
          break;
        case "com.contus.msgstatus":
          String messageId = intent.getStringExtra("messageId");
          onMessageStatusChanged(messageId);
          break;
        case "com.contus.connection.network_change":
          // The default is true, so a broadcast without the status extra counts as network
          // available, and the base hook then asks the service to reconnect.
          onNetworkStateChanged(intent.getBooleanExtra("com.contus.connection.network_status", true));
          break;
        case "com.misarel.service.action.mediadownloadcallback":
          onMediaDownloadCallback(intent);
          break;
        case "com.contus.quickshare.reponse":
          onQuickShareResponse(intent);
          break;
        case "com.contus.meeting.attend.status":
          onMeetingAttendStatus(intent);
          break;
        case "com.contus.upstream":
          // The defaults 100.0, 0 and 0 make a broadcast with no extras look like a finished
          // upload with nothing left to send.
          onUpstreamProgress(intent.getDoubleExtra("upStream", 100.0),
              intent.getLongExtra("sourceSize", 0L),
              intent.getLongExtra("remainingSize", 0L));
          break;
        default:
          handleConnectionActions(action, intent);
          break;
      }
    } catch (Exception e) {
      String TAG = "handleChatActions";
      String s = TAG + ": " + e;
      LogMessage.e(e);
    }
  }

  /**
   * To all kind of connection based broadcast actions that comes from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleConnectionActions(String action, Intent intent) {
    try {
      switch (action) {
        case "com.contus.compose.result":
          // The extra "group_id" fills the hook's userId parameter, and the "Composing" extra
          // fills its message parameter.
          onComposing(intent.getStringExtra("username"),
              intent.getStringExtra("group_id"),
              intent.getStringExtra("Composing"));
          break;
        case "com.contus.lastactivity":
          // A missing "lastseen" reads as 0, and a missing presence flag as false.
          onLastActivityReceived(intent.getLongExtra("lastseen", 0L),
              intent.getBooleanExtra("presence_changed", false));
          break;
        case "com.contus.connection.failed.called":
          onConnectionFailed(intent.getStringExtra("message"));
          break;
        case "com.contus.connection.not_authorized.called":
          // A not-authorized connection result goes straight to logout, which clears the login
          // flags and deletes the account.
          logout();
          break;
        // This action isn't dotted like the others, but it is matched by plain string equality the
        // same way.
        case "jabber:iq:user_activities":
          onUserActivitiesReceived();
          break;
        default:
          handleGroupParticipantActions(action, intent);
          break;
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To perform the group participants related actions from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleGroupParticipantActions(String action, Intent intent) {
    try {
      switch (action) {
        case "com.contus.remove.participant.callback":
          // Group and broadcast results share one pattern of error flag, message and group_id. The
          // error flag defaults to false, so a broadcast without it is treated as success.
          onParticipantRemoved(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.create.group.callback":
          onGroupCreated(intent.getStringExtra("group_id"));
          break;
        case "com.contus.update.group.callback":
          onGroupUpdated(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.add.participant.callback":
          onParticipantAdded(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        default:
          handleParticipantActions(action, intent);
          break;
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To perform the group participants related actions from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleParticipantActions(String action, Intent intent) {
    try {
      switch (action) {
        case "com.contus.exit.participant.callback":
          onParticipantExited(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.remove.user.removed.callback":
          // Two hooks run in order: the parsed event message first, then the removal notice. Both
          // sit in one try, so if the JSON fails to parse, onUserRemovedFromGroup is skipped.
          onGroupMessageReceived(Utils.getGSONInstance()
              .fromJson(intent.getStringExtra("message"), Message.class));
          onUserRemovedFromGroup(intent.getStringExtra("group_id"));
          break;
        case "com.contus.get.participants.callback":
          onGroupParticipantsFetched(intent.getBooleanExtra("error", false),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.new.users.add.callback":
          // onNewUsersAdded makes the same two calls: the group message first, then the added
          // users.
          onNewUsersAdded(intent);
          break;
        default:
          handleGroupAdminActions(action, intent);
          break;
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To perform the group admin related actions from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleGroupAdminActions(String action, Intent intent) {
    try {
      switch (action) {
        case "com.contus.remove.admin.callback":
          onAdminRemoved(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.get.groups.callback":
          onGroupsFetched();
          break;
        case "com.contus.make.admin.callback":
          onAdminMade(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.group.profile.updated":
          // The profile-update event first delivers its parsed message as a group message, then
          // names the group. A parse failure skips the second hook.
          onGroupMessageReceived(Utils.getGSONInstance()
              .fromJson(intent.getStringExtra("message"), Message.class));
          onGroupProfileUpdated(intent.getStringExtra("group_id"));
          break;
        case "com.contus.group.admin.changed":
          // The same two-step delivery as the profile update: message hook first, then the
          // admin-change hook for the group.
          onGroupMessageReceived(Utils.getGSONInstance()
              .fromJson(intent.getStringExtra("message"), Message.class));
          onGroupAdminChanged(intent.getStringExtra("group_id"));
          break;
        default:
          handleBroadcastActions(action, intent);
          break;
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To do the broadcast related actions from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleBroadcastActions(String action, Intent intent) {
    try {
      switch (action) {
        case "com.contus.update.broadcast.name.callback":
          // Broadcast-list results carry their id in the "group_id" extra, which each hook
          // receives as broadcastId.
          onBroadcastNameUpdated(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.remove.users.callback":
          onBroadcastUsersRemoved(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.delete.broadcast.callback":
          onBroadcastDeleted(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.create.broadcast.callback":
          onBroadcastCreated(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        case "com.contus.add.users.callback":
          onBroadcastUsersAdded(intent.getBooleanExtra("error", false),
              intent.getStringExtra("message"),
              intent.getStringExtra("group_id"));
          break;
        default:
          handleMiscActions(action, intent);
          break;
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To do the miscellaneous actions from service.
   *
   * @param action To know the what action has to be performed.
   * @param intent For getting the broadcast signals from receiver.
   */
  private void handleMiscActions(String action, Intent intent) {
    try {
      // The last stage compares strings with Objects.equals instead of a switch. An action
      // matching none of these branches calls no hook and is dropped.
      if (Objects.equals(action, "com.contus.block.contact.list.callback")) {
        onBlockContactListResult(intent.getBooleanExtra("error", false),
            intent.getBooleanExtra("is_blocked", false));
      } else if (Objects.equals(action, "com.contus.change_web_chat_key.callback")) {
        onWebChatKeyChanged(intent.getBooleanExtra("error", false));
      } else if (Objects.equals(action, "com.contus.clear.messages.callback")
          || Objects.equals(action, "com.contus.clear.all.messages.callback")
          || Objects.equals(action, "com.contus.delete.messages.callback")) {
        onMessagesCleared();
      } else if (Objects.equals(action, "mute_update_callback")) {
        onMuteUpdated(intent.getStringExtra("roster_jid"),
            intent.getBooleanExtra("is_mute", false));
      } else if (Objects.equals(action, ConstantActions.INTENT_ACTION_FORCIBLE_UPDATE)) {
        onForcibleUpdate();
      } else if (Objects.equals(action, "com.contus.received")) {
        onReceived();
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To register the broadcast intent actions to listen the act.
   */
  private void registerReceivers() {
    // These action names are what the local receiver listens for, and an action is acted on only
    // if some handler in the chain matches it too. onCreate must have run first, because
    // registration uses the receivers it builds.
    final IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.contus.login.callback");
    intentFilter.addAction("com.contus.roster.callback");
    intentFilter.addAction("com.contus.connection.callback");
    intentFilter.addAction("com.contus.sync.callback");
    intentFilter.addAction("com.contus.contact.sync");
    intentFilter.addAction("com.contus.getprofile.callback");
    intentFilter.addAction("com.contus.profile.callback");
    intentFilter.addAction("com.contus.msgcallback");
    intentFilter.addAction("com.contus.historymsgcallback");
    intentFilter.addAction("com.contus.historymsgfetchcallback");
    intentFilter.addAction("com.contus.media.load");
    intentFilter.addAction("com.contus.msgstatus");
    intentFilter.addAction("com.misarel.service.action.mediadownloadcallback");
    intentFilter.addAction("com.contus.connection.network_change");
    intentFilter.addAction("com.contus.compose");
    intentFilter.addAction("com.contus.compose.result");
    intentFilter.addAction("com.contus.lastactivity");
    intentFilter.addAction("com.contus.connection.failed.called");
    intentFilter.addAction("com.contus.updateprofile.callback");
    intentFilter.addAction("com.contus.presence");
    intentFilter.addAction("com.contus.connection.not_authorized.called");
    intentFilter.addAction("jabber:iq:user_activities");
    intentFilter.addAction("com.contus.block.contact.list.callback");
    intentFilter.addAction("com.contus.change_web_chat_key.callback");
    intentFilter.addAction("com.contus.clear.messages.callback");
    intentFilter.addAction("com.contus.delete.messages.callback");
    intentFilter.addAction("com.contus.clear.all.messages.callback");
    intentFilter.addAction("mute_update_callback");
    intentFilter.addAction("com.contus.upstream");
    intentFilter.addAction("com.contus.connection.failed.reconnectionsuccess");
    intentFilter.addAction("com.contus.connection.failed.reconnecting");
    intentFilter.addAction("com.contus.create.group.callback");
    intentFilter.addAction("com.contus.update.group.callback");
    intentFilter.addAction("com.contus.add.participant.callback");
    intentFilter.addAction("com.contus.get.participants.callback");
    intentFilter.addAction("com.contus.new.users.add.callback");
    intentFilter.addAction("com.contus.remove.user.removed.callback");
    intentFilter.addAction("com.contus.remove.participant.callback");
    intentFilter.addAction("com.contus.exit.participant.callback");
    intentFilter.addAction("com.contus.make.admin.callback");
    intentFilter.addAction("com.contus.remove.admin.callback");
    intentFilter.addAction("com.contus.group.profile.updated");
    intentFilter.addAction("com.contus.group.admin.changed");
    intentFilter.addAction("com.contus.get.groups.callback");
    intentFilter.addAction("com.contus.user.blocked.or.unblocked");
    intentFilter.addAction("com.contus.create.broadcast.callback");
    intentFilter.addAction("com.contus.add.users.callback");
    intentFilter.addAction("com.contus.remove.users.callback");
    intentFilter.addAction("com.contus.update.broadcast.name.callback");
    intentFilter.addAction("com.contus.delete.broadcast.callback");
    intentFilter.addAction("com.contus.received");
    intentFilter.addAction(ConstantActions.INTENT_ACTION_FORCIBLE_UPDATE);
    intentFilter.addAction("com.contus.profile");
    intentFilter.addAction("com.contus.quickshare.reponse");
    intentFilter.addAction("com.contus.blocking.contact.list.callback");
    intentFilter.addAction("com.contus.meeting.attend.status");

    // LocalBroadcastManager delivers only broadcasts sent through the same manager within this
    // process, and it calls onReceive on the main thread.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(broadcastReceiver, intentFilter);
    // The network receiver goes to the system through the activity context, for
    // connectivity-change broadcasts, and stays apart from the local manager.
    this.registerReceiver(networkStateReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /**
   * To unregister the broadcast intent actions while leaves the activity.
   */
  private void unregisterReceivers() {
    // The network receiver is unregistered only inside the outer non-null branch; both receivers
    // are created together in onCreate. Context.unregisterReceiver throws IllegalArgumentException
    // for a receiver that isn't registered, and the catch below logs it.
    try {
      if (broadcastReceiver != null) {
        if (broadcastReceiver != null) {
          LocalBroadcastManager.getInstance(this)
              .unregisterReceiver(broadcastReceiver);
        }

        if (networkStateReceiver != null) {
          this.unregisterReceiver(networkStateReceiver);
        }
      }
    } catch (Exception e) {
      LogMessage.e(e);
    }
  }

  /**
   * To inform when new users are added to a group.
   *
   * @param intent For getting the broadcast signals from receiver.
   */
  private void onNewUsersAdded(final Intent intent) {
    // The "message" extra is parsed into a Message and delivered as a group message first; then
    // the "group_id" and "user_jid" extras go to onGroupUsersAdded.
    onGroupMessageReceived(Utils.getGSONInstance()
        .fromJson(intent.getStringExtra("message"), Message.class));
    onGroupUsersAdded(intent.getStringExtra("group_id"),
        intent.getStringExtra("user_jid"));
  }

  /**
   * To clear the shared preferences and user credentials.
   */
  public void logout() {
     //It will delete user account when user logout
     SharedPreferenceManager instance = SharedPreferenceManager.instance;
     // Four login-state flags are written before the account is deleted: logged-in false, logout
     // true, profile-logged false, configured-chat false. onResume later sets the logout flag back
     // to false.
     instance.storeBooleanInPreference("is_logged_in", false);
     instance.storeBooleanInPreference("is_logout", true);
     instance.storeBooleanInPreference("is_profile_logged", false);
     instance.storeBooleanInPreference("is_configured_chat", false);
     // Deletion uses the application context stored in onCreate, so logout must not run before
     // onCreate.
     new UserUtils().deleteAccount(appContext);
  }

  /**
   * @param isNetworkAvailable True/false value determines whether network available or not.
   *
   */
  protected void onNetworkStateChanged(boolean isNetworkAvailable) {
    // Only a change to available does anything: it sends a reconnect request to ChatService
    // through ChatOperationRequestHandler, and loss of network is ignored. A subclass that
    // overrides this without calling super loses the reconnect.
    if(isNetworkAvailable) {
    Intent intent = new Intent(appContext, ChatService.class);
    intent.setAction("com.contus.reconnect");
    ChatOperationRequestHandler
        .sendChatServiceRequest(appContext, intent);
    }
  }

  /**
   * Empty hook that receives the "message" extra of a failed connection, which may be null.
   */
  public void onConnectionFailed(String message) {
  }

  /**
   * To call once the process will started.
   *
   * @param savedInstanceState Calls only once while load the data for the first time.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // appContext holds the application context, so it outlives this activity for service requests
    // and account deletion. The receiver forwards every intent to handleIntent; it is only built
    // here and is registered in onStart.
    super.onCreate(savedInstanceState);
    appContext = getApplicationContext();
    AppLifecycleListener.init();
    activity = this;
    broadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        handleIntent(intent);
      }
    };
    networkStateReceiver = new NetworkStateReceiver();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Paired with onResume: the MessageSender progress flag is true only between resume and pause.
    MessageSender.setInProgress(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MessageSender.setInProgress(true);
    // Each resume clears the logout flag that logout sets to true.
    SharedPreferenceManager.instance.storeBooleanInPreference("is_logout", false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration follows the visible lifecycle, so each onStart registers again after the
    // previous onStop unregistered.
    registerReceivers();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Unregistering here keeps receivers from firing hooks on a stopped activity.
    unregisterReceivers();
  }

  protected void onHistoryMessage(Message message) {
    //Dummy Method
  }

  protected void onHistoryFetchResult(boolean isSuccess) {
    //Dummy Method
  }

  protected void onMeetingAttendStatus(Intent intent) {
    //Dummy Method
  }

  public void onMessageReceived(Message message) {
    //Dummy Method
  }

  public void onMessagesCleared() {
    //Dummy Method
  }

  public void onMessageStatusChanged(String messageId) {
  }

  public void onMuteUpdated(String jid, boolean isMuted) {
  }

  /**
   *To get the login callback.
   */
  public void onLoginCallback() {
    String restoringKey = MessageSender.restoringKey;
  }

  public void onConnectionCallback() {
  }

  public void onReconnecting() {
  }

  public void onReconnectionSucceeded() {
  }

  public void onMediaProgress(String messageId, int progress) {
  }

  public void onUserBlockedStatusChanged(String userJid, boolean isBlocked) {
  }

  public void onContactSync() {
  }

  public void onSyncComplete() {
  }

  public void onWebChatKeyChanged(boolean isError) {
  }

  public void onBlockingContactsReceived(String usersWhoblockedMe) {
  }

  public void openProfile(String jid) {
    // After logging through ProfileApi.ProfileLogger, an explicit intent is built for a class
    // named by string inside this application's own package, with the id under "profile_uuid". If
    // that class isn't in the package, startActivity throws ActivityNotFoundException; when the
    // call came from a broadcast, handleIntent catches and logs it.
    ProfileApi.ProfileLogger.logProfile(this, jid);
    Intent intent = new Intent();
    Application application = this.getApplication();
    String packageName = application.getPackageName();
    intent.setComponent(new ComponentName(packageName, "com.melmetra.fittr.profile.activity.ProfileActivity"));
    intent.putExtra("profile_uuid", jid);
    this.startActivity(intent);
  }

  public void onUserProfileUpdated(String jid) {
  }

  public void onProfileFetched(Profile profile) {
  }

  public void onRosterReceived() {
  }

  public void onProfileCallback(boolean isSuccess) {
  }

  public void onLastActivityReceived(long lastSeen, boolean isPresenceChanged) {
  }

  public void onForcibleUpdate() {
  }

  public void onQuickShareResponse(Intent intent) {
  }

  public void onUserActivitiesReceived() {
  }

  public void onBlockContactListResult(boolean isError, boolean isBlocked) {
  }

  public void onComposing(String userName, String userId, String message) {
  }

  public void onReceived() {
  }

  public void onMediaDownloadCallback(Intent data) {
  }

  public void onUpstreamProgress(double upStream, long sourceSize, long remainingSize) {
  }

  public void onPresenceReceived(Intent intent) {
  }

  protected void onGroupsFetched() {
  }

  public void onGroupAdminChanged(String groupId) {
  }

  public final void setPermissionCallback(PermissionHandler.PermissionListener callback) {
    // The handler is created on first use, bound to this activity, and shared with
    // requestPermissionsWithCallback and onRequestPermissionsResult. A new listener replaces the
    // previous one.
    if (permissionHelper == null) {
      permissionHelper = new PermissionHandler(this);
    }
    if (permissionHelper != null)
      permissionHelper.setListener(callback);
  }

  public final void requestPermissionsWithCallback(Map<Integer, ? extends PermissionHandler.PermissionInfo> permissionModelMap, PermissionHandler.PermissionListener callback) {
    if (permissionHelper == null) {
      permissionHelper = new PermissionHandler(this);
    }
    if (permissionHelper !=null) {
      // The raw Map cast lets the wildcard-typed map be passed in. The permission infos and
      // listener are set before start, so the handler has both when the request begins.
      permissionHelper.setPermissionInfos((Map) permissionModelMap);
      permissionHelper.setListener(callback);
      permissionHelper.start();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the request code and grant results are forwarded. If no request went through this
    // class, the helper is null and the result goes only to the superclass.
    if (permissionHelper != null)
      permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
  }

  public void onGroupCreated(String groupJid) {
  }

  public void onAdminMade(boolean isError, String message, String groupId) {
  }

  /**
   * Called with the parsed event message before onUserRemovedFromGroup, onGroupUsersAdded,
   * onGroupProfileUpdated and onGroupAdminChanged, so an override sees the message before the
   * group notice.
   */
  public void onGroupMessageReceived(Message message) {
  }

  public void onAdminRemoved(boolean isError, String message, String groupId) {
  }

  public void onGroupUpdated(boolean isError, String message, String groupId) {
  }

  public void onBroadcastCreated(boolean isError, String message, String broadcastId) {
  }

  public void onBroadcastNameUpdated(boolean isError, String message, String broadcastId) {
  }

  public void onBroadcastDeleted(boolean isError, String message, String broadcastId) {
  }

  public void onBroadcastUsersAdded(boolean isError, String message, String broadcastId) {
  }

  public void onParticipantRemoved(boolean isError, String message, String groupId) {
  }

  public void onParticipantExited(boolean isError, String message, String groupId) {
  }

  public void onGroupUsersAdded(String groupId, String userJid) {
  }

  public void onParticipantAdded(boolean isError, String message, String groupId) {
  }

  public void onBroadcastUsersRemoved(boolean isError, String message, String broadcastId) {
  }

  public void onGroupProfileUpdated(String groupId) {
  }

  public void onUserRemovedFromGroup(String groupId) {
  }

  /**
   * isError defaults to false when the extra is absent, so the fetch reads as successful.
   */
  public void onGroupParticipantsFetched(boolean isError, String groupId) {
  }

}
