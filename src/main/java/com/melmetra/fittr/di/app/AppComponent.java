/*
 * Builds the chat feature's object graph with Dagger from two inputs given to the builder: the
 * Application and an SDK-level component. initialize sets up every provider once. App-side
 * helpers, repositories and the ViewModelFactory are cached as single instances per component,
 * while values owned by the SDK component are fetched from it on every request.
 * inject(MobileApplication) gives the application a DispatchingAndroidInjector keyed by 21
 * activity, fragment and service classes. When one of those objects is injected, its factory
 * creates a small subcomponent whose inject method copies provider values into it. Every injection
 * that reads a ChatManager or MessageStatusManager from the SDK component throws
 * NullPointerException if that component returns null.
 */
package com.melmetra.fittr.di.app;

import android.app.Application;

import androidx.lifecycle.ViewModel;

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
import com.misarel.dashboard.DashboardViewModel_Factory;
import com.misarel.dashboard.MarkReadService;
import com.misarel.dashboard.MarkReadServiceInjector;
import com.misarel.dashboard.contacts.ContactsFragment;
import com.misarel.dashboard.contacts.ContactsFragmentInjector;
import com.misarel.dashboard.recent.RecentChatFragment;
import com.misarel.dashboard.recent.RecentChatFragmentInjector;
import com.misarel.di.modules.MarkReadServiceSubcomponent;
import com.misarel.di.modules.MyFirebaseMessagingServiceSubcomponent;
import com.misarel.di.modules.WebRtcCallServiceSubcomponent;
import com.misarel.di.viewmodel.ViewModelFactory;
import com.misarel.di.viewmodel.ViewModelFactory_Factory;
import com.misarel.newchat.ChatActivity;
import com.misarel.newchat.ChatActivityInjector;
import com.misarel.newchat.ChatHelperViewModel;
import com.misarel.newchat.ChatHelperViewModel_Factory;
import com.misarel.newchat.ChatMessageHelper;
import com.misarel.newchat.ChatParent;
import com.misarel.newchat.ChatParentInjector;
import com.misarel.newchat.ChatViewModel;
import com.misarel.newchat.ChatViewModel_Factory;
import com.misarel.repository.ChatRepository;
import com.misarel.repository.ContactRepository;
import com.misarel.dashboard2.DashboardRepository;
import com.misarel.dashboard2.DashboardRepository_Factory;
import com.misarel.repository.GroupRepository;
import com.misarel.settings.ChatsFragment;
import com.misarel.settings.ChatsFragmentInjector;
import com.misarel.settings.MyProfileFragment;
import com.misarel.settings.MyProfileFragmentInjector;
import com.misarel.settings.NotificationsFragment;
import com.misarel.settings.NotificationsFragmentInjector;
import com.misarel.settings.SettingsFragment;
import com.misarel.settings.SettingsFragmentInjector;
import com.misarel.utils.ChatMessageUtils;
import com.talvotra.core.ChatManager;
import com.talvotra.data.CallLogManager;
import com.talvotra.data.ContactStore;
import com.talvotra.data.GroupUserManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.data.OfflineReceiptManager;
import com.talvotra.data.RecentChatDatabaseManager;
import com.talvotra.data.RosterRepository;
import com.talvotra.helpers.ContactHelper;
import com.talvotra.helpers.MediaHelper;
import com.talvotra.chat.GalleryPicker;
import com.talvotra.utils.ChatTimeUtils;
import com.talvotra.utils.InviteContactUtils;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.SharedPreferenceManager;
import com.melmetra.fittr.activity.StartActivity;
import com.melmetra.fittr.activity.StartActivityHelper;
import com.melmetra.fittr.chat.activity.ChatInboxActivity;
import com.melmetra.fittr.chat.activity.ChatInboxSetters;
import com.melmetra.fittr.chat.activity.ForwardMediaAct;
import com.melmetra.fittr.chat.activity.ForwardMediaSetters;
import com.melmetra.fittr.chat.activity.GroupDetailActivity;
import com.melmetra.fittr.chat.activity.GroupDetailSetters;
import com.melmetra.fittr.chat.activity.ImageViewerActivity;
import com.melmetra.fittr.chat.activity.ImageViewerSetters;
import com.melmetra.fittr.chat.fragment.CallHistoryFragment;
import com.melmetra.fittr.chat.fragment.CallHistorySetters;
import com.melmetra.fittr.chat.fragment.ChatFragment;
import com.melmetra.fittr.chat.fragment.ChatFragmentSetters;
import com.melmetra.fittr.di.chat.AppModule;
import com.melmetra.fittr.di.chat.AppModule_ProvideChatMessageHelperFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideChatMessageUtilsFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideChatTimeUtilsFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideContactHelperFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideGalleryPickerFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideInviteContactUtilsFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideMediaAvailabilityFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideMediaHelperFactory;
import com.melmetra.fittr.di.chat.AppModule_ProvideSharedPreferenceManagerFactory;
import com.melmetra.fittr.di.chat.CallHistoryFragmentSubcomponent;
import com.melmetra.fittr.di.chat.ChatActivitySubcomponent;
import com.melmetra.fittr.di.chat.ChatFragmentSubcomponent;
import com.melmetra.fittr.di.chat.ChatInboxActivitySubcomponent;
import com.melmetra.fittr.di.chat.ChatParentSubcomponent;
import com.melmetra.fittr.di.chat.ChatStoreModule;
import com.melmetra.fittr.di.chat.ChatStoreModule_ProvideChatRepositoryFactory;
import com.melmetra.fittr.di.chat.ChatStoreModule_ProvideContactRepositoryFactory;
import com.melmetra.fittr.di.chat.ChatStoreModule_ProvideGroupRepositoryFactory;
import com.melmetra.fittr.di.chat.ChatsFragmentSubcomponent;
import com.melmetra.fittr.di.chat.ContactsFragmentSubcomponent;
import com.melmetra.fittr.di.chat.DashboardActivitySubcomponent;
import com.melmetra.fittr.di.chat.ForwardMediaActivitySubcomponent;
import com.melmetra.fittr.di.chat.GroupDetailActivitySubcomponent;
import com.melmetra.fittr.di.chat.GroupInfoActivitySubcomponent;
import com.melmetra.fittr.di.chat.ImageViewActivitySubcomponent;
import com.melmetra.fittr.di.chat.ImageViewerActivitySubcomponent;
import com.melmetra.fittr.di.chat.MyProfileFragmentSubcomponent;
import com.melmetra.fittr.di.chat.NotificationsFragmentSubcomponent;
import com.melmetra.fittr.di.chat.RecentChatFragmentSubcomponent;
import com.melmetra.fittr.di.chat.SettingsFragmentSubcomponent;
import com.melmetra.fittr.di.chat.StartActivitySubcomponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Callers get an instance only through builder(), because the constructor is private. Every field
 * ending in Provider is assigned in initialize and nowhere else. The nested subcomponent classes
 * depend on this, because they read those fields later, at injection time, not when their
 * factories are created.
 */
