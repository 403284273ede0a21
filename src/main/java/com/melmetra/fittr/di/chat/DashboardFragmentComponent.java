/*
 * Declares the Dagger Android injector for ContactsFragment, with Builder as its AndroidInjector
 * factory.
 */
package com.melmetra.fittr.di.chat;

import com.misarel.dashboard.contacts.ContactsFragment;

import dagger.android.AndroidInjector;

public interface DashboardFragmentComponent extends AndroidInjector<ContactsFragment> {

    interface Builder extends AndroidInjector.Factory<ContactsFragment> {}
}
