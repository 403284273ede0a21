/*
 * Declares the Dagger Android injector for GroupInfoActivity; Builder is its factory.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.activities.GroupInfoActivity;

import dagger.android.AndroidInjector;

public interface GroupInfoActivitySubcomponent extends AndroidInjector<GroupInfoActivity> {

    interface Builder extends AndroidInjector.Factory<GroupInfoActivity> {}
}
