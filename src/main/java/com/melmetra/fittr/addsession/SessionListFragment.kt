package com.melmetra.fittr.addsession

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.AllSessionListFragmentBinding
import com.melmetra.fittr.livestream.adapter.SessionListAdapter
import com.melmetra.fittr.livestream.model.JoinResponse
import com.melmetra.fittr.livestream.viewmodel2.SessionListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One tab of CoachSessionFragment: the live sessions of a day, all of them or only the user's own
 * ("is_mine"). The empty view shows while the day has none. A join or cancel made on a session's
 * details screen (SessionDetailsFragment's "join_session_response") updates that session's row.
 */
class SessionListFragment : BaseFragment() {
    private var isMine = false
    private var binding: AllSessionListFragmentBinding? = null
    private var adapter: SessionListAdapter? = null
    private var viewModel: SessionListViewModel? = null
    private var pendingDate: Calendar? = null

    companion object {
        @JvmStatic
        fun newInstance(isMine: Boolean): SessionListFragment {
            val fragment = SessionListFragment()
            fragment.arguments = Bundle().apply { putBoolean("is_mine", isMine) }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregister() in onDetach: the details screen answers while this list is
        // behind it.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: SessionDetailsFragment.ResultBundle) {
        val joinResponse = result.bundle?.getParcelable<JoinResponse>("join_session_response") ?: return
        adapter?.updateJoinState(joinResponse)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isMine = arguments?.getBoolean("is_mine") ?: false
        binding = DataBindingUtil.inflate(inflater, R.layout.all_session_list_fragment, container, false)
        adapter = SessionListAdapter(inflater.context).apply { setOwnSessionsOnly(isMine) }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding!!.recyclerView.adapter = adapter
        viewModel = ViewModelProvider(this).get(SessionListViewModel::class.java)
        viewModel!!.sessionListData.observe(viewLifecycleOwner, Observer { sessions ->
            adapter?.setSessions(sessions)
            binding?.linearLayout?.visibility = if (sessions.isEmpty()) View.VISIBLE else View.GONE
        })
        pendingDate?.let { loadSessionsForDate(it) }
        return binding!!.root
    }

    /** Asks for the first page of the given day; before the view exists the day is kept for later. */
    fun loadSessionsForDate(date: Calendar) {
        val model = viewModel
        if (model == null) {
            pendingDate = date
            return
        }
        pendingDate = null
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.time)
        model.loadSessions(1, day, if (isMine) 1 else 0, "")
    }
}
