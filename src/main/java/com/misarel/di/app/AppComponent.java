package com.misarel.di.app;

import android.app.Application;

import com.misarel.MobileApplication;
import com.misarel.di.modules.AppModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * <p>
 *     Builds the dependency container during application initialization,
 *     All the dependencies implemented in {@link AppModule} and {@link AndroidSupportInjectionModule}
 *     Requires {@link MobileApplication} object, as it forms the entry point
 * </p>
 */
@Component(
    modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class
    },
    dependencies = {
        com.talvotra.di.AppComponent.class
    }
)
public interface AppComponent {

  // Fills the application's @Inject members from this graph and from the SDK component passed to
  // sdkModule.
  void inject (MobileApplication application);

  @Component.Builder
  interface Builder {

      /**
       * Binds the application object into dependency container, so when dependency requested it will provide it
       * @param application : Application object
       * @return this builder
       */
      @BindsInstance
      Builder application(Application application);

      /**
       * Supplies the SDK component listed under dependencies; build() throws if this is never
       * called.
       */
      Builder sdkModule(com.talvotra.di.AppComponent appComponent);

      AppComponent build();
  }
}
