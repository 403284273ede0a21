/*
 * Dagger subcomponent whose Factory lets dagger.android build an injector for a given
 * CallHistoryFragment and fill its @Inject members.
 */
package com.misarel.di.modules;

import com.misarel.dashboard.calllog.CallHistoryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CallHistoryFragmentSubcomponent extends AndroidInjector<CallHistoryFragment>
{

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<CallHistoryFragment> { }
}