public final class AppComponent implements AppComponent2 {
  /**
   * Wrapped in DoubleCheck, so the first get() runs the AppModule factory and every later call
   * returns that same ContactHelper. Only the ChatParent and ChatActivity injections read it.
   */
  private Provider<ContactHelper> contactHelperProvider;

  /**
   * Cached the same way as contactHelperProvider and read by the same two injections, so both
   * kinds of screen share one InviteContactUtils for the life of this component.
   */
  private Provider<InviteContactUtils> inviteContactUtilsProvider;

  /**
   * One SharedPreferenceManager per component. DoubleCheck keeps the object made on the first
   * get(), and ChatParent and ChatActivity injection both receive it.
   */
  private Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  /**
   * A cached ChatTimeUtils from AppModule, handed to the ChatParent and ChatActivity paths only.
   */
  private Provider<ChatTimeUtils> chatTimeUtilsProvider;

  /**
   * Backed by InstanceFactory, so get() returns exactly the Application given to the builder. It
   * feeds the GalleryPicker, ChatRepository and DashboardRepository factories, so it must be
   * assigned before any of them in initialize.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached. Its AppModule factory is the only one here that also takes the Application, so the
   * GalleryPicker is built with that context on first use.
   */
  private Provider<GalleryPicker> galleryPickerProvider;

  /**
   * Not wrapped in DoubleCheck: each get() asks the SDK component again through
   * MessageRepositoryProvider, so whether callers share one MessageRepository is up to that
   * component. It is an input of both ChatRepository and DashboardRepository.
   */
  private Provider<MessageRepository> messageRepositoryProvider;

  /**
   * Fetched from the SDK component on every get(). It is an input of ChatRepository only.
   */
  private Provider<MessageDetailDatabaseManager> messageDetailDatabaseManagerProvider;

  /**
   * Shared input of ChatRepository and DashboardRepository. Like the other SDK-backed fields it is
   * not cached at this level.
   */
  private Provider<RecentChatDatabaseManager> recentChatDatabaseManagerProvider;

  /**
   * Passed to ChatRepository only. MarkReadService injection does not use this provider; it calls
   * sdkModule.messageStatusManager() directly.
   */
  private Provider<MessageStatusManager> messageStatusManagerProvider;

  /**
   * Used only as the fifth argument of the ChatRepository factory.
   */
  private Provider<OfflineReceiptManager> offlineReceiptManagerProvider;

  /**
   * A cached AppModule value, passed to ChatRepository as its last dependency.
   */
  private Provider<MediaAvailability> mediaAvailabilityProvider;

  /**
   * One ChatRepository per component, built on the first get() from seven inputs. ChatViewModel
   * and ChatHelperViewModel both receive this same instance, so separate ViewModel objects work on
   * one repository.
   */
  private Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Used by three repositories: ContactRepository, GroupRepository and DashboardRepository. Each
   * get() goes back to the SDK component and null-checks the result.
   */
  private Provider<RosterRepository> rosterRepositoryProvider;

  /**
   * Also used by the same three repositories, with the same per-call lookup and null check as
   * rosterRepositoryProvider.
   */
  private Provider<GroupUserManager> groupUserManagerProvider;

  /**
   * Cached, and built from the roster and group-user providers in that order.
   */
  private Provider<ContactRepository> contactRepositoryProvider;

  /**
   * Consumed only by the GroupRepository factory, as its first argument.
   */
  private Provider<ContactStore> contactStoreProvider;

  /**
   * Cached. Its factory takes the contact store, the group user manager and then the roster
   * repository, which is a different order from ContactRepository's roster-first arguments.
   */
  private Provider<GroupRepository> groupRepositoryProvider;

  /**
   * Not cached: each get() constructs a new ChatViewModel. The three repositories it receives are
   * the cached ones, so every ChatViewModel shares the same data sources.
   */
  private Provider<ChatViewModel> chatViewModelProvider;

  /**
   * Built from the same three cached repositories, in the same order, as ChatViewModel. It is also
   * uncached.
   */
  private Provider<ChatHelperViewModel> chatHelperViewModelProvider;

  /**
   * Consumed only by DashboardRepository. It is fetched from the SDK component each time the
   * repository factory needs it.
   */
  private Provider<CallLogManager> callLogManagerProvider;

  /**
   * Cached. It is built on first use from six inputs, five of them SDK-backed, plus the
   * Application.
   */
  private Provider<DashboardRepository> dashboardRepositoryProvider;

  /**
   * Used only by DashboardViewModel. Subcomponents that need a ChatManager call
   * sdkModule.chatManager() themselves instead of going through this provider.
   */
  private Provider<ChatManager> chatManagerProvider;

  /**
   * Produces a new DashboardViewModel per get(), each holding the single cached
   * DashboardRepository.
   */
  private Provider<DashboardViewModel> dashboardViewModelProvider;

  /**
   * Maps each of the three ViewModel classes to its provider. A lookup for any other ViewModel
   * class finds no entry in this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  /**
   * Cached, so every activity and fragment that is given a ViewModelFactory receives the same
   * object, which wraps the same three-entry map.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The 21 subcomponent-factory fields from here on hold anonymous providers that create a new,
   * field-less factory object on each get(). None of them is cached. Each factory reaches this
   * component's state through the implicit outer reference.
   */
  private Provider<ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

  private Provider<ChatParentSubcomponent.Factory> chatParentSubcomponentFactoryProvider;

  private Provider<DashboardActivitySubcomponent.Factory> dashboardActivitySubcomponentFactoryProvider;

  private Provider<ChatInboxActivitySubcomponent.Factory> chatInboxActivitySubcomponentFactoryProvider;

  private Provider<GroupDetailActivitySubcomponent.Factory> groupDetailActivitySubcomponentFactoryProvider;

  private Provider<ImageViewerActivitySubcomponent.Factory> imageViewerActivitySubcomponentFactoryProvider;

  private Provider<ImageViewActivitySubcomponent.Factory> imageViewActivitySubcomponentFactoryProvider;

  private Provider<GroupInfoActivitySubcomponent.Factory> groupInfoActivitySubcomponentFactoryProvider;

  private Provider<StartActivitySubcomponent.Factory> startActivitySubcomponentFactoryProvider;

  private Provider<ForwardMediaActivitySubcomponent.Factory> forwardMediaActivitySubcomponentFactoryProvider;

  private Provider<MarkReadServiceSubcomponent.Factory> markReadServiceSubcomponentFactoryProvider;

  private Provider<MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactoryProvider;

  private Provider<WebRtcCallServiceSubcomponent.Factory> webRtcCallServiceSubcomponentFactoryProvider;

  private Provider<RecentChatFragmentSubcomponent.Factory> recentChatFragmentSubcomponentFactoryProvider;

