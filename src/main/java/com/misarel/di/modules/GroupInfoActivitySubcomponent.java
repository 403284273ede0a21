/*
 * Dagger subcomponent whose Factory lets dagger.android build an injector for a given
 * GroupInfoActivity and fill its members.
 */
package com.misarel.di.modules;

import com.misarel.activities.GroupInfoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GroupInfoActivitySubcomponent extends AndroidInjector<GroupInfoActivity> {

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<GroupInfoActivity> { }

}
