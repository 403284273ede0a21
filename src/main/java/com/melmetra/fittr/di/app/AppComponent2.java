/*
 * Declares the app-level injector: Builder takes the Application and the SDK AppComponent, build()
 * yields it, and inject receives MobileApplication.
 */
package com.melmetra.fittr.di.app;

import android.app.Application;

import com.misarel.MobileApplication;
import com.talvotra.di.AppComponent;

public interface AppComponent2 {

    void inject(MobileApplication mobileApplication);

    interface Builder {
        Builder setApplication(Application application);
        Builder setSdkModule(AppComponent appComponent);

        AppComponent2 build();
    }
}
