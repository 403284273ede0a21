package com.misarel;

import dagger.android.DispatchingAndroidInjector;

/**
 * Writes a package-private field, so this class must stay in com.misarel.
 */
public final class MobileApplicationInjector {
    public static void injectAndroidInjector(MobileApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;

    }
}
