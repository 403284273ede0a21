/*
 * Declares the Dagger Android injector for ServiceComponent; Builder is its factory.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.settings.ServiceComponent;

import dagger.android.AndroidInjector;

public interface ServiceComponentSubcomponent extends AndroidInjector<ServiceComponent> {

    interface Builder extends AndroidInjector.Factory<ServiceComponent> {}
}
