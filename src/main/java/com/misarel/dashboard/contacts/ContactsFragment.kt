/*
 * Shows the contact roster held by the activity-scoped DashboardViewModel as a list, and opens a
 * chat or a profile dialog when a row asks for it. onCreateView binds the list and adapter, then
 * the row listeners, then the LiveData observers, which use mAdapter and so must come after it
 * exists; onViewCreated then asks for the first load. Whole-list changes arrive as DiffUtil
 * results and are applied while keeping the scroll position. Single-row refreshes come from vcard
 * events: the jid is looked up in viewModel.rosterListAdapter and that index is notified on
 * mAdapter as an adapter position.
 */
package com.misarel.dashboard.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.misarel.NotificationKeys
import com.misarel.R
import com.misarel.dashboard.DashboardActivity
import com.misarel.dashboard.DashboardViewModel
import com.misarel.di.viewmodel.ViewModelFactory
import com.misarel.newchat.ChatActivity
import com.misarel.settings.UserProfileDialogFragment
import com.misarel.views.CustomRecyclerView
import com.talvotra.model.Roster
import com.talvotra.utils.ChatUtils
import dagger.android.support.AndroidSupportInjection

class ContactsFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the activity, so the same view model instance is shared with the host and any
     * sibling fragment using that scope; being lazy, it is first read in bindViews, after attach.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(requireActivity()).get(DashboardViewModel::class.java)
    }
    private lateinit var contactsRecyclerView: CustomRecyclerView
    private lateinit var mAdapter: RosterListAdapter
    private lateinit var emptyView: TextView

    private val viewModel: DashboardViewModel get() = viewModelLazy

    private fun bindViews(view: View) {
        emptyView = view.findViewById(R.id.text_empty_view) as TextView
        emptyView.text = getString(R.string.msg_no_results)
        emptyView.setTextColor(ResourcesCompat.getColor(resources, R.color.color_text_grey, null))
        contactsRecyclerView = view.findViewById(R.id.view_list_contacts) as CustomRecyclerView
        contactsRecyclerView.layoutManager = LinearLayoutManager(context)
        contactsRecyclerView.setItemViewCacheSize(10)
        contactsRecyclerView.setHasFixedSize(true)
        // With no item animator, notifyItemChanged and dispatched diffs redraw rows without change
        // animations.
        contactsRecyclerView.itemAnimator = null
        contactsRecyclerView.setEmptyView(emptyView)
        mAdapter = RosterListAdapter(requireContext(), viewModel.rosterListAdapter)
        mAdapter.setShowCheckBox(false)
        mAdapter.setHasStableIds(true)
        contactsRecyclerView.adapter = mAdapter
    }

    private fun setupAdapterListeners() {
        mAdapter.setRosterListListener(object : RosterListAdapter.RosterListListener {
            override fun onSendMessage(roster: Roster) {
                startActivity(Intent(context, ChatActivity::class.java)
                        .putExtra("jid", roster.jid)
                        .putExtra("chat_type", roster.rosterType))
                ChatUtils.getLastActivity(activity, roster.jid, false)
            }

            override fun onShowProfile(roster: Roster) {
                val dialogFragment = UserProfileDialogFragment.newInstance(roster)
                val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
                // Removing any fragment already tagged "dialog" in the same transaction keeps at
                // most one profile dialog open; show() adds the new one under that tag and commits
                // the transaction.
                val previousFragment = childFragmentManager.findFragmentByTag("dialog")
                if (previousFragment != null) {
                    fragmentTransaction.remove(previousFragment)
                }
                fragmentTransaction.addToBackStack(null)
                dialogFragment.show(fragmentTransaction, "dialog")
            }
        })
    }

    private fun observeViewModel() {
        // The result is unused; the call only throws IllegalStateException if the fragment is not
        // attached, before any observer is registered.
        requireActivity()
        // Every observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and a recreated view registers fresh ones without duplicates.
        viewModel.getVcardObservable().observe(viewLifecycleOwner, Observer<String> { jid ->
            val position = viewModel.rosterListAdapter.indexOfFirst { it.jid == jid }
            // indexOfFirst returns -1 for a jid not in the list, so such events are ignored.
            if (position >= 0) {
                val roster = viewModel.rosterListAdapter[position]
                roster.vcard.refresh()
                mAdapter.notifyItemChanged(position)
            }
        })
        viewModel.getChatMuteChangeObserver().observe(viewLifecycleOwner, Observer<Boolean> {
            viewModel.loadRosterList()
        })
        viewModel.getOnSearchQueryUpdate().observe(viewLifecycleOwner, Observer<String> { query ->
            if ((activity as DashboardActivity).getCurrentTabPosition() == 1) {
                mAdapter.filter.filter(query)
            }
        })

        viewModel.getVcardStatusUpdatedObserver().observe(viewLifecycleOwner, Observer<Pair<String, Boolean>> { updatePair ->
            val position = viewModel.rosterListAdapter.indexOfFirst { roster -> roster.jid.trim() == updatePair.first.trim() }
            if (position == -1) {
                return@Observer
            }
            val roster = viewModel.rosterListAdapter[position]
            roster.vcard.refresh()
            // The Bundle payload is passed to the adapter with the change, so it can receive a
            // partial-bind payload instead of a full rebind.
            mAdapter.notifyItemChanged(position, Bundle().apply {
                putInt(NotificationKeys.getMessageUpdateKey(), 2)
            })
        })

        viewModel.rosterListObservable.observe(viewLifecycleOwner, NoOpRosterObserver)

        viewModel.rosterDiffObservable.observe(viewLifecycleOwner, Observer<DiffUtil.DiffResult> { diff ->
            dispatchDiffKeepingScroll(diff)
        })
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before the fragment
        // restores any state.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_contacts, container, false)
        bindViews(view)
        setupAdapterListeners()
        observeViewModel()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers were registered in onCreateView, so the result of this first load reaches the
        // list.
        refreshRosters()
    }

    fun refreshRosters() {
        viewModel.loadRosterList()
    }

    /**
     * Apply the incoming [DiffUtil.DiffResult] to the adapter while preserving the
     * RecyclerView scroll position.
     */
    private fun dispatchDiffKeepingScroll(diff: DiffUtil.DiffResult) {
        // The layout manager's state, including the first visible item and its offset, is saved
        // before the diff moves rows and restored afterwards, so inserts or removals above the
        // viewport do not shift what the user sees.
        val state = contactsRecyclerView.layoutManager?.onSaveInstanceState() as Parcelable
        diff.dispatchUpdatesTo(mAdapter)
        contactsRecyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Observes [DashboardViewModel.rosterListObservable] without acting on it; the adapter
     * is updated through [DashboardViewModel.rosterDiffObservable].
     */
    private object NoOpRosterObserver : Observer<List<Roster>> {
        override fun onChanged(value: List<Roster>?) {
            // intentionally empty.
        }
    }
}