  private Provider<ContactsFragmentSubcomponent.Factory> contactsFragmentSubcomponentFactoryProvider;

  private Provider<CallHistoryFragmentSubcomponent.Factory> callHistoryFragmentSubcomponentFactoryProvider;

  private Provider<ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

  private Provider<SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<ChatsFragmentSubcomponent.Factory> chatsFragmentSubcomponentFactoryProvider;

  private Provider<MyProfileFragmentSubcomponent.Factory> myProfileFragmentSubcomponentFactoryProvider;

  private Provider<NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;

  /**
   * The next three are cached AppModule values. Only the ChatParent and ChatActivity injections
   * use them.
   */
  private Provider<MediaHelper> mediaHelperProvider;

  private Provider<ChatMessageUtils> chatMessageUtilsProvider;

  private Provider<ChatMessageHelper> chatMessageHelperProvider;

  /**
   * The SDK-level component given to Builder.setSdkModule. Subcomponents call it directly at each
   * injection, so it has to stay usable for as long as objects are being injected.
   */
  private final com.talvotra.di.component.AppComponent sdkModule;

  /**
   * The same Application that applicationProvider returns. It is set directly on ChatFragment,
   * RecentChatFragment and ChatActivity.
   */
  private final Application application;

  /**
   * The two fields are stored before initialize runs. The nested subcomponent classes read these
   * fields, not the constructor parameters, when inject is called later.
   */
  private AppComponent(ChatStoreModule chatStoreModule, AppModule appModule,
      com.talvotra.di.component.AppComponent sdkModule, Application application) {
    this.sdkModule = sdkModule;
    this.application = application;

    initialize(chatStoreModule, appModule, sdkModule, application);

  }

