/*
 * Sets up the process at startup and keeps process-wide state in static fields: the application
 * instance, the database DAO session, the dependency injection component and several class
 * references. onCreate fills the first three in order, and the Companion object exposes the same
 * fields through accessors. The Companion's non-null accessors throw Kotlin's
 * UninitializedPropertyAccessException when read before onCreate has set the field, while the
 * plain static getters return null instead. The class-valued fields start null and hold whatever
 * callers pass to the set and apply methods.
 */
package com.talvotra;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.chat.ChatManager;
import com.talvotra.di.AppComponent;
import com.talvotra.di.DaggerAppComponent;
import com.talvotra.utils.SharedPreferenceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class MisaRelApplication extends Application {

    /**
     * Shared holder for the accessors; the DefaultConstructorMarker argument is ignored, and null
     * is passed.
     */
    public static final Companion Companion = new Companion(null);

    private static final String LOG_TAG = MisaRelApplication.class.getSimpleName();

    private static Class<?> mainClass;

    /**
     * Set in onCreate through Companion.attach and read by Companion.getAppContext, so nothing
     * that needs the context may run before that.
     */
    public static MisaRelApplication misaRelApplication;

    /**
     * Created once in initDatabase and shared by every DAO user; it stays null until then.
     */
    public static DaoSession daoSession;

    public static AppComponent sdkComponent;

    private static Class<?> callActivityClass;

    private static Class<?> serviceClass;

    private static Class<?> chatActivityClass;

    private static Class<?> receiverClass;

    /**
     * Builds the Dagger component with this application passed to its builder and stores the
     * result in the static sdkComponent.
     */
    private void initSdkComponent() {
        AppComponent.ComponentBuilder builder = DaggerAppComponent.builder();
        builder.setApplication(this);
        sdkComponent = builder.build();
    }

    /**
     * Opens or creates the SQLite database named after the title_app_name string through the
     * upgrade helper, then starts a single DAO session over it. Both context lookups go through
     * Companion, which throws if the application has not been attached yet.
     */
    private void initDatabase() {
        // Database
        ChatDaoMaster.UpgradeHelper chatDaoMasterUpgradeHelper = new ChatDaoMaster.UpgradeHelper(
                Companion.getAppContext(),
                getAppContext().getString(R.string.title_app_name),
                null);
        SQLiteDatabase db = chatDaoMasterUpgradeHelper.getWritableDatabase();
        ChatDaoMaster chatDaoMaster = new ChatDaoMaster(db);
        daoSession = chatDaoMaster.newSession();
    }

    /**
     * Order matters: attach comes first because initDatabase reads the application through
     * Companion. The component and DAO session exist before ChatManager is initialised.
     * start_activity_for_result is reset to false on every process start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // MisaRelApplication
        MisaRelApplication.Companion.attach(MisaRelApplication.Companion, this);
        // DaggerAppComponent
        initSdkComponent();
        initDatabase();
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);
        // ProcessLifecycleOwner reports the lifecycle of the whole process, so
        // AppLifecycleListener sees app-level foreground and background changes rather than those
        // of single activities.
        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        lifecycleOwner.getLifecycle().addObserver(new AppLifecycleListener());

        ChatManager.INSTANCE.init(this);
    }


    //region Getters and Setters

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry point that stores the application through the given Companion; onCreate
         * passes the shared Companion and itself.
         */
        public static void attach(final Companion companion,
                                  final MisaRelApplication application) {
            companion.applyApplication(application);
        }

        private void applyApplication(final MisaRelApplication application) {
            setApplication(application);
        }

        public final Context getAppContext() {
            Context context = getApplicationInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context,
                    "misaRelApplication.applicationContext");
            return context;
        }

        public final Class<?> getReceiverClass() {
            return MisaRelApplication.getReceiverClass();
        }

        public final Class<?> getMainClass() {
            return MisaRelApplication.getMainClass();
        }

        /**
         * Unlike getApplication, this never returns null: an unset instance raises
         * UninitializedPropertyAccessException. The throw null after it only ends the branch for
         * the compiler, since the Intrinsics call throws first.
         */
        public final MisaRelApplication getApplicationInstance() {
            MisaRelApplication application = MisaRelApplication.getApplication();
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("misaRelApplication");
                throw null;
            }
            return application;
        }

        /**
         * Follows the same pattern as getApplicationInstance for the DAO session, and is valid
         * only after initDatabase has run.
         */
        public final DaoSession getDaoSession() {
            DaoSession daoSession = MisaRelApplication.getDaoSession();
            if (daoSession == null) {
                Intrinsics.throwUninitializedPropertyAccessException("daoSession");
                throw null;
            }
            return daoSession;
        }

        public final Class<?> getServiceClass() {
            return MisaRelApplication.getServiceClass();
        }

        public final AppComponent getSdkComponent() {
            AppComponent appComponent = MisaRelApplication.getSdkComponent();
            if (appComponent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdkComponent");
                throw null;
            }
            return appComponent;
        }

        public final Class<?> getChatActivityClass() {
            return MisaRelApplication.getChatActivityClass();
        }

        public final void setMainClass(Class<?> mainClass) {
            MisaRelApplication.setMainClass(mainClass);
        }

        public final void setApplication(final MisaRelApplication application) {
            // Rejects a null application before storing it.
            Intrinsics.checkNotNullParameter(application, "<set-?>");
            MisaRelApplication.setApplication(application);
        }

        public final void setCallActivityClass(Class<?> callActivityClass) {
            MisaRelApplication.setCallActivityClass(callActivityClass);
        }

        /**
         * Builds an intent aimed at the registered call activity class with the given action and
         * delivers it through LocalBroadcastManager, which reaches only receivers registered in
         * this process.
         */
        public final void sendLocalBroadcast(String str) {
            Intent intent = new Intent(getAppContext(), MisaRelApplication.getCallActivityClass());
            intent.setAction(str);
            LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(intent);
        }

        public final void setServiceClass(Class<?> serviceClass) {
            MisaRelApplication.setServiceClass(serviceClass);
        }

        public final void setChatActivityClass(Class<?> activityClass) {
            MisaRelApplication.setChatActivityClass(activityClass);
        }
    }

    /**
     * May return null before onCreate attaches the instance; requireApplication is the variant
     * that throws instead.
     */
    public static final MisaRelApplication getApplication() {
        return MisaRelApplication.misaRelApplication;
    }

    public static final Context getAppContext() {
        return Companion.getAppContext();
    }

    public static final DaoSession getDaoSession() {
        return MisaRelApplication.daoSession;
    }

    public static final MisaRelApplication requireApplication() {
        MisaRelApplication application = MisaRelApplication.misaRelApplication;
        if (application != null) {
            return application;
        }
        Intrinsics.throwUninitializedPropertyAccessException("misaRelApplication");
        throw null;
    }

    /**
     * Throws the uninitialised-property exception when called before initDatabase has run.
     */
    public static final DaoSession requireDaoSession() {
        DaoSession daoSession = MisaRelApplication.daoSession;
        if (daoSession != null) {
            return daoSession;
        }
        Intrinsics.throwUninitializedPropertyAccessException("daoSession");
        throw null;
    }

    public static final AppComponent getSdkComponent() {
        return MisaRelApplication.sdkComponent;
    }

    public static final Class<?> getCallActivityClass() {
        return MisaRelApplication.callActivityClass;
    }

    public static final void setCallActivityClass(Class<?> callClass) {
        MisaRelApplication.callActivityClass = callClass;
    }

    public static final Class<?> getServiceClass() {
        return MisaRelApplication.serviceClass;
    }

    public static final void setServiceClass(Class<?> service) {
        MisaRelApplication.serviceClass = service;
    }

    /**
     * Routes through Companion back to serviceClass, so it gives the same value as
     * getServiceClass. The other resolve and apply methods make the same round trip for their own
     * fields.
     */
    public static final Class<?> resolveServiceClass() {
        return Companion.getServiceClass();
    }

    public static final Class<?> getChatActivityClass() {
        return MisaRelApplication.chatActivityClass;
    }

    public static final void setChatActivityClass(Class<?> activity) {
        chatActivityClass = activity;
    }

    public static final Class<?> resolveChatActivityClass() {
        return Companion.getChatActivityClass();
    }

    public static final void setApplication(MisaRelApplication application) {
        MisaRelApplication.misaRelApplication = application;
    }

    public static final Class<?> getMainClass() {
        return MisaRelApplication.mainClass;
    }

    public static final void setMainClass(Class<?> mainClass) {
        MisaRelApplication.mainClass = mainClass;
    }

    public static final void applyMainClass(Class<?> mainClass) {
        Companion.setMainClass(mainClass);
    }

    public static final Class<?> getReceiverClass() {
        return MisaRelApplication.receiverClass;
    }

    public static final Class<?> resolveReceiverClass() {
        return Companion.getReceiverClass();
    }

    public static final void applyServiceClass(Class<?> service) {
        Companion.setServiceClass(service);
    }

    public static final void applyChatActivityClass(Class<?> activity) {
        Companion.setChatActivityClass(activity);
    }
    //endregion

}
