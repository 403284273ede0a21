/*
 * Declares the Dagger Android injector for DashboardActivity; Builder is its factory.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.dashboard.DashboardActivity;

import dagger.android.AndroidInjector;

public interface DashboardActivitySubcomponent extends AndroidInjector<DashboardActivity> {

    interface Builder extends AndroidInjector.Factory<DashboardActivity> {}
}