  /**
   * Starting point for creating the component. Both setApplication and setSdkModule must be called
   * before build(), or build() throws.
   */
  public static AppComponent2.Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new DispatchingAndroidInjector from injectorMap() and an empty string-keyed
   * map, so lookups can match only the class keys. Because the map holds factory providers, no
   * subcomponent factory is created until an object of one of those classes is injected.
   */
  private DispatchingAndroidInjector<Object> injector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
  }

  /**
   * Registers one factory provider for each injectable class. The raw Provider casts let the
   * specifically typed fields fit the wildcard value type. Every field read here is already set,
   * because this runs only through inject(MobileApplication), after the constructor has finished
   * initialize.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
    // The capacity of 21 equals the number of put calls below. Adding a class means adding both a
    // put here and a matching field assignment in initialize.
    MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> builder = MapBuilder.newMapBuilder(21);
    builder.put(ChatActivity.class, (Provider) chatActivitySubcomponentFactoryProvider);
    builder.put(ChatParent.class, (Provider) chatParentSubcomponentFactoryProvider);
    builder.put(DashboardActivity.class, (Provider) dashboardActivitySubcomponentFactoryProvider);
    builder.put(ChatInboxActivity.class, (Provider) chatInboxActivitySubcomponentFactoryProvider);
    builder.put(GroupDetailActivity.class, (Provider) groupDetailActivitySubcomponentFactoryProvider);
    builder.put(ImageViewerActivity.class, (Provider) imageViewerActivitySubcomponentFactoryProvider);
    builder.put(ImageViewActivity.class, (Provider) imageViewActivitySubcomponentFactoryProvider);
    builder.put(GroupInfoActivity.class, (Provider) groupInfoActivitySubcomponentFactoryProvider);
    builder.put(StartActivity.class, (Provider) startActivitySubcomponentFactoryProvider);
    builder.put(ForwardMediaAct.class, (Provider) forwardMediaActivitySubcomponentFactoryProvider);
    builder.put(MarkReadService.class, (Provider) markReadServiceSubcomponentFactoryProvider);
    builder.put(MyFirebaseMessagingService.class, (Provider) myFirebaseMessagingServiceSubcomponentFactoryProvider);
    builder.put(WebRtcCallService.class, (Provider) webRtcCallServiceSubcomponentFactoryProvider);
    builder.put(RecentChatFragment.class, (Provider) recentChatFragmentSubcomponentFactoryProvider);
    builder.put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentFactoryProvider);
    builder.put(CallHistoryFragment.class, (Provider) callHistoryFragmentSubcomponentFactoryProvider);
    builder.put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider);
    builder.put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider);
    builder.put(ChatsFragment.class, (Provider) chatsFragmentSubcomponentFactoryProvider);
    builder.put(MyProfileFragment.class, (Provider) myProfileFragmentSubcomponentFactoryProvider);
    builder.put(NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentFactoryProvider);
    return builder.build();
  }

  /**
   * Assigns the provider fields so that each one is set before it is passed to a factory. Java
   * passes the field's current value, so moving applicationProvider below galleryPickerProvider,
   * for example, would hand null to the GalleryPicker factory. The subcomponent-factory providers
   * come first but do not depend on that order, because their nested classes read fields only when
   * inject runs.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(ChatStoreModule chatStoreModule, AppModule appModule,
      com.talvotra.di.component.AppComponent sdkModule, Application application) {
    // The same pattern repeats for all 21 classes: get() returns a new factory object each time,
    // with nothing captured at this point.
    this.chatActivitySubcomponentFactoryProvider = new Provider<ChatActivitySubcomponent.Factory>() {
      @Override
      public ChatActivitySubcomponent.Factory get() {
        return new ChatActivitySubcomponentFactory();
      }
    };
    this.chatParentSubcomponentFactoryProvider = new Provider<ChatParentSubcomponent.Factory>() {
      @Override
      public ChatParentSubcomponent.Factory get() {
        return new ChatParentSubcomponentFactory();
      }
    };
    this.dashboardActivitySubcomponentFactoryProvider = new Provider<DashboardActivitySubcomponent.Factory>() {
      @Override
      public DashboardActivitySubcomponent.Factory get() {
        return new DashboardActivitySubcomponentFactory();
      }
    };
    this.chatInboxActivitySubcomponentFactoryProvider = new Provider<ChatInboxActivitySubcomponent.Factory>() {
      @Override
      public ChatInboxActivitySubcomponent.Factory get() {
        return new ChatInboxActivitySubcomponentFactory();
      }
    };
    this.groupDetailActivitySubcomponentFactoryProvider = new Provider<GroupDetailActivitySubcomponent.Factory>() {
      @Override
      public GroupDetailActivitySubcomponent.Factory get() {
        return new GroupDetailActivitySubcomponentFactory();
      }
    };
    this.imageViewerActivitySubcomponentFactoryProvider = new Provider<ImageViewerActivitySubcomponent.Factory>() {
      @Override
      public ImageViewerActivitySubcomponent.Factory get() {
        return new ImageViewerActivitySubcomponentFactory();
      }
    };
    this.imageViewActivitySubcomponentFactoryProvider = new Provider<ImageViewActivitySubcomponent.Factory>() {
      @Override
      public ImageViewActivitySubcomponent.Factory get() {
        return new ImageViewActivitySubcomponentFactory();
      }
    };
    this.groupInfoActivitySubcomponentFactoryProvider = new Provider<GroupInfoActivitySubcomponent.Factory>() {
      @Override
      public GroupInfoActivitySubcomponent.Factory get() {
        return new GroupInfoActivitySubcomponentFactory();
      }
    };
    this.startActivitySubcomponentFactoryProvider = new Provider<StartActivitySubcomponent.Factory>() {
      @Override
      public StartActivitySubcomponent.Factory get() {
        return new StartActivitySubcomponentFactory();
      }
    };
    this.forwardMediaActivitySubcomponentFactoryProvider = new Provider<ForwardMediaActivitySubcomponent.Factory>() {
      @Override
      public ForwardMediaActivitySubcomponent.Factory get() {
        return new ForwardMediaActivitySubcomponentFactory();
      }
    };
    this.markReadServiceSubcomponentFactoryProvider = new Provider<MarkReadServiceSubcomponent.Factory>() {
      @Override
      public MarkReadServiceSubcomponent.Factory get() {
        return new MarkReadServiceSubcomponentFactory();
      }
    };
    this.myFirebaseMessagingServiceSubcomponentFactoryProvider = new Provider<MyFirebaseMessagingServiceSubcomponent.Factory>() {
      @Override
      public MyFirebaseMessagingServiceSubcomponent.Factory get() {
        return new MyFirebaseMessagingServiceSubcomponentFactory();
      }
    };
    this.webRtcCallServiceSubcomponentFactoryProvider = new Provider<WebRtcCallServiceSubcomponent.Factory>() {
      @Override
      public WebRtcCallServiceSubcomponent.Factory get() {
        return new WebRtcCallServiceSubcomponentFactory();
      }
    };
    this.recentChatFragmentSubcomponentFactoryProvider = new Provider<RecentChatFragmentSubcomponent.Factory>() {
      @Override
      public RecentChatFragmentSubcomponent.Factory get() {
        return new RecentChatFragmentSubcomponentFactory();
      }
    };
    this.contactsFragmentSubcomponentFactoryProvider = new Provider<ContactsFragmentSubcomponent.Factory>() {
      @Override
      public ContactsFragmentSubcomponent.Factory get() {
        return new ContactsFragmentSubcomponentFactory();
      }
    };
    this.callHistoryFragmentSubcomponentFactoryProvider = new Provider<CallHistoryFragmentSubcomponent.Factory>() {
      @Override
      public CallHistoryFragmentSubcomponent.Factory get() {
        return new CallHistoryFragmentSubcomponentFactory();
      }
    };
    this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatFragmentSubcomponent.Factory>() {
      @Override
      public ChatFragmentSubcomponent.Factory get() {
        return new ChatFragmentSubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<SettingsFragmentSubcomponent.Factory>() {
      @Override
      public SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.chatsFragmentSubcomponentFactoryProvider = new Provider<ChatsFragmentSubcomponent.Factory>() {
      @Override
      public ChatsFragmentSubcomponent.Factory get() {
        return new ChatsFragmentSubcomponentFactory();
      }
    };
    this.myProfileFragmentSubcomponentFactoryProvider = new Provider<MyProfileFragmentSubcomponent.Factory>() {
      @Override
      public MyProfileFragmentSubcomponent.Factory get() {
        return new MyProfileFragmentSubcomponentFactory();
      }
    };
    this.notificationsFragmentSubcomponentFactoryProvider = new Provider<NotificationsFragmentSubcomponent.Factory>() {
      @Override
      public NotificationsFragmentSubcomponent.Factory get() {
        return new NotificationsFragmentSubcomponentFactory();
      }
    };
    // AppModule provisions wrapped in DoubleCheck. Each factory runs at most once, on the first
    // get(), even if several threads ask at the same time, and the result is reused afterwards.
    this.mediaHelperProvider = DoubleCheck.provider(AppModule_ProvideMediaHelperFactory.create(appModule));
    this.chatMessageUtilsProvider = DoubleCheck.provider(AppModule_ProvideChatMessageUtilsFactory.create(appModule));
    this.chatMessageHelperProvider = DoubleCheck.provider(AppModule_ProvideChatMessageHelperFactory.create(appModule));
    this.contactHelperProvider = DoubleCheck.provider(AppModule_ProvideContactHelperFactory.create(appModule));
    this.inviteContactUtilsProvider = DoubleCheck.provider(AppModule_ProvideInviteContactUtilsFactory.create(appModule));
    this.sharedPreferenceManagerProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferenceManagerFactory.create(appModule));
    this.chatTimeUtilsProvider = DoubleCheck.provider(AppModule_ProvideChatTimeUtilsFactory.create(appModule));
    // Must come before the next line, because the GalleryPicker factory captures this provider's
    // current value.
    this.applicationProvider = InstanceFactory.create(application);
    this.galleryPickerProvider = DoubleCheck.provider(AppModule_ProvideGalleryPickerFactory.create(appModule, applicationProvider));
    // Five SDK-backed providers. Each is a plain wrapper that calls the SDK component and
    // null-checks the result on every get(), and none is wrapped in DoubleCheck.
    this.messageRepositoryProvider = new MessageRepositoryProvider(sdkModule);
    this.messageDetailDatabaseManagerProvider = new MessageDetailDatabaseManagerProvider(sdkModule);
    this.recentChatDatabaseManagerProvider = new RecentChatDatabaseManagerProvider(sdkModule);
    this.messageStatusManagerProvider = new MessageStatusManagerProvider(sdkModule);
    this.offlineReceiptManagerProvider = new OfflineReceiptManagerProvider(sdkModule);
    this.mediaAvailabilityProvider = DoubleCheck.provider(AppModule_ProvideMediaAvailabilityFactory.create(appModule));
    // The factory receives seven providers, in this order: message repository, message detail
    // manager, recent chat manager, message status manager, offline receipt manager, Application
    // and media availability. All of them are assigned on the lines above.
    this.chatRepositoryProvider = DoubleCheck.provider(ChatStoreModule_ProvideChatRepositoryFactory.create(chatStoreModule, messageRepositoryProvider, messageDetailDatabaseManagerProvider, recentChatDatabaseManagerProvider, messageStatusManagerProvider, offlineReceiptManagerProvider, applicationProvider, mediaAvailabilityProvider));
    this.rosterRepositoryProvider = new RosterRepositoryProvider(sdkModule);
    this.groupUserManagerProvider = new GroupUserManagerProvider(sdkModule);
    // Roster comes before group user manager here. Both are SDK-backed and are looked up again
    // whenever the repository is first built.
    this.contactRepositoryProvider = DoubleCheck.provider(ChatStoreModule_ProvideContactRepositoryFactory.create(chatStoreModule, rosterRepositoryProvider, groupUserManagerProvider));
    this.contactStoreProvider = new ContactStoreProvider(sdkModule);
    // contactStoreProvider is assigned on the previous line, just in time for this factory.
    this.groupRepositoryProvider = DoubleCheck.provider(ChatStoreModule_ProvideGroupRepositoryFactory.create(chatStoreModule, contactStoreProvider, groupUserManagerProvider, rosterRepositoryProvider));
    // The two chat ViewModel factories are left uncached, so each request yields a new ViewModel
    // over the same three cached repositories.
    this.chatViewModelProvider = ChatViewModel_Factory.create(chatRepositoryProvider, contactRepositoryProvider, groupRepositoryProvider);
    this.chatHelperViewModelProvider = ChatHelperViewModel_Factory.create(chatRepositoryProvider, contactRepositoryProvider, groupRepositoryProvider);
    this.callLogManagerProvider = new CallLogManagerProvider(sdkModule);
    // DashboardRepository reuses the recent-chat, roster, group-user and message-repository
    // providers already created for the chat repositories, and adds the call log manager.
    this.dashboardRepositoryProvider = DoubleCheck.provider(DashboardRepository_Factory.create(recentChatDatabaseManagerProvider, rosterRepositoryProvider, callLogManagerProvider, groupUserManagerProvider, messageRepositoryProvider, applicationProvider));
    this.chatManagerProvider = new ChatManagerProvider(sdkModule);
    // The ChatManager reaches the DashboardViewModel only through chatManagerProvider, so a null
    // from the SDK component surfaces when the ViewModel is created, not here.
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create(dashboardRepositoryProvider, chatManagerProvider);
    // A capacity of 3 matches the three puts below. The raw casts let the concrete ViewModel
    // providers go into a map whose values are typed as Provider<ViewModel>.
    MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> viewModelMapBuilder = MapProviderFactory.builder(3);
    viewModelMapBuilder.put(ChatViewModel.class, (Provider) chatViewModelProvider);
    viewModelMapBuilder.put(ChatHelperViewModel.class, (Provider) chatHelperViewModelProvider);
    viewModelMapBuilder.put(DashboardViewModel.class, (Provider) dashboardViewModelProvider);
    this.viewModelMapProvider = viewModelMapBuilder.build();
    // Created last because it needs viewModelMapProvider, which in turn needs all three ViewModel
    // providers.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
  }

  /**
   * Builds a fresh dispatching injector and passes it, together with the application, to
   * MobileApplicationInjector.setMobileApplicationInjector. It returns the same instance it
   * received.
   */
  private MobileApplication injectMobileApplication(MobileApplication instance) {
    MobileApplicationInjector.setMobileApplicationInjector(instance, injector());
    return instance;
  }

  /**
   * The only public injection entry. Calling it again gives the application a new
   * DispatchingAndroidInjector, but that injector reads the same factory providers, so the cached
   * objects are unchanged.
   */
  @Override
  public void inject(MobileApplication appClass) {
    injectMobileApplication(appClass);
  }

  /**
   * The constructor discards its argument, and the object to fill is passed again to inject. Each
   * injection asks the SDK component for a ChatManager, so nothing is cached at this level.
   */
  private final class NotificationsFragmentSubcomponentImpl implements NotificationsFragmentSubcomponent {
    private NotificationsFragmentSubcomponentImpl(NotificationsFragment fragment) {
    }

    /**
     * The null check runs before the setter, so a null ChatManager throws NullPointerException and
     * the fragment's member is not set by this path.
     */
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment fragment) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      NotificationsFragmentInjector.injectChatManager(fragment, chatManager);
      return fragment;
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }
  }

  /**
   * Rejects a null fragment with NullPointerException before creating the subcomponent, so inject
   * is never reached with a null target.
   */
  private final class NotificationsFragmentSubcomponentFactory implements NotificationsFragmentSubcomponent.Factory {
    @Override
    public NotificationsFragmentSubcomponent create(NotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotificationsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Same shape as the notifications subcomponent: one ChatManager is fetched and null-checked per
   * injection, with no other members.
   */
  private final class MyProfileFragmentSubcomponentImpl implements MyProfileFragmentSubcomponent {
    private MyProfileFragmentSubcomponentImpl(MyProfileFragment fragment) {
    }

    private MyProfileFragment injectMyProfileFragment(MyProfileFragment fragment) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      MyProfileFragmentInjector.injectChatManager(fragment, chatManager);
      return fragment;
    }

    @Override
    public void inject(MyProfileFragment fragment) {
      injectMyProfileFragment(fragment);
    }
  }

  /**
   * Null check on the argument only. The returned subcomponent keeps no reference to the fragment.
   */
  private final class MyProfileFragmentSubcomponentFactory implements MyProfileFragmentSubcomponent.Factory {
    @Override
    public MyProfileFragmentSubcomponent create(MyProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MyProfileFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Sets one member, the ChatManager, fetched fresh from the SDK component.
   */
  private final class ChatsFragmentSubcomponentImpl implements ChatsFragmentSubcomponent {
    private ChatsFragmentSubcomponentImpl(ChatsFragment fragment) {
    }

    private ChatsFragment injectChatsFragment(ChatsFragment fragment) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      ChatsFragmentInjector.injectChatManager(fragment, chatManager);
      return fragment;
    }

    @Override
    public void inject(ChatsFragment fragment) {
      injectChatsFragment(fragment);
    }
  }

  private final class ChatsFragmentSubcomponentFactory implements ChatsFragmentSubcomponent.Factory {
    @Override
    public ChatsFragmentSubcomponent create(ChatsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Same single-member pattern, setting the ChatManager through SettingsFragmentInjector.
   */
  private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      SettingsFragmentInjector.injectChatManager(fragment, chatManager);
      return fragment;
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }
  }

  private final class SettingsFragmentSubcomponentFactory implements SettingsFragmentSubcomponent.Factory {
    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Needs nothing from the SDK component. It sets the builder's Application and the shared
   * ViewModelFactory, so a null SDK result cannot make this injection fail.
   */
  private final class ChatFragmentSubcomponentImpl implements ChatFragmentSubcomponent {
    private ChatFragmentSubcomponentImpl(ChatFragment fragment) {
    }

    /**
     * viewModelFactoryProvider.get() returns the cached factory, so this fragment shares its
     * ViewModelFactory with every other consumer.
     */
    private ChatFragment injectChatFragment(ChatFragment fragment) {
      ChatFragmentSetters.injectApplication(fragment, application);
      ChatFragmentSetters.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }
  }

  private final class ChatFragmentSubcomponentFactory implements ChatFragmentSubcomponent.Factory {
    @Override
    public ChatFragmentSubcomponent create(ChatFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Needs both a ChatManager and the ViewModelFactory.
   */
  private final class CallHistoryFragmentSubcomponentImpl implements CallHistoryFragmentSubcomponent {
    private CallHistoryFragmentSubcomponentImpl(CallHistoryFragment fragment) {
    }

    /**
     * The ChatManager is checked and set first, then the factory. A null ChatManager throws before
     * either member is set.
     */
    private CallHistoryFragment injectCallHistoryFragment(CallHistoryFragment fragment) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      CallHistorySetters.injectChatManager(fragment, chatManager);
      CallHistorySetters.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(CallHistoryFragment fragment) {
      injectCallHistoryFragment(fragment);
    }
  }

  private final class CallHistoryFragmentSubcomponentFactory implements CallHistoryFragmentSubcomponent.Factory {
    @Override
    public CallHistoryFragmentSubcomponent create(CallHistoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CallHistoryFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The only subcomponent that sets nothing but the ViewModelFactory.
   */
  private final class ContactsFragmentSubcomponentImpl implements ContactsFragmentSubcomponent {
    private ContactsFragmentSubcomponentImpl(ContactsFragment fragment) {
    }

    /**
     * Cannot fail on an SDK lookup, because the cached ViewModelFactory is the only value read.
     */
    private ContactsFragment injectContactsFragment(ContactsFragment fragment) {
      ContactsFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(ContactsFragment fragment) {
      injectContactsFragment(fragment);
    }
  }

  private final class ContactsFragmentSubcomponentFactory implements ContactsFragmentSubcomponent.Factory {
    @Override
    public ContactsFragmentSubcomponent create(ContactsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContactsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Sets the Application and then the ViewModelFactory. Like ChatFragment, it makes no SDK call.
   */
  private final class RecentChatFragmentSubcomponentImpl implements RecentChatFragmentSubcomponent {
    private RecentChatFragmentSubcomponentImpl(RecentChatFragment fragment) {
    }

    private RecentChatFragment injectRecentChatFragment(RecentChatFragment fragment) {
      RecentChatFragmentInjector.injectApplication(fragment, application);
      RecentChatFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(RecentChatFragment fragment) {
      injectRecentChatFragment(fragment);
    }
  }

  private final class RecentChatFragmentSubcomponentFactory implements RecentChatFragmentSubcomponent.Factory {
    @Override
    public RecentChatFragmentSubcomponent create(RecentChatFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentChatFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * A service-level subcomponent that supplies one ChatManager per injection.
   */
  private final class WebRtcCallServiceSubcomponentImpl implements WebRtcCallServiceSubcomponent {
    private WebRtcCallServiceSubcomponentImpl(WebRtcCallService service) {
    }

    /**
     * The ChatManager comes straight from the SDK component, not from chatManagerProvider, so each
     * injection makes its own lookup.
     */
    private WebRtcCallService injectWebRtcCallService(WebRtcCallService service) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      WebRtcCallServiceHelper.injectChatManager(service, chatManager);
      return service;
    }

    @Override
    public void inject(WebRtcCallService service) {
      injectWebRtcCallService(service);
    }
  }

  private final class WebRtcCallServiceSubcomponentFactory implements WebRtcCallServiceSubcomponent.Factory {
    @Override
    public WebRtcCallServiceSubcomponent create(WebRtcCallService service) {
      Preconditions.checkNotNull(service);
      return new WebRtcCallServiceSubcomponentImpl(service);
    }
  }

  /**
   * The constructor discards the service, and the class has no fields, so creating this
   * subcomponent has no side effects.
   */
  private final class MyFirebaseMessagingServiceSubcomponentImpl implements MyFirebaseMessagingServiceSubcomponent {
    private MyFirebaseMessagingServiceSubcomponentImpl(MyFirebaseMessagingService service) {
    }

    // The service has no injected members.
    @Override
    public void inject(MyFirebaseMessagingService service) {
    }
  }

  /**
   * Still rejects a null service, even though the resulting inject does nothing.
   */
  private final class MyFirebaseMessagingServiceSubcomponentFactory implements MyFirebaseMessagingServiceSubcomponent.Factory {
    @Override
    public MyFirebaseMessagingServiceSubcomponent create(MyFirebaseMessagingService service) {
      Preconditions.checkNotNull(service);
      return new MyFirebaseMessagingServiceSubcomponentImpl(service);
    }
  }

  /**
   * The only subcomponent that asks the SDK component for a MessageStatusManager instead of a
   * ChatManager.
   */
  private final class MarkReadServiceSubcomponentImpl implements MarkReadServiceSubcomponent {
    private MarkReadServiceSubcomponentImpl(MarkReadService service) {
    }

    /**
     * The value goes straight to the service, not through messageStatusManagerProvider. A null
     * result throws before the setter runs.
     */
    private MarkReadService injectMarkReadService(MarkReadService service) {
      MessageStatusManager messageStatusManager = sdkModule.messageStatusManager();
      Preconditions.checkNotNull(messageStatusManager, "Cannot return null from a non-@Nullable component method");
      MarkReadServiceInjector.injectMessageStatusManager(service, messageStatusManager);
      return service;
    }

    @Override
    public void inject(MarkReadService service) {
      injectMarkReadService(service);
    }
  }

  private final class MarkReadServiceSubcomponentFactory implements MarkReadServiceSubcomponent.Factory {
    @Override
    public MarkReadServiceSubcomponent create(MarkReadService service) {
      Preconditions.checkNotNull(service);
      return new MarkReadServiceSubcomponentImpl(service);
    }
  }

  /**
   * ForwardMediaAct is registered under this class key. Its injection sets only a ChatManager.
   */
  private final class ForwardMediaActivitySubcomponentImpl implements ForwardMediaActivitySubcomponent {
    private ForwardMediaActivitySubcomponentImpl(ForwardMediaAct act) {
    }

    private ForwardMediaAct injectForwardMediaAct(ForwardMediaAct act) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      ForwardMediaSetters.injectChatManager(act, chatManager);
      return act;
    }

    @Override
    public void inject(ForwardMediaAct act) {
      injectForwardMediaAct(act);
    }
  }

  private final class ForwardMediaActivitySubcomponentFactory implements ForwardMediaActivitySubcomponent.Factory {
    @Override
    public ForwardMediaActivitySubcomponent create(ForwardMediaAct act) {
      Preconditions.checkNotNull(act);
      return new ForwardMediaActivitySubcomponentImpl(act);
    }
  }

  /**
   * Sets the ChatManager through StartActivityHelper. The lookup and null check happen on every
   * inject call.
   */
  private final class StartActivitySubcomponentImpl implements StartActivitySubcomponent {
    private StartActivitySubcomponentImpl(StartActivity activity) {
    }

    private StartActivity injectStartActivity(StartActivity activity) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      StartActivityHelper.injectChatManager(activity, chatManager);
      return activity;
    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }
  }

  private final class StartActivitySubcomponentFactory implements StartActivitySubcomponent.Factory {
    @Override
    public StartActivitySubcomponent create(StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The same single-ChatManager pattern, set through GroupInfoHelper.
   */
  private final class GroupInfoActivitySubcomponentImpl implements GroupInfoActivitySubcomponent {
    private GroupInfoActivitySubcomponentImpl(GroupInfoActivity activity) {
    }

    private GroupInfoActivity injectGroupInfoActivity(GroupInfoActivity activity) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      GroupInfoHelper.injectChatManager(activity, chatManager);
      return activity;
    }

    @Override
    public void inject(GroupInfoActivity activity) {
      injectGroupInfoActivity(activity);
    }
  }

  private final class GroupInfoActivitySubcomponentFactory implements GroupInfoActivitySubcomponent.Factory {
    @Override
    public GroupInfoActivitySubcomponent create(GroupInfoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GroupInfoActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Sets the ChatManager through ImageViewHelper. The ImageViewerActivity subcomponent below does
   * the same through a different helper class.
   */
  private final class ImageViewActivitySubcomponentImpl implements ImageViewActivitySubcomponent {
    private ImageViewActivitySubcomponentImpl(ImageViewActivity activity) {
    }

    private ImageViewActivity injectImageViewActivity(ImageViewActivity activity) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      ImageViewHelper.injectChatManager(activity, chatManager);
      return activity;
    }

    @Override
    public void inject(ImageViewActivity activity) {
      injectImageViewActivity(activity);
    }
  }

  private final class ImageViewActivitySubcomponentFactory implements ImageViewActivitySubcomponent.Factory {
    @Override
    public ImageViewActivitySubcomponent create(ImageViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageViewActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Sets the ChatManager through ImageViewerSetters.
   */
  private final class ImageViewerActivitySubcomponentImpl implements ImageViewerActivitySubcomponent {
    private ImageViewerActivitySubcomponentImpl(ImageViewerActivity activity) {
    }

    private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity activity) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      ImageViewerSetters.injectChatManager(activity, chatManager);
      return activity;
    }

    @Override
    public void inject(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }
  }

  private final class ImageViewerActivitySubcomponentFactory implements ImageViewerActivitySubcomponent.Factory {
    @Override
    public ImageViewerActivitySubcomponent create(ImageViewerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageViewerActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Sets the ChatManager through GroupDetailSetters. A null from the SDK component stops injection
   * before the setter.
   */
  private final class GroupDetailActivitySubcomponentImpl implements GroupDetailActivitySubcomponent {
    private GroupDetailActivitySubcomponentImpl(GroupDetailActivity activity) {
    }

    private GroupDetailActivity injectGroupDetailActivity(GroupDetailActivity activity) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      GroupDetailSetters.injectChatManager(activity, chatManager);
      return activity;
    }

    @Override
    public void inject(GroupDetailActivity activity) {
      injectGroupDetailActivity(activity);
    }
  }

  private final class GroupDetailActivitySubcomponentFactory implements GroupDetailActivitySubcomponent.Factory {
    @Override
    public GroupDetailActivitySubcomponent create(GroupDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GroupDetailActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Sets the shared ViewModelFactory and a ChatManager.
   */
  private final class ChatInboxActivitySubcomponentImpl implements ChatInboxActivitySubcomponent {
    private ChatInboxActivitySubcomponentImpl(ChatInboxActivity activity) {
    }

    /**
     * The ViewModelFactory is set before the ChatManager is fetched. If the SDK component returns
     * null, the NullPointerException is thrown after the factory is already on the activity.
     */
    private ChatInboxActivity injectChatInboxActivity(ChatInboxActivity activity) {
      ChatInboxSetters.injectViewModelFactory(activity, viewModelFactoryProvider.get());
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      ChatInboxSetters.injectChatManager(activity, chatManager);
      return activity;
    }

    @Override
    public void inject(ChatInboxActivity activity) {
      injectChatInboxActivity(activity);
    }
  }

  private final class ChatInboxActivitySubcomponentFactory implements ChatInboxActivitySubcomponent.Factory {
    @Override
    public ChatInboxActivitySubcomponent create(ChatInboxActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatInboxActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Sets the same pair of members as the chat inbox, through DashboardParentInjector.
   */
  private final class DashboardActivitySubcomponentImpl implements DashboardActivitySubcomponent {
    private DashboardActivitySubcomponentImpl(DashboardActivity activity) {
    }

    /**
     * The factory is set first here as well, so a null ChatManager leaves the activity with its
     * factory set but no ChatManager from this call.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity activity) {
      DashboardParentInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      DashboardParentInjector.injectChatManager(activity, chatManager);
      return activity;
    }

    @Override
    public void inject(DashboardActivity activity) {
      injectDashboardActivity(activity);
    }
  }

  private final class DashboardActivitySubcomponentFactory implements DashboardActivitySubcomponent.Factory {
    @Override
    public DashboardActivitySubcomponent create(DashboardActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DashboardActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Fills ten members.
   */
  private final class ChatParentSubcomponentImpl implements ChatParentSubcomponent {
    private ChatParentSubcomponentImpl(ChatParent parent) {
    }

    /**
     * The ChatManager is fetched and null-checked before any member is set. The other nine values
     * come from cached providers, so repeated injections reuse the same helper objects. The first
     * GalleryPicker request runs its factory with the Application.
     */
    private ChatParent injectChatParent(ChatParent parent) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      ChatParentInjector.injectChatManager(parent, chatManager);
      ChatParentInjector.injectMediaHelper(parent, mediaHelperProvider.get());
      ChatParentInjector.injectChatMessageUtils(parent, chatMessageUtilsProvider.get());
      ChatParentInjector.injectChatMessageHelper(parent, chatMessageHelperProvider.get());
      ChatParentInjector.injectContactHelper(parent, contactHelperProvider.get());
      ChatParentInjector.injectInviteContactUtils(parent, inviteContactUtilsProvider.get());
      ChatParentInjector.injectSharedPreferenceManager(parent, sharedPreferenceManagerProvider.get());
      ChatParentInjector.injectChatTimeUtils(parent, chatTimeUtilsProvider.get());
      ChatParentInjector.injectGalleryPicker(parent, galleryPickerProvider.get());
      ChatParentInjector.injectViewModelFactory(parent, viewModelFactoryProvider.get());
      return parent;
    }

    @Override
    public void inject(ChatParent parent) {
      injectChatParent(parent);
    }
  }

  private final class ChatParentSubcomponentFactory implements ChatParentSubcomponent.Factory {
    @Override
    public ChatParentSubcomponent create(ChatParent parent) {
      Preconditions.checkNotNull(parent);
      return new ChatParentSubcomponentImpl(parent);
    }
  }

  /**
   * Combines the ChatParent member set with two ChatActivity-specific members.
   */
  private final class ChatActivitySubcomponentImpl implements ChatActivitySubcomponent {
    private ChatActivitySubcomponentImpl(ChatActivity activity) {
    }

    /**
     * Runs the full ChatParentInjector sequence on the activity, then the ChatActivityInjector
     * pair. The ViewModelFactory is passed through both injectors, and since the provider is
     * cached, both setters receive the same object.
     */
    private ChatActivity injectChatActivity(ChatActivity activity) {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      ChatParentInjector.injectChatManager(activity, chatManager);
      ChatParentInjector.injectMediaHelper(activity, mediaHelperProvider.get());
      ChatParentInjector.injectChatMessageUtils(activity, chatMessageUtilsProvider.get());
      ChatParentInjector.injectChatMessageHelper(activity, chatMessageHelperProvider.get());
      ChatParentInjector.injectContactHelper(activity, contactHelperProvider.get());
      ChatParentInjector.injectInviteContactUtils(activity, inviteContactUtilsProvider.get());
      ChatParentInjector.injectSharedPreferenceManager(activity, sharedPreferenceManagerProvider.get());
      ChatParentInjector.injectChatTimeUtils(activity, chatTimeUtilsProvider.get());
      ChatParentInjector.injectGalleryPicker(activity, galleryPickerProvider.get());
      ChatParentInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
      // The Application comes from the field, the same instance applicationProvider returns.
      ChatActivityInjector.injectApplication(activity, application);
      ChatActivityInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }
  }

  private final class ChatActivitySubcomponentFactory implements ChatActivitySubcomponent.Factory {
    @Override
    public ChatActivitySubcomponent create(ChatActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatActivitySubcomponentImpl(activity);
    }
  }

  /**
   * A static nested class, so it keeps only the SDK component passed in, not this component. get()
   * asks that component each time, keeps no instance, and throws NullPointerException with the
   * given message if it returns null.
   */
  private static class ChatManagerProvider implements Provider<ChatManager> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    ChatManagerProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public ChatManager get() {
      ChatManager chatManager = sdkModule.chatManager();
      Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable component method");
      return chatManager;
    }
  }

  /**
   * Same per-call lookup and null check, here for the CallLogManager used by DashboardRepository.
   */
  private static class CallLogManagerProvider implements Provider<CallLogManager> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    CallLogManagerProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public CallLogManager get() {
      CallLogManager callLogManager = sdkModule.callLogManager();
      Preconditions.checkNotNull(callLogManager, "Cannot return null from a non-@Nullable component method");
      return callLogManager;
    }
  }

  /**
   * Forwards to contactStore() on every get(). GroupRepository is its only consumer, and that
   * repository is cached, so in practice it is called once per component.
   */
  private static class ContactStoreProvider implements Provider<ContactStore> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    ContactStoreProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public ContactStore get() {
      ContactStore contactStore = sdkModule.contactStore();
      Preconditions.checkNotNull(contactStore, "Cannot return null from a non-@Nullable component method");
      return contactStore;
    }
  }

  /**
   * Forwards to groupUserManager(). It is shared by three repository factories, each of which may
   * call get() when first built.
   */
  private static class GroupUserManagerProvider implements Provider<GroupUserManager> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    GroupUserManagerProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public GroupUserManager get() {
      GroupUserManager groupUserManager = sdkModule.groupUserManager();
      Preconditions.checkNotNull(groupUserManager, "Cannot return null from a non-@Nullable component method");
      return groupUserManager;
    }
  }

  /**
   * Forwards to rosterRepository(), with the same null check.
   */
  private static class RosterRepositoryProvider implements Provider<RosterRepository> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    RosterRepositoryProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public RosterRepository get() {
      RosterRepository rosterRepository = sdkModule.rosterRepository();
      Preconditions.checkNotNull(rosterRepository, "Cannot return null from a non-@Nullable component method");
      return rosterRepository;
    }
  }

  /**
   * Forwards to offlineReceiptManager(). It is read only while the ChatRepository is first being
   * built.
   */
  private static class OfflineReceiptManagerProvider implements Provider<OfflineReceiptManager> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    OfflineReceiptManagerProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public OfflineReceiptManager get() {
      OfflineReceiptManager offlineReceiptManager = sdkModule.offlineReceiptManager();
      Preconditions.checkNotNull(offlineReceiptManager, "Cannot return null from a non-@Nullable component method");
      return offlineReceiptManager;
    }
  }

  /**
   * Forwards to messageStatusManager(). MarkReadService injection makes the same call without
   * going through this class.
   */
  private static class MessageStatusManagerProvider implements Provider<MessageStatusManager> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    MessageStatusManagerProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public MessageStatusManager get() {
      MessageStatusManager messageStatusManager = sdkModule.messageStatusManager();
      Preconditions.checkNotNull(messageStatusManager, "Cannot return null from a non-@Nullable component method");
      return messageStatusManager;
    }
  }

  /**
   * Forwards to recentChatDatabaseManager() for the chat and dashboard repositories.
   */
  private static class RecentChatDatabaseManagerProvider implements Provider<RecentChatDatabaseManager> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    RecentChatDatabaseManagerProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public RecentChatDatabaseManager get() {
      RecentChatDatabaseManager recentChatDatabaseManager = sdkModule.recentChatDatabaseManager();
      Preconditions.checkNotNull(recentChatDatabaseManager, "Cannot return null from a non-@Nullable component method");
      return recentChatDatabaseManager;
    }
  }

  /**
   * Forwards to messageDetailDatabaseManager() for ChatRepository.
   */
  private static class MessageDetailDatabaseManagerProvider implements Provider<MessageDetailDatabaseManager> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    MessageDetailDatabaseManagerProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public MessageDetailDatabaseManager get() {
      MessageDetailDatabaseManager messageDetailDatabaseManager = sdkModule.messageDetailDatabaseManager();
      Preconditions.checkNotNull(messageDetailDatabaseManager, "Cannot return null from a non-@Nullable component method");
      return messageDetailDatabaseManager;
    }
  }

  /**
   * Forwards to messageRepository(), with the same NullPointerException on a null result.
   */
  private static class MessageRepositoryProvider implements Provider<MessageRepository> {
    private final com.talvotra.di.component.AppComponent sdkModule;

    MessageRepositoryProvider(com.talvotra.di.component.AppComponent sdkModule) {
      this.sdkModule = sdkModule;
    }

    @Override
    public MessageRepository get() {
      MessageRepository messageRepository = sdkModule.messageRepository();
      Preconditions.checkNotNull(messageRepository, "Cannot return null from a non-@Nullable component method");
      return messageRepository;
    }
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with NullPointerException
   * and returns this for chaining, and calling a setter twice keeps the last value.
   */
  private static final class Builder implements AppComponent2.Builder {
    private Application application;

    private com.talvotra.di.component.AppComponent appComponent;

    @Override
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder setSdkModule(com.talvotra.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped. Each
     * build makes new ChatStoreModule and AppModule objects and a new component with its own
     * DoubleCheck caches, so two builds share the Application and SDK component but not cached
     * helpers or repositories.
     */
    @Override
    public AppComponent2 build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(appComponent, com.talvotra.di.component.AppComponent.class);
      return new AppComponent(new ChatStoreModule(), new AppModule(), appComponent, application);
    }
  }
}
