/*
 * Builds the app's dependency graph on top of an external SDK component and hands out member
 * injectors for activities, fragments and services. The Builder takes the Application and the SDK
 * component, the constructor stores both, and initialize then assigns every provider field in
 * dependency order. Providers wrapped in DoubleCheck keep one instance for the component's life,
 * while the SDK adapters call the SDK component's getter again on each get().
 * inject(MobileApplication) gives the application a DispatchingAndroidInjector whose map sends
 * each class to a subcomponent builder. That builder's injector writes SDK services, helper
 * objects and one shared ViewModelFactory into the target through static setter classes.
 */
package com.misarel.di.app;

import android.app.Application;

import com.melmetra.fittr.chat.activity.ChatInboxActivity;
import com.melmetra.fittr.chat.activity.ChatInboxSetters;
import com.melmetra.fittr.chat.activity.ForwardMediaAct;
import com.melmetra.fittr.chat.activity.ForwardMediaSetters;
import com.melmetra.fittr.chat.activity.GroupDetailActivity;
import com.melmetra.fittr.chat.activity.GroupDetailSetters;
import com.melmetra.fittr.chat.fragment.CallHistoryFragmentComponent;
import com.melmetra.fittr.chat.fragment.CallHistorySetters;
import com.melmetra.fittr.di.chat.ChatFragmentSubcomponent;
import com.melmetra.fittr.di.chat.ChatInboxActivitySubcomponent;
import com.melmetra.fittr.di.chat.GroupDetailActivitySubcomponent;
import com.misarel.MobileApplication;
import com.misarel.MobileApplicationInjector;
import com.misarel.MyFirebaseMessagingService;
import com.misarel.activities.GroupInfoActivity;
import com.misarel.activities.GroupInfoHelper;
import com.misarel.activities.ImageViewActivity;
import com.misarel.activities.ImageViewHelper;
import com.misarel.call.WebRtcCallService;
import com.misarel.call.WebRtcCallServiceHelper;
import com.misarel.dashboard.DashboardActivity;
import com.misarel.dashboard.DashboardParentInjector;
import com.misarel.dashboard.DashboardViewModel;
import com.misarel.dashboard.DashboardFactory;
import com.misarel.dashboard.MarkReadService;
import com.misarel.dashboard.MarkReadServiceInjector;
import com.misarel.dashboard.calllog.CallHistoryFragment;
import com.misarel.dashboard.calllog.CallHistoryFragmentInjector;
import com.misarel.dashboard.contacts.ContactsFragment;
import com.misarel.dashboard.contacts.RosterAdapterInjector;
import com.misarel.dashboard.recent.ChatFragmentComponent;
import com.misarel.dashboard.recent.RecentAdapterInjector;
import com.misarel.di.modules.AppModule;
import com.misarel.di.modules.CallHistoryFragmentSubcomponent;
import com.misarel.di.modules.ChatActivitySubcomponent;
import com.misarel.di.modules.ChatParentSubcomponent;
import com.misarel.di.modules.ContactsFragmentSubcomponent;
import com.misarel.di.modules.DashboardActivitySubcomponent;
import com.misarel.di.modules.DatabaseModule;
import com.misarel.di.modules.ForwardMediaActivitySubcomponent;
import com.misarel.di.modules.GroupInfoActivitySubcomponent;
import com.misarel.di.modules.ImageViewActivitySubcomponent;
import com.misarel.di.modules.MarkReadServiceSubcomponent;
import com.misarel.di.modules.MyFirebaseMessagingServiceSubcomponent;
import com.misarel.di.modules.MyProfileFragmentSubcomponent;
import com.misarel.di.modules.ChatFragmentComponentSubcomponent;
import com.misarel.di.modules.ChatsFragmentSubcomponent;
import com.misarel.di.modules.ServiceComponentSubcomponent;
import com.misarel.di.modules.SettingsFragmentSubcomponent;
import com.misarel.di.modules.ProvideAppUtilsFactory;
import com.misarel.di.modules.ProvideChatTimeUtilsFactory;
import com.misarel.di.modules.ProvideGroupUserRepositoryFactory;
import com.misarel.di.modules.ProvideInviteContactUtilsFactory;
import com.misarel.di.modules.ProvideMediaAvailabilityFactory;
import com.misarel.di.modules.ProvideMessageRepositoryFactory;
import com.misarel.di.modules.ProvideNewChatHelperFactory;
import com.misarel.di.modules.ProvideRosterRepositoryFactory;
import com.misarel.di.modules.ProvideSdkCoreFactory;
import com.misarel.di.modules.ProvideSdkManagerFactory;
import com.misarel.di.modules.ProvideSdkNotifierFactory;
import com.misarel.di.modules.ProvideSharedPreferenceManagerFactory;
import com.misarel.di.modules.WebRtcCallServiceSubcomponent;
import com.misarel.di.viewmodel.ViewModelFactory;
import com.misarel.di.viewmodel.MapViewModelFactory;
import com.misarel.forwardmedia.ForwardMediaActivity;
import com.misarel.forwardmedia.ForwardMediaInjector;
import com.misarel.newchat.ChatActivity;
import com.misarel.newchat.ChatActivityInjector;
import com.misarel.newchat.ChatHelperViewModelFactory;
import com.misarel.newchat.ChatParent;
import com.misarel.newchat.ChatParentInjector;
import com.misarel.newchat.ChatViewModel;
import com.misarel.newchat.ConversationViewModel;
import com.misarel.newchat.SaveContactHelper;
import com.misarel.newchat.ChatViewModelFactory;
import com.misarel.dashboard2.ChatActivityModule;
import com.misarel.dashboard2.ChatParentModule;
import com.misarel.dashboard2.DashboardRepository;
import com.misarel.dashboard2.RepositoryFactory;
import com.misarel.settings.ChatsFragment;
import com.misarel.settings.ConversationAccessor;
import com.misarel.settings.ForwardBindings;
import com.misarel.settings.MessageAccessor;
import com.misarel.settings.MyProfileFragment;
import com.misarel.settings.PhoneAuthAccessor;
import com.misarel.settings.ServiceComponent;
import com.misarel.settings.SettingsFragment;
import com.misarel.utils.MessageHelper;
import com.talvotra.api.ApiCalls;
import com.talvotra.chat.GalleryPicker;
import com.talvotra.chat.NoMediaWriter;
import com.talvotra.chat.compose.MessageComposer;
import com.talvotra.data.CallLogManager;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.utils.ChatTimeUtils;
import com.talvotra.utils.InviteContactUtils;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.SharedPreferenceManager;

