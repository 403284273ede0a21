/*
 * Dagger subcomponent whose Factory lets dagger.android build an injector for a given
 * ContactsFragment and fill its members.
 */
package com.misarel.di.modules;

import com.misarel.dashboard.contacts.ContactsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment>
{

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ContactsFragment> { }
}
