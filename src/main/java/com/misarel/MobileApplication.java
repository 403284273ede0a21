/*
 * Sets up the application when it starts. After the base class initializes, onCreate builds the
 * Dagger app component from this instance and the inherited sdkComponent, and injects the
 * instance. It then initializes Firebase, registers SettingsActivity as both the main and the
 * service class, and turns SDK and chat logging off. Finally it adds a Jitsi log handler and
 * uproots every Timber tree already planted.
 */
package com.misarel;

import com.misarel.activities.SettingsActivity;
import com.misarel.di.app.AppComponent;
import com.misarel.di.app.DaggerAppComponent;
import com.misarel.logging.LogLevelManager;
import com.talvotra.MisaRelApplication;
import com.talvotra.chat.ChatManager;
import com.talvotra.utils.LogMessage;
import com.google.firebase.FirebaseApp;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.logging.Level;

import org.jitsi.meet.sdk.log.JitsiMeetDefaultLogHandler;
import org.jitsi.meet.sdk.log.JitsiMeetLogger;

import timber.log.Timber;

/**
 * The Application extends {@link MisaRelApplication} class for
 * creating the Application class.
 */
public class MobileApplication extends MisaRelApplication implements HasAndroidInjector {

    /**
     * Constant which holds the class name.
     */
    private static final String TAG = MobileApplication.class.getSimpleName();

    /**
     * Filled by injection in onCreate. It is package-private so that MobileApplicationInjector, in
     * the same package, can write it. Until then androidInjector() returns null.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
    @Override
    public void onCreate() {
        LogMessage.i(TAG,"START Application onCreate");
        // This runs before the component is built, and the builder reads the inherited
        // sdkComponent.
        super.onCreate();
        AppComponent appComponent =
                DaggerAppComponent.builder()
                        .application(MobileApplication.this)
                        .sdkModule(sdkComponent)
                        .build();
        // From this call on, androidInjector holds the injected value instead of null.
        appComponent.inject(this);
        FirebaseApp.initializeApp(this);
        applyMainClass(SettingsActivity.class);
        applyServiceClass(SettingsActivity.class);
        // Both switches turn logging off for the whole app, not only for this class.
        LogLevelManager.INSTANCE.setLogLevel(Level.OFF);
        ChatManager.INSTANCE.setDebugLogging(false);
        LogMessage.i(TAG,"END Application onCreate");
        JitsiMeetLogger.addHandler(new JitsiMeetDefaultLogHandler());
        // Remove every planted logging tree
        LogMessage.d(TAG, "Tree count: " + Timber.treeCount());
        // Trees planted after this loop still receive Timber output.
        for (Timber.Tree tree : Timber.forest()) {
            Timber.uproot(tree);
        }
    }

}
