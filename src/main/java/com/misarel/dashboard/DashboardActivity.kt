/*
 * Sets up the dashboard screen: after injection and layout, it builds the three tab fragments,
 * passes them with their titles to a pager adapter and links the tab bar to the pager. It then
 * wires pull-to-refresh to a contact refresh, registers a contact observer and checks contact
 * permission before a sync.
 */
package com.misarel.dashboard

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.misarel.LayoutIds
import com.misarel.R
import com.misarel.dashboard.calllog.CallHistoryFragment
import com.misarel.dashboard.contacts.ContactsFragment
import com.misarel.dashboard.recent.ChatFragmentComponent
import dagger.android.AndroidInjection

/**
 * The chat dashboard: tabs of recent chats, contacts and calls.
 */
class DashboardActivity : DashboardParent() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are already set when restored
        // fragments attach during the superclass call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_dashboard)
        setSupportActionBar(toolbar)
        recentChatFragment = ChatFragmentComponent()
        contactsFragment = ContactsFragment()
        callHistoryFragment = CallHistoryFragment()
        // The fragment list and the title array must stay in the same order: index 0 is chats, 1
        // is contacts, 2 is calls.
        mAdapter = DashboardPagerAdapter(supportFragmentManager,
            arrayListOf<Fragment>(recentChatFragment, contactsFragment, callHistoryFragment),
            arrayOf(getString(R.string.title_chats), getString(R.string.title_contacts), getString(R.string.title_calls)))
        mViewPager.adapter = mAdapter
        tabLayout.setupWithViewPager(mViewPager)
        swipeRefreshLayout.setOnRefreshListener { refreshContacts() }
        registerContactObserver()
        checkContactPermissionAndSync()
    }

    /**
     * Returns the pager index, so 0, 1 or 2 in the tab order set in onCreate.
     */
    fun getCurrentTabPosition(): Int = mViewPager.currentItem
}
