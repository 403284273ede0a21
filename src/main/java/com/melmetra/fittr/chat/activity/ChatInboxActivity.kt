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
import com.misarel.extensions.get
import com.misarel.utils.MenuNavigationHelper
import com.misarel.views.ConfirmDialog
import com.talvotra.utils.SharedPreferenceManager
import dagger.android.AndroidInjection

/**
 * The app's chat inbox: a tab of recent chats and a tab of calls. Selecting items starts an
 * action mode whose title counts them; a confirmed delete clears the selected chats.
 */
class ChatInboxActivity : ChatInboxParent(), ConfirmDialog.DialogListener {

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
        commonAlertDialog.setDialogListener(this)
    }

    override fun onDialogConfirmed(dialogType: ConfirmDialog.DialogType, isConfirmed: Boolean) {
        if (isConfirmed) {
            clearSelectedChats(extractJids(viewModel.selectedRecentChats))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        updateMenuVisibility(menu)
        return true
    }

    /**
     * Requests opens the chat requests; options opens the sheet of new chat, invite and new group;
     * new broadcast goes to MenuNavigationHelper.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_navigate_request -> startActivity(Intent(this, RequestPeopleActivity::class.java))
            R.id.action_options -> ChatOptionsDialogFragment.newInstance()
                .show(supportFragmentManager, ChatOptionsDialogFragment::class.java.simpleName)
            R.id.action_broadcast -> MenuNavigationHelper.handleMenuItemClick(item, this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Shows how many items are selected; a count below one ends the action mode. On the chats tab
     * it offers Info for one chat, and Mute or Unmute, Pin or Unpin as the selected chats stand.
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
                    if (viewModel.selectedRecentChats.isNotEmpty()) {
                        viewModel.selectedRecentChats.clear()
                        recentChatFragment.refreshRecentChats()
                    }
                }
            })
        }
        actionMode?.title = count.toString()
        if (mViewPager.currentItem == 0) {
            val selected = viewModel.selectedRecentChats
            val allMuted = selected.all { it.roster?.isMute == true }
            val allPinned = selected.all { it.isPinned == true }
            actionModeMenu.get(R.id.action_mute).isVisible = !allMuted
            actionModeMenu.get(R.id.action_unmute).isVisible = allMuted
            actionModeMenu.get(R.id.action_pin).isVisible = !allPinned
            actionModeMenu.get(R.id.action_un_pin).isVisible = allPinned
            actionModeMenu.get(R.id.action_info).isVisible = count == 1
        }
    }

    /** Puts the number of missed calls on the calls tab. */
    fun updateCallCount() {
        val missedCalls = SharedPreferenceManager.instance.getIntFromPreference("missed_call_count")
        val title = getString(R.string.title_calls)
        tabLayout.getTabAt(1)?.text = if (missedCalls > 0) "$title ($missedCalls)" else title
    }
}
