package com.melmetra.fittr.chat.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ActionMode
import androidx.fragment.app.Fragment
import com.melmetra.fittr.R
import com.melmetra.fittr.chat.fragment.CallHistoryFragment
import com.melmetra.fittr.chat.fragment.CallHistoryFragmentComponent
import com.melmetra.fittr.chat.fragment.ChatOptionsDialogFragment
import com.misarel.dashboard.DashboardPagerAdapter
import com.talvotra.utils.SharedPreferenceManager
import dagger.android.AndroidInjection

/**
 * The app's chat inbox: a tab of recent chats and a tab of calls. Selecting items starts an
 * action mode whose title counts them.
 */
class ChatInboxActivity : ChatInboxParent() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_inbox)
        setSupportActionBar(toolbar)
        recentChatFragment = CallHistoryFragmentComponent()
        callHistoryFragment = CallHistoryFragment()
        mAdapter = DashboardPagerAdapter(supportFragmentManager,
            arrayListOf<Fragment>(recentChatFragment, callHistoryFragment),
            arrayOf(getString(R.string.title_chats), getString(R.string.title_calls)))
        mViewPager.adapter = mAdapter
        tabLayout.setupWithViewPager(mViewPager)
        observeViewModel()
        updateCallCount()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        updateMenuVisibility(menu)
        return true
    }

    /** Requests opens the chat requests; options opens the sheet of new chat, invite and new group. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_navigate_request -> startActivity(Intent(this, RequestPeopleActivity::class.java))
            R.id.action_options -> ChatOptionsDialogFragment.newInstance()
                .show(supportFragmentManager, ChatOptionsDialogFragment::class.java.simpleName)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Shows how many items are selected; a count below one ends the action mode.
     */
    fun updateActionModeForMessages(count: Int, isSelected: Boolean) {
        if (count < 1) {
            actionMode?.finish()
            return
        }
        if (actionMode == null) {
            actionMode = startActionMode(object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    configureContextMenu(mode, menu)
                    return true
                }

                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
                    handleActionItem(item.itemId)

                override fun onDestroyActionMode(mode: ActionMode) {
                    actionMode = null
                }
            })
        }
        actionMode?.title = count.toString()
    }

    /** Puts the number of missed calls on the calls tab. */
    fun updateCallCount() {
        val missedCalls = SharedPreferenceManager.instance.getIntFromPreference("missed_call_count")
        val title = getString(R.string.title_calls)
        tabLayout.getTabAt(1)?.text = if (missedCalls > 0) "$title ($missedCalls)" else title
    }
}
