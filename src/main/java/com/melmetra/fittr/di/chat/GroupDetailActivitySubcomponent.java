/*
 * Declares the Dagger Android injector for GroupDetailActivity, with Builder as its
 * AndroidInjector factory.
 */
package com.melmetra.fittr.di.chat;

import com.melmetra.fittr.chat.activity.GroupDetailActivity;

import dagger.android.AndroidInjector;

public interface GroupDetailActivitySubcomponent extends AndroidInjector<GroupDetailActivity> {

    interface Builder extends AndroidInjector.Factory<GroupDetailActivity> {}
}