import androidx.lifecycle.ViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Each build() call yields one graph; the provider fields are assigned once in initialize and
 * afterwards only read, by the injectors and by each other's factories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * What each provider yields is set by its type parameter, not by the field name. For example,
   * chatFragmentProvider yields ConversationViewModel and chatParentProvider yields ChatViewModel.
   */
  private Provider<MessageComposer> chatUserProvider;
  /**
   * Unscoped adapter around an SDK getter, so each get() asks the SDK component again instead of
   * reusing an earlier result.
   */
  private Provider<MessageRepository> messageRepositoryProvider;
  private Provider<MessageDetailDatabaseManager> messageDetailDatabaseManagerProvider;
  private Provider<RecentChatDatabaseManager> recentChatDatabaseManagerProvider;
  private Provider<OfflineReceiptManager> offlineReceiptManagerProvider;
  private Provider<MessageStatusManager> messageStatusManagerProvider;
  private Provider<MediaAvailability> mediaAvailabilityProvider;
  /**
   * Scoped; built once from DatabaseModule out of five SDK-backed providers, the Application and
   * media availability, then passed first to both chat view model factories.
   */
  private Provider<com.misarel.dashboard2.MessageHelper> chatRepositoryProvider;
  private Provider<GroupUserManager> groupUserManagerProvider;
  private Provider<RosterRepository> rosterRepositoryProvider;
  /**
   * Scoped; set from ProvideRosterRepositoryFactory with the roster repository and contact store,
   * and passed second to both chat view model factories.
   */
  private Provider<ChatParentModule> groupUserRepositoryProvider;
  private Provider<ContactStore> contactStoreProvider;
  /**
   * Scoped; set from ProvideGroupUserRepositoryFactory with the group user manager, contact store
   * and roster repository, and passed third to both chat view model factories.
   */
  private Provider<ChatActivityModule> contactRepositoryProvider;
  /**
   * Not wrapped in DoubleCheck here; injectors reach it only through the view model map, under the
   * ConversationViewModel key.
   */
  private Provider<ConversationViewModel> chatFragmentProvider;
  private Provider<ChatViewModel> chatParentProvider;
  private Provider<CallLogManager> callLogManagerProvider;
  private Provider<DashboardRepository> dashboardRepositoryProvider;
  private Provider<ApiCalls> sessionHandlerProvider;
  /**
   * Built from the dashboard repository and the API service adapter, and reached through the view
   * model map under the DashboardViewModel key.
   */
  private Provider<DashboardViewModel> dashboardViewModelProvider;
  /**
   * Constant provider of a three-entry map that is built once in initialize and handed to
   * MapViewModelFactory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;
  /**
   * Scoped, so every injector that takes a ViewModelFactory receives this same instance for the
   * life of the component.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  /**
   * Each of these builder providers returns a fresh builder on every get(); the class map routes
   * each injectable class to one of the 21 fields.
   */
  private Provider<ChatActivitySubcomponent.Builder> chatActivityInjectorProvider;
  private Provider<ChatParentSubcomponent.Builder> chatParentInjectorProvider;
  private Provider<DashboardActivitySubcomponent.Builder> dashboardInjectorFactoryProvider;
  private Provider<ImageViewActivitySubcomponent.Builder> imageViewInjectorProvider;
  private Provider<GroupInfoActivitySubcomponent.Builder> groupInfoInjectorProvider;
  private Provider<ForwardMediaActivitySubcomponent.Builder> forwardMediaInjectorProvider;
  private Provider<MarkReadServiceSubcomponent.Builder> markReadInjectorProvider;
  private Provider<MyFirebaseMessagingServiceSubcomponent.Builder> messagingInjectorProvider;
  private Provider<WebRtcCallServiceSubcomponent.Builder> webRtcInjectorProvider;
  private Provider<ChatFragmentComponentSubcomponent.Builder> groupMediaInjectorProvider;
  private Provider<ContactsFragmentSubcomponent.Builder> callLogInjectorProvider;
  private Provider<CallHistoryFragmentSubcomponent.Builder> callHistoryInjectorProvider;
  private Provider<ChatsFragmentSubcomponent.Builder> statusInjectorProvider;
  private Provider<MyProfileFragmentSubcomponent.Builder> recentInjectorProvider;
  private Provider<ServiceComponentSubcomponent.Builder> chatListInjectorProvider;
  private Provider<SettingsFragmentSubcomponent.Builder> contactInjectorFactoryProvider;
  private Provider<ChatInboxActivitySubcomponent.Builder> chatInboxInjectorProvider;
  private Provider<com.melmetra.fittr.di.chat.CallHistoryFragmentSubcomponent.Builder> inboxCallHistoryInjectorProvider;
  private Provider<ChatFragmentSubcomponent.Builder> inboxRecentInjectorProvider;
  private Provider<GroupDetailActivitySubcomponent.Builder> groupDetailInjectorProvider;
  private Provider<com.melmetra.fittr.di.chat.ForwardMediaActivitySubcomponent.Builder> forwardMediaActInjectorProvider;
  /**
   * The seven providers from here down to chatTimeUtilsProvider come from AppModule, are scoped,
   * and are read only by the ChatParent and ChatActivity injectors.
   */
  private Provider<GalleryPicker> chatPresenterProvider;
  private Provider<MessageHelper> appUtilsProvider;
  private Provider<SaveContactHelper> chatAdapterProvider;
  private Provider<NoMediaWriter> chatDataProvider;
  private Provider<InviteContactUtils> inviteContactUtilsProvider;
  private Provider<SharedPreferenceManager> preferenceManagerProvider;
  private Provider<ChatTimeUtils> chatTimeUtilsProvider;
  /**
   * Constant provider of the Application given to the builder; the notifier, chat repository and
   * dashboard repository bindings take it as an argument.
   */
  private Provider<Application> applicationProvider;
  /**
   * The injectors call its getters on every injection; nothing fetched from it is cached in this
   * class except through the scoped bindings built on it.
   */
  private final com.talvotra.di.AppComponent autoSdkComponent;
  /**
   * Written directly into ChatFragmentComponent, ChatActivity and the inbox recent-tab target
   * during their injections.
   */
  private final Application application;

  /**
   * Usage: call application(...) and sdkModule(...), then build(); build() throws if either value
   * was never set.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new injector and a new 21-entry class map on each call; the string-keyed map is
   * passed empty, so lookups rely only on the class map.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Maps each injectable class to the provider of its subcomponent builder. Lookup is by exact
   * runtime class, so a subclass needs its own entry. The 21 is the expected entry count and only
   * sizes the map; keep it equal to the number of put calls. The raw Provider casts are needed
   * because Provider<X.Builder> is not a Provider<AndroidInjector.Factory<?>> under Java generics.
   * Keys and field names do not line up, for example ContactsFragment uses
   * callLogInjectorProvider.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndAndroidInjectorFactoryOf(
      ) {
    // The builder providers are read when this runs, so it must be called after initialize;
    // injectMobileApplication is reachable only once the constructor has returned, which
    // guarantees that.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(21).put(ChatActivity.class, ((Provider) chatActivityInjectorProvider)).put(ChatParent.class, ((Provider) chatParentInjectorProvider)).put(DashboardActivity.class, ((Provider) dashboardInjectorFactoryProvider)).put(ImageViewActivity.class, ((Provider) imageViewInjectorProvider)).put(GroupInfoActivity.class, ((Provider) groupInfoInjectorProvider)).put(ForwardMediaActivity.class, ((Provider) forwardMediaInjectorProvider)).put(MarkReadService.class, ((Provider) markReadInjectorProvider)).put(MyFirebaseMessagingService.class, ((Provider) messagingInjectorProvider)).put(WebRtcCallService.class, ((Provider) webRtcInjectorProvider)).put(ChatFragmentComponent.class, ((Provider) groupMediaInjectorProvider)).put(ContactsFragment.class, ((Provider) callLogInjectorProvider)).put(CallHistoryFragment.class, ((Provider) callHistoryInjectorProvider)).put(ChatsFragment.class, ((Provider) statusInjectorProvider)).put(MyProfileFragment.class, ((Provider) recentInjectorProvider)).put(ServiceComponent.class, ((Provider) chatListInjectorProvider)).put(SettingsFragment.class, ((Provider) contactInjectorFactoryProvider)).put(ChatInboxActivity.class, ((Provider) chatInboxInjectorProvider)).put(com.melmetra.fittr.chat.fragment.CallHistoryFragment.class, ((Provider) inboxCallHistoryInjectorProvider)).put(CallHistoryFragmentComponent.class, ((Provider) inboxRecentInjectorProvider)).put(GroupDetailActivity.class, ((Provider) groupDetailInjectorProvider)).put(ForwardMediaAct.class, ((Provider) forwardMediaActInjectorProvider)).build();
  }

  /**
   * A factory's create call stores the providers it is given at that moment, so each provider must
   * be assigned before any binding that takes it. The injector providers at the top may name
   * fields assigned later, because they read them only when an injection runs.
   */
  private void initialize(final DatabaseModule databaseModuleParam,
      final AppModule appModuleParam, final com.talvotra.di.AppComponent autoSdkComponentParam,
      final Application applicationParam) {
    // Anonymous provider whose get() returns a new, stateless builder each time; the builder
    // providers that follow all behave the same way.
    this.chatActivityInjectorProvider = new Provider<ChatActivitySubcomponent.Builder>() {
      @Override
      public ChatActivitySubcomponent.Builder get() {
        return new ChatActivityFactoryImpl();
      }
    };
    this.chatParentInjectorProvider = new Provider<ChatParentSubcomponent.Builder>() {
      @Override
      public ChatParentSubcomponent.Builder get() {
        return new ChatParentFactoryImpl();
      }
    };
    this.dashboardInjectorFactoryProvider = new Provider<DashboardActivitySubcomponent.Builder>() {
      @Override
      public DashboardActivitySubcomponent.Builder get() {
        return new DashboardFactoryImpl();
      }
    };
    this.imageViewInjectorProvider = new Provider<ImageViewActivitySubcomponent.Builder>() {
      @Override
      public ImageViewActivitySubcomponent.Builder get() {
        return new ImageViewFactoryImpl();
      }
    };
    this.groupInfoInjectorProvider = new Provider<GroupInfoActivitySubcomponent.Builder>() {
      @Override
      public GroupInfoActivitySubcomponent.Builder get() {
        return new GroupInfoFactoryImpl();
      }
    };
    this.forwardMediaInjectorProvider = new Provider<ForwardMediaActivitySubcomponent.Builder>() {
      @Override
      public ForwardMediaActivitySubcomponent.Builder get() {
        return new ForwardMediaFactoryImpl();
      }
    };
    this.markReadInjectorProvider = new Provider<MarkReadServiceSubcomponent.Builder>() {
      @Override
      public MarkReadServiceSubcomponent.Builder get() {
        return new MarkReadFactoryImpl();
      }
    };
    this.messagingInjectorProvider = new Provider<MyFirebaseMessagingServiceSubcomponent.Builder>() {
      @Override
      public MyFirebaseMessagingServiceSubcomponent.Builder get() {
        return new MessagingFactoryImpl();
      }
    };
    this.webRtcInjectorProvider = new Provider<WebRtcCallServiceSubcomponent.Builder>() {
      @Override
      public WebRtcCallServiceSubcomponent.Builder get() {
        return new WebRtcFactoryImpl();
      }
    };
    this.groupMediaInjectorProvider = new Provider<ChatFragmentComponentSubcomponent.Builder>() {
      @Override
      public ChatFragmentComponentSubcomponent.Builder get() {
        return new GroupMediaFactoryImpl();
      }
    };
    this.callLogInjectorProvider = new Provider<ContactsFragmentSubcomponent.Builder>() {
      @Override
      public ContactsFragmentSubcomponent.Builder get() {
        return new CallLogFactoryImpl();
      }
    };
    this.callHistoryInjectorProvider = new Provider<CallHistoryFragmentSubcomponent.Builder>() {
      @Override
      public CallHistoryFragmentSubcomponent.Builder get() {
        return new CallHistoryFactoryImpl();
      }
    };
    this.statusInjectorProvider = new Provider<ChatsFragmentSubcomponent.Builder>() {
      @Override
      public ChatsFragmentSubcomponent.Builder get() {
        return new StatusFactoryImpl();
      }
    };
    this.recentInjectorProvider = new Provider<MyProfileFragmentSubcomponent.Builder>() {
      @Override
      public MyProfileFragmentSubcomponent.Builder get() {
        return new WidgetFactoryImpl();
      }
    };
    this.chatListInjectorProvider = new Provider<ServiceComponentSubcomponent.Builder>() {
      @Override
      public ServiceComponentSubcomponent.Builder get() {
        return new MediaFactoryImpl();
      }
    };
    this.contactInjectorFactoryProvider = new Provider<SettingsFragmentSubcomponent.Builder>() {
      @Override
      public SettingsFragmentSubcomponent.Builder get() {
        return new ComponentFactoryImpl();
      }
    };
    // The app's own chat screens (inbox, its two tabs, group details, forwarding) resolve through
    // the same graph.
    this.chatInboxInjectorProvider = () -> (ChatInboxActivitySubcomponent.Builder) instance -> {
      // A null target throws NullPointerException before any injector is made; the target itself
      // is not kept.
      Preconditions.checkNotNull(instance);
      // The injector is a lambda that reads viewModelFactoryProvider and autoSdkComponent when it
      // runs, not when it is created.
      return (ChatInboxActivitySubcomponent) activity -> {
        // The factory is set before the API service is fetched, so if getApiService returns null
        // the activity is left holding only the factory when the exception is thrown.
        ChatInboxSetters.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        ChatInboxSetters.injectChatManager(activity, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      };
    };
    // Injects the same two values as the inbox activity but in the opposite order: the API service
    // first, then the ViewModelFactory.
    this.inboxCallHistoryInjectorProvider = () -> (com.melmetra.fittr.di.chat.CallHistoryFragmentSubcomponent.Builder) instance -> {
      Preconditions.checkNotNull(instance);
      return (com.melmetra.fittr.di.chat.CallHistoryFragmentSubcomponent) fragment -> {
        CallHistorySetters.injectChatManager(fragment, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
        CallHistorySetters.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
      };
    };
    // The target goes through the RecentAdapterInjector setters: first the Application field, then
    // the shared ViewModelFactory.
    this.inboxRecentInjectorProvider = () -> (ChatFragmentSubcomponent.Builder) instance -> {
      Preconditions.checkNotNull(instance);
      return (ChatFragmentSubcomponent) fragment -> {
        RecentAdapterInjector.injectApplication(fragment, application);
        RecentAdapterInjector.injectPreferences(fragment, viewModelFactoryProvider.get());
      };
    };
    // Only the API service is set here; no ViewModelFactory is injected into the group detail
    // activity.
    this.groupDetailInjectorProvider = () -> (GroupDetailActivitySubcomponent.Builder) instance -> {
      Preconditions.checkNotNull(instance);
      return (GroupDetailActivitySubcomponent) activity -> GroupDetailSetters.injectChatManager(activity,
          Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    };
    // Mirrors the group detail injector for the forwarding activity: the target is null-checked,
    // then given only the API service.
    this.forwardMediaActInjectorProvider = () -> (com.melmetra.fittr.di.chat.ForwardMediaActivitySubcomponent.Builder) instance -> {
      Preconditions.checkNotNull(instance);
      return (com.melmetra.fittr.di.chat.ForwardMediaActivitySubcomponent) activity -> ForwardMediaSetters.injectChatManager(activity,
          Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    };
    // DoubleCheck runs the AppModule method at most once per component, on the first get(), and
    // returns that same object on later calls from any thread.
    this.chatPresenterProvider = DoubleCheck.provider(ProvideSdkManagerFactory.create(appModuleParam));
    this.appUtilsProvider = DoubleCheck.provider(ProvideAppUtilsFactory.create(appModuleParam));
    this.chatAdapterProvider = DoubleCheck.provider(ProvideNewChatHelperFactory.create(appModuleParam));
    this.chatDataProvider = DoubleCheck.provider(ProvideSdkCoreFactory.create(appModuleParam));
    this.inviteContactUtilsProvider = DoubleCheck.provider(ProvideInviteContactUtilsFactory.create(appModuleParam));
    this.preferenceManagerProvider = DoubleCheck.provider(ProvideSharedPreferenceManagerFactory.create(appModuleParam));
    this.chatTimeUtilsProvider = DoubleCheck.provider(ProvideChatTimeUtilsFactory.create(appModuleParam));
    // Must precede the notifier, chat repository and dashboard repository bindings, whose
    // factories receive this provider when they are created.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Placed after applicationProvider because its factory takes that provider as an argument
    // right here.
    this.chatUserProvider = DoubleCheck.provider(ProvideSdkNotifierFactory.create(appModuleParam, applicationProvider));
    // The SDK-backed providers are not scoped here. Each get() calls the com.talvotra.di.AppComponent getter again
    // and throws NullPointerException if it returns null, so any caching is up to com.talvotra.di.AppComponent.
    this.messageRepositoryProvider = new MessageRepositoryProvider(autoSdkComponentParam);
    this.messageDetailDatabaseManagerProvider = new MessageDetailDatabaseManagerProvider(autoSdkComponentParam);
    this.recentChatDatabaseManagerProvider = new RecentChatDatabaseManagerProvider(autoSdkComponentParam);
    // getPreferenceService is also what the MarkReadService injector calls directly.
    this.offlineReceiptManagerProvider = new OfflineReceiptManagerProvider(autoSdkComponentParam);
    this.messageStatusManagerProvider = new MessageStatusManagerProvider(autoSdkComponentParam);
    // Assigned before chatRepositoryProvider, whose factory takes it as its final argument.
    this.mediaAvailabilityProvider = DoubleCheck.provider(ProvideMediaAvailabilityFactory.create(appModuleParam));
    // Scoped, so the DatabaseModule method runs once, on first use, and that result serves both
    // chat view model factories.
    this.chatRepositoryProvider = DoubleCheck.provider(ProvideMessageRepositoryFactory.create(databaseModuleParam, messageRepositoryProvider, messageDetailDatabaseManagerProvider, recentChatDatabaseManagerProvider, offlineReceiptManagerProvider, messageStatusManagerProvider, applicationProvider, mediaAvailabilityProvider));
    // In initialize only the contact repository binding takes this provider.
    this.groupUserManagerProvider = new GroupUserManagerProvider(autoSdkComponentParam);
    // Read by three bindings below: the group user repository, the contact repository and the
    // dashboard repository.
    this.rosterRepositoryProvider = new RosterRepositoryProvider(autoSdkComponentParam);
    // groupUserManagerProvider, rosterRepositoryProvider and contactStoreProvider also feed the
    // contact repository, and the last two the dashboard repository. They must stay above all of
    // these.
    this.contactStoreProvider = new ContactStoreProvider(autoSdkComponentParam);
    // Takes the roster repository and contact store, so both must already be assigned; scoped, so
    // the module builds it once.
    this.groupUserRepositoryProvider = DoubleCheck.provider(ProvideRosterRepositoryFactory.create(databaseModuleParam, rosterRepositoryProvider, contactStoreProvider));
    // Arguments go in the order group user manager, contact store, roster repository; all three
    // adapters are assigned above.
    this.contactRepositoryProvider = DoubleCheck.provider(ProvideGroupUserRepositoryFactory.create(databaseModuleParam, groupUserManagerProvider, contactStoreProvider, rosterRepositoryProvider));
    // Both chat view model providers take the same three scoped providers, in the same order.
    this.chatFragmentProvider = ChatHelperViewModelFactory.create(chatRepositoryProvider, groupUserRepositoryProvider, contactRepositoryProvider);
    this.chatParentProvider = ChatViewModelFactory.create(chatRepositoryProvider, groupUserRepositoryProvider, contactRepositoryProvider);
    // The dashboard repository binding on the next line is its only consumer.
    this.callLogManagerProvider = new CallLogManagerProvider(autoSdkComponentParam);
    // Takes six providers, among them the contact store and message repository; scoped, so its
    // module method runs once per component.
    this.dashboardRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(recentChatDatabaseManagerProvider, rosterRepositoryProvider, callLogManagerProvider, contactStoreProvider, messageRepositoryProvider, applicationProvider));
    // Each get() fetches the API service from the SDK component again; only the DashboardViewModel
    // binding uses this provider.
    this.sessionHandlerProvider = new ApiServiceProvider(autoSdkComponentParam);
    this.dashboardViewModelProvider = DashboardFactory.create(dashboardRepositoryProvider, sessionHandlerProvider);
    // Sized for its three entries; a ViewModel class not listed is simply absent from the map
    // MapViewModelFactory receives. The three providers are stored now, so they must be assigned
    // above, and the raw casts are needed for the same generics reason as in the class map.
    this.mapOfClassOfAndProviderOfViewModelProvider = InstanceFactory.create(MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
        .put(ConversationViewModel.class, ((Provider) chatFragmentProvider))
        .put(ChatViewModel.class, ((Provider) chatParentProvider))
        .put(DashboardViewModel.class, ((Provider) dashboardViewModelProvider))
        .build());
    // The first get() from any injector creates the factory from the map provider; every later
    // get() returns that one instance.
    this.viewModelFactoryProvider = DoubleCheck.provider(MapViewModelFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Gives the application a fresh DispatchingAndroidInjector built over the current class map,
   * then returns the same instance it received.
   */
  private MobileApplication injectMobileApplication(MobileApplication instance) {
    MobileApplicationInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Component interface method; all the work happens in injectMobileApplication.
   */
  @Override
  public void inject(MobileApplication arg0) {
    injectMobileApplication(arg0);
  }

  /**
   * Private, so instances come only from Builder.build, which has already checked both arguments
   * for null.
   */
  private DaggerAppComponent(final DatabaseModule databaseModuleParam,
      final AppModule appModuleParam, final com.talvotra.di.AppComponent autoSdkComponentParam,
      final Application applicationParam) {
    // The lambdas and inner injectors read these two fields at injection time rather than the
    // constructor parameters.
    this.autoSdkComponent = autoSdkComponentParam;
    this.application = applicationParam;
    // Runs last, so every provider field is set by the time build() returns the component.
    initialize(databaseModuleParam, appModuleParam, autoSdkComponentParam, applicationParam);
  }

  /**
   * Injector for SettingsFragment; it passes the SDK API service to ForwardBindings.setApiCalls. The
   * constructor argument is checked by its factory and then dropped, so the injector holds no
   * per-instance state.
   */
  private final class ComponentInjectorImpl implements SettingsFragmentSubcomponent {
    /**
     * Returns the same fragment it received, after one setter call.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // Throws NullPointerException with this message if com.talvotra.di.AppComponent returns null. The service is
      // fetched anew on each injection.
      ForwardBindings.setApiCalls(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    private ComponentInjectorImpl(SettingsFragment arg0) {
    }
  }

  /**
   * Each create call makes a new injector and throws NullPointerException on a null fragment.
   */
  private final class ComponentFactoryImpl implements SettingsFragmentSubcomponent.Builder {
    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ComponentInjectorImpl(arg0);
    }
  }

  /**
   * Injector for ServiceComponent; its only dependency is the API service, handed to
   * PhoneAuthAccessor.setSessionHandler.
   */
  private final class MediaInjectorImpl implements ServiceComponentSubcomponent {
    private ServiceComponent injectServiceComponent(ServiceComponent instance) {
      PhoneAuthAccessor.setSessionHandler(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(ServiceComponent arg0) {
      injectServiceComponent(arg0);
    }

    /**
     * Keeps no reference to the target; the instance to inject arrives again through inject.
     */
    private MediaInjectorImpl(ServiceComponent arg0) {
    }
  }

  /**
   * Builder returned by chatListInjectorProvider; it null-checks the target and then creates a
   * stateless injector.
   */
  private final class MediaFactoryImpl implements ServiceComponentSubcomponent.Builder {
    @Override
    public ServiceComponentSubcomponent create(ServiceComponent arg0) {
      Preconditions.checkNotNull(arg0);
      return new MediaInjectorImpl(arg0);
    }
  }

  /**
   * Injector for MyProfileFragment; its single dependency is the API service, set through
   * MessageAccessor.
   */
  private final class WidgetInjectorImpl implements MyProfileFragmentSubcomponent {
    private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
      // The service is fetched anew on each injection, and a null result throws
      // NullPointerException before the fragment receives anything.
      MessageAccessor.setMessageHandler(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(MyProfileFragment arg0) {
      injectMyProfileFragment(arg0);
    }

    private WidgetInjectorImpl(MyProfileFragment arg0) {
    }
  }

  /**
   * Builder returned by recentInjectorProvider, which the class map stores under the
   * MyProfileFragment key.
   */
  private final class WidgetFactoryImpl implements MyProfileFragmentSubcomponent.Builder {
    @Override
    public MyProfileFragmentSubcomponent create(MyProfileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WidgetInjectorImpl(arg0);
    }
  }

  /**
   * Injector for ChatsFragment; it stores the SDK API service through ConversationAccessor.
   */
  private final class StatusInjectorImpl implements ChatsFragmentSubcomponent {
    /**
     * Returns the same fragment after a single setter call.
     */
    private ChatsFragment injectStates(ChatsFragment instance) {
      ConversationAccessor.setConversationHandler(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(ChatsFragment arg0) {
      injectStates(arg0);
    }

    private StatusInjectorImpl(ChatsFragment arg0) {
    }
  }

  /**
   * Builder returned by statusInjectorProvider under the ChatsFragment key.
   */
  private final class StatusFactoryImpl implements ChatsFragmentSubcomponent.Builder {
    @Override
    public ChatsFragmentSubcomponent create(ChatsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new StatusInjectorImpl(arg0);
    }
  }

  /**
   * Injector for the com.misarel CallHistoryFragment; the com.melmetra fragment with the same
   * simple name has its own lambda injector in initialize.
   */
  private final class CallHistoryInjectorImpl implements CallHistoryFragmentSubcomponent {
    private CallHistoryFragment injectCallHistoryFragment(CallHistoryFragment instance) {
      // The API service is set first; if getApiService returns null, the exception stops injection
      // before the ViewModelFactory is set.
      CallHistoryFragmentInjector.injectSdkComponent(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      CallHistoryFragmentInjector.injectPreferences(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CallHistoryFragment arg0) {
      injectCallHistoryFragment(arg0);
    }

    private CallHistoryInjectorImpl(CallHistoryFragment arg0) {
    }
  }

  /**
   * Builder returned by callHistoryInjectorProvider.
   */
  private final class CallHistoryFactoryImpl implements CallHistoryFragmentSubcomponent.Builder {
    @Override
    public CallHistoryFragmentSubcomponent create(CallHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CallHistoryInjectorImpl(arg0);
    }
  }

  /**
   * Injector for ContactsFragment; it never touches the SDK component and sets only the shared
   * ViewModelFactory.
   */
  private final class CallLogInjectorImpl implements ContactsFragmentSubcomponent {
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      RosterAdapterInjector.injectPreferences(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ContactsFragment arg0) {
      injectContactsFragment(arg0);
    }

    private CallLogInjectorImpl(ContactsFragment arg0) {
    }
  }

  /**
   * Builder returned by callLogInjectorProvider under the ContactsFragment key.
   */
  private final class CallLogFactoryImpl implements ContactsFragmentSubcomponent.Builder {
    @Override
    public ContactsFragmentSubcomponent create(ContactsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CallLogInjectorImpl(arg0);
    }
  }

  /**
   * Injector for ChatFragmentComponent; it sets the Application first, then the shared
   * ViewModelFactory.
   */
  private final class GroupMediaInjectorImpl implements ChatFragmentComponentSubcomponent {
    /**
     * The Application comes from the outer component's field, not from any argument of this
     * injector.
     */
    private ChatFragmentComponent injectRecentAdapter(ChatFragmentComponent instance) {
      RecentAdapterInjector.injectApplication(instance, application);
      RecentAdapterInjector.injectPreferences(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ChatFragmentComponent arg0) {
      injectRecentAdapter(arg0);
    }

    private GroupMediaInjectorImpl(ChatFragmentComponent arg0) {
    }
  }

  /**
   * Builder returned by groupMediaInjectorProvider under the ChatFragmentComponent key.
   */
  private final class GroupMediaFactoryImpl implements ChatFragmentComponentSubcomponent.Builder {
    @Override
    public ChatFragmentComponentSubcomponent create(ChatFragmentComponent arg0) {
      Preconditions.checkNotNull(arg0);
      return new GroupMediaInjectorImpl(arg0);
    }
  }

  /**
   * Injector for WebRtcCallService; WebRtcCallServiceHelper.setListener receives the API service.
   */
  private final class WebRtcInjectorImpl implements WebRtcCallServiceSubcomponent {
    private WebRtcCallService injectWebRtcCallService(WebRtcCallService instance) {
      WebRtcCallServiceHelper.setListener(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(WebRtcCallService arg0) {
      injectWebRtcCallService(arg0);
    }

    private WebRtcInjectorImpl(WebRtcCallService arg0) {
    }
  }

  /**
   * Builder returned by webRtcInjectorProvider.
   */
  private final class WebRtcFactoryImpl implements WebRtcCallServiceSubcomponent.Builder {
    @Override
    public WebRtcCallServiceSubcomponent create(WebRtcCallService arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebRtcInjectorImpl(arg0);
    }
  }

  private final class MessagingInjectorImpl implements MyFirebaseMessagingServiceSubcomponent {
    private MessagingInjectorImpl(MyFirebaseMessagingService arg0) {
    }

    @Override
    public void inject(MyFirebaseMessagingService arg0) {
    }
  }

  /**
   * Builder returned by messagingInjectorProvider; the null check on the service still runs before
   * the injector is made.
   */
  private final class MessagingFactoryImpl implements MyFirebaseMessagingServiceSubcomponent.Builder {
    @Override
    public MyFirebaseMessagingServiceSubcomponent create(MyFirebaseMessagingService arg0) {
      Preconditions.checkNotNull(arg0);
      return new MessagingInjectorImpl(arg0);
    }
  }

  /**
   * Injector for MarkReadService; no other injector in this component reads getPreferenceService.
   */
  private final class MarkReadInjectorImpl implements MarkReadServiceSubcomponent {
    private MarkReadService injectMarkReadService(MarkReadService instance) {
      // This service gets the offline receipt manager rather than the API service. The manager is
      // fetched from com.talvotra.di.AppComponent on each injection, and a null result throws.
      MarkReadServiceInjector.injectSdkHelper(instance, Preconditions.checkNotNull(autoSdkComponent.getPreferenceService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(MarkReadService arg0) {
      injectMarkReadService(arg0);
    }

    private MarkReadInjectorImpl(MarkReadService arg0) {
    }
  }

  /**
   * Builder returned by markReadInjectorProvider.
   */
  private final class MarkReadFactoryImpl implements MarkReadServiceSubcomponent.Builder {
    @Override
    public MarkReadServiceSubcomponent create(MarkReadService arg0) {
      Preconditions.checkNotNull(arg0);
      return new MarkReadInjectorImpl(arg0);
    }
  }

  /**
   * Injector for the com.misarel ForwardMediaActivity; ForwardMediaAct has its own lambda injector
   * in initialize.
   */
  private final class ForwardMediaInjectorImpl implements ForwardMediaActivitySubcomponent {
    private ForwardMediaActivity injectForwardMediaActivity(ForwardMediaActivity instance) {
      ForwardMediaInjector.injectSdkComponent(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(ForwardMediaActivity arg0) {
      injectForwardMediaActivity(arg0);
    }

    private ForwardMediaInjectorImpl(ForwardMediaActivity arg0) {
    }
  }

  /**
   * Builder returned by forwardMediaInjectorProvider.
   */
  private final class ForwardMediaFactoryImpl implements ForwardMediaActivitySubcomponent.Builder {
    @Override
    public ForwardMediaActivitySubcomponent create(ForwardMediaActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ForwardMediaInjectorImpl(arg0);
    }
  }

  /**
   * Injector for GroupInfoActivity; GroupInfoHelper.setGroupInfo receives the API service.
   */
  private final class GroupInfoInjectorImpl implements GroupInfoActivitySubcomponent {
    private GroupInfoActivity injectGroupInfoActivity(GroupInfoActivity instance) {
      GroupInfoHelper.setGroupInfo(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(GroupInfoActivity arg0) {
      injectGroupInfoActivity(arg0);
    }

    private GroupInfoInjectorImpl(GroupInfoActivity arg0) {
    }
  }

  /**
   * Builder returned by groupInfoInjectorProvider.
   */
  private final class GroupInfoFactoryImpl implements GroupInfoActivitySubcomponent.Builder {
    @Override
    public GroupInfoActivitySubcomponent create(GroupInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GroupInfoInjectorImpl(arg0);
    }
  }

  /**
   * Injector for ImageViewActivity; ImageViewHelper.setPhotoSource receives the API service.
   */
  private final class ImageViewInjectorImpl implements ImageViewActivitySubcomponent {
    private ImageViewActivity injectImageViewActivity(ImageViewActivity instance) {
      ImageViewHelper.setPhotoSource(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(ImageViewActivity arg0) {
      injectImageViewActivity(arg0);
    }

    private ImageViewInjectorImpl(ImageViewActivity arg0) {
    }
  }

  /**
   * Builder returned by imageViewInjectorProvider.
   */
  private final class ImageViewFactoryImpl implements ImageViewActivitySubcomponent.Builder {
    @Override
    public ImageViewActivitySubcomponent create(ImageViewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ImageViewInjectorImpl(arg0);
    }
  }

  /**
   * Injector for DashboardActivity; it sets the shared ViewModelFactory and the API service.
   */
  private final class DashboardInjectorImpl implements DashboardActivitySubcomponent {
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      // The factory is set first, so a null API service throws after the factory is already on the
      // activity.
      DashboardParentInjector.injectPreferences(instance, viewModelFactoryProvider.get());
      DashboardParentInjector.injectSdkComponent(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(DashboardActivity arg0) {
      injectDashboardActivity(arg0);
    }

    private DashboardInjectorImpl(DashboardActivity arg0) {
    }
  }

  /**
   * Builder returned by dashboardInjectorFactoryProvider.
   */
  private final class DashboardFactoryImpl implements DashboardActivitySubcomponent.Builder {
    @Override
    public DashboardActivitySubcomponent create(DashboardActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DashboardInjectorImpl(arg0);
    }
  }

  /**
   * Injector for ChatParent with ten setters: the API service, the seven AppModule singletons, the
   * notifier and the shared ViewModelFactory.
   */
  private final class ChatParentInjectorImpl implements ChatParentSubcomponent {
    private ChatParent injectChatParent(ChatParent instance) {
      // The API service comes first, so a null from getApiService throws before any scoped
      // provider is touched; those create their objects lazily on the first get().
      ChatParentInjector.setChatOptions(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      ChatParentInjector.setChatPresenter(instance, chatPresenterProvider.get());
      ChatParentInjector.setChatSettings(instance, appUtilsProvider.get());
      ChatParentInjector.setChatHelper(instance, chatAdapterProvider.get());
      ChatParentInjector.setChatCallback(instance, chatDataProvider.get());
      ChatParentInjector.setInviteContactUtils(instance, inviteContactUtilsProvider.get());
      ChatParentInjector.setSharedPreferenceManager(instance, preferenceManagerProvider.get());
      ChatParentInjector.setChatTimeUtils(instance, chatTimeUtilsProvider.get());
      // chatUserProvider is the MessageComposer binding built from the Application.
      ChatParentInjector.setChatListener(instance, chatUserProvider.get());
      ChatParentInjector.setChatSession(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ChatParent arg0) {
      injectChatParent(arg0);
    }

    private ChatParentInjectorImpl(ChatParent arg0) {
    }
  }

  /**
   * Builder returned by chatParentInjectorProvider.
   */
  private final class ChatParentFactoryImpl implements ChatParentSubcomponent.Builder {
    @Override
    public ChatParentSubcomponent create(ChatParent arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChatParentInjectorImpl(arg0);
    }
  }

  /**
   * Runs the same ten ChatParentInjector setters as ChatParentInjectorImpl, in the same order,
   * then two ChatActivityInjector setters.
   */
  private final class ChatActivityInjectorImpl implements ChatActivitySubcomponent {
    private ChatActivity injectChatActivity(ChatActivity instance) {
      // ChatActivity has its own map entry and injector, so these calls are repeated here rather
      // than delegated to the ChatParent injector.
      ChatParentInjector.setChatOptions(instance, Preconditions.checkNotNull(autoSdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
      ChatParentInjector.setChatPresenter(instance, chatPresenterProvider.get());
      ChatParentInjector.setChatSettings(instance, appUtilsProvider.get());
      ChatParentInjector.setChatHelper(instance, chatAdapterProvider.get());
      ChatParentInjector.setChatCallback(instance, chatDataProvider.get());
      ChatParentInjector.setInviteContactUtils(instance, inviteContactUtilsProvider.get());
      ChatParentInjector.setSharedPreferenceManager(instance, preferenceManagerProvider.get());
      ChatParentInjector.setChatTimeUtils(instance, chatTimeUtilsProvider.get());
      ChatParentInjector.setChatListener(instance, chatUserProvider.get());
      ChatParentInjector.setChatSession(instance, viewModelFactoryProvider.get());
      ChatActivityInjector.injectApplication(instance, application);
      // viewModelFactoryProvider is scoped, so this is the same factory already passed to
      // setChatSession above.
      ChatActivityInjector.injectSession(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ChatActivity arg0) {
      injectChatActivity(arg0);
    }

    private ChatActivityInjectorImpl(ChatActivity arg0) {
    }
  }

  /**
   * Builder returned by chatActivityInjectorProvider under the ChatActivity key.
   */
  private final class ChatActivityFactoryImpl implements ChatActivitySubcomponent.Builder {
    @Override
    public ChatActivitySubcomponent create(ChatActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChatActivityInjectorImpl(arg0);
    }
  }

  /**
   * Turns an com.talvotra.di.AppComponent getter into a Provider so that factories can take it as a dependency. It
   * holds only the com.talvotra.di.AppComponent and calls the getter on every get(); a null result throws
   * NullPointerException. The provider classes below follow the same pattern, each for its own
   * getter.
   */
  private static class ApiServiceProvider implements Provider<ApiCalls> {
    /**
     * The adapter's only state: the SDK component passed in by initialize.
     */
    private final com.talvotra.di.AppComponent sdkComponent;

    ApiServiceProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public ApiCalls get() {
      // Only the DashboardViewModel binding uses this adapter; the injectors call getApiService on
      // autoSdkComponent directly.
      return Preconditions.checkNotNull(sdkComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Call log manager from com.talvotra.di.AppComponent; the dashboard repository is its only user here.
   */
  private static class CallLogManagerProvider implements Provider<CallLogManager> {
    private final com.talvotra.di.AppComponent sdkComponent;

    CallLogManagerProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public CallLogManager get() {
      // Returns getGroupService() from the SDK component, typed as CallLogManager, after the null
      // check.
      return Preconditions.checkNotNull(sdkComponent.getGroupService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Contact store from com.talvotra.di.AppComponent; it feeds only the contact repository.
   */
  private static class ContactStoreProvider implements Provider<ContactStore> {
    private final com.talvotra.di.AppComponent sdkComponent;

    ContactStoreProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public ContactStore get() {
      // Returns getProfileService() as ContactStore; initialize passes this adapter to the group
      // user, contact and dashboard repository bindings.
      return Preconditions.checkNotNull(sdkComponent.getProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Roster repository from com.talvotra.di.AppComponent; the group user, contact and dashboard repositories all
   * use it.
   */
  private static class RosterRepositoryProvider implements Provider<RosterRepository> {
    private final com.talvotra.di.AppComponent sdkComponent;

    RosterRepositoryProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public RosterRepository get() {
      // Returns getRosterRepository() unchanged once it passes the null check.
      return Preconditions.checkNotNull(sdkComponent.getRosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Group user manager from com.talvotra.di.AppComponent; the group user, contact and dashboard repositories all
   * use it.
   */
  private static class GroupUserManagerProvider implements Provider<GroupUserManager> {
    private final com.talvotra.di.AppComponent sdkComponent;

    GroupUserManagerProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public GroupUserManager get() {
      // Returns getMessageService() as GroupUserManager; only the contact repository binding takes
      // it.
      return Preconditions.checkNotNull(sdkComponent.getMessageService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unscoped adapter that feeds only the chat repository binding.
   */
  private static class MessageStatusManagerProvider implements Provider<MessageStatusManager> {
    private final com.talvotra.di.AppComponent sdkComponent;

    MessageStatusManagerProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public MessageStatusManager get() {
      // Returns getConversationService() as MessageStatusManager, throwing NullPointerException on
      // null.
      return Preconditions.checkNotNull(sdkComponent.getConversationService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unscoped adapter that feeds only the chat repository binding.
   */
  private static class OfflineReceiptManagerProvider implements Provider<OfflineReceiptManager> {
    private final com.talvotra.di.AppComponent sdkComponent;

    OfflineReceiptManagerProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public OfflineReceiptManager get() {
      // Calls the same getter that the MarkReadService injector uses directly.
      return Preconditions.checkNotNull(sdkComponent.getPreferenceService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the chat repository and the dashboard repository bindings.
   */
  private static class RecentChatDatabaseManagerProvider implements Provider<RecentChatDatabaseManager> {
    private final com.talvotra.di.AppComponent sdkComponent;

    RecentChatDatabaseManagerProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public RecentChatDatabaseManager get() {
      // Returns getSettingsService() as RecentChatDatabaseManager, throwing NullPointerException
      // on null.
      return Preconditions.checkNotNull(sdkComponent.getSettingsService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unscoped adapter that feeds only the chat repository binding.
   */
  private static class MessageDetailDatabaseManagerProvider implements Provider<MessageDetailDatabaseManager> {
    private final com.talvotra.di.AppComponent sdkComponent;

    MessageDetailDatabaseManagerProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public MessageDetailDatabaseManager get() {
      // Returns getAccountService() as MessageDetailDatabaseManager, throwing NullPointerException
      // on null.
      return Preconditions.checkNotNull(sdkComponent.getAccountService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the chat repository and the dashboard repository bindings.
   */
  private static class MessageRepositoryProvider implements Provider<MessageRepository> {
    private final com.talvotra.di.AppComponent sdkComponent;

    MessageRepositoryProvider(com.talvotra.di.AppComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public MessageRepository get() {
      // Returns getBlockService() as MessageRepository, throwing NullPointerException on null.
      return Preconditions.checkNotNull(sdkComponent.getBlockService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs; the modules cannot be supplied here, and build() creates
   * fresh DatabaseModule and AppModule instances.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called; build() rejects it if it is still unset.
     */
    private Application applicationParam;

    private com.talvotra.di.AppComponent sdkComponentParam;

    @Override
    public AppComponent.Builder application(Application param0) {
      setApplication(param0);
      return this;
    }

    @Override
    public AppComponent.Builder sdkModule(com.talvotra.di.AppComponent param0) {
      setSdkComponent(param0);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class; Application
      // is checked first, so with neither value set the message names Application.
      Preconditions.checkBuilderRequirement(applicationParam, Application.class);
      Preconditions.checkBuilderRequirement(sdkComponentParam, com.talvotra.di.AppComponent.class);
      // Each call returns an independent component: two build() calls give two graphs with
      // separate scoped instances.
      return new DaggerAppComponent(new DatabaseModule(), new AppModule(), sdkComponentParam, applicationParam);
    }

    /**
     * A null argument throws NullPointerException here rather than later in build().
     */
    public Builder setApplication(Application application) {
      Preconditions.checkNotNull(application);
      this.applicationParam = application;
      return this;
    }

    /**
     * Same null check as setApplication; calling it again replaces the earlier value.
     */
    public Builder setSdkComponent(com.talvotra.di.AppComponent sdkComponent) {
      Preconditions.checkNotNull(sdkComponent);
      this.sdkComponentParam = sdkComponent;
      return this;
    }
  }
}
