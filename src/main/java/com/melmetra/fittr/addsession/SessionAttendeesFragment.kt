/*
 * Pages through the attendees of one session with AttendeesViewModel. The first page is requested
 * when the view is created, and the scroll listener requests the next page once the last row is
 * visible. page and loadedCount are the state shared by those two request paths. Each
 * attendeesData emission replaces all rows with the names it delivers.
 */
package com.melmetra.fittr.addsession

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.livestream.viewmodel2.AttendeesViewModel

/**
 * The people who joined a live session ("session_id" extra of the launching intent), a page at a
 * time: reaching the end of the list asks for the next page.
 */
class SessionAttendeesFragment : BaseFragment() {
    private var sessionId: String? = null
    /**
     * Number of the last page requested. It starts at 1 and rises by one with each request the
     * scroll listener makes.
     */
    private var page = 1
    /**
     * Row count at the time of the last scroll-triggered request. Another request needs the list
     * to have grown past it.
     */
    private var loadedCount = 0

    class Factory {
        fun newInstance(intent: Intent?): SessionAttendeesFragment {
            val fragment = SessionAttendeesFragment()
            val args = Bundle()
            // A missing intent or extra stores null, which then reaches loadAttendees as the
            // session id.
            args.putString("session_id", intent?.getStringExtra("session_id"))
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        @JvmField
        val FACTORY = Factory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sessionId = arguments?.getString("session_id")
        val list = ListView(inflater.context)
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        val viewModel = ViewModelProvider(this).get(AttendeesViewModel::class.java)
        viewModel.setContext(inflater.context)
        viewModel.attendeesData.observe(viewLifecycleOwner, Observer { attendees ->
            adapter.clear()
            adapter.addAll(attendees.map { it.name })
        })
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                // One request per page: the next page is asked for once the last one has arrived.
                if (total > loadedCount && first + visible >= total) {
                    // With 20 rows and the last one visible, 20 > 0, so loadedCount becomes 20 and
                    // page 2 is requested. Further scrolls over those same 20 rows request
                    // nothing.
                    loadedCount = total
                    page++
                    viewModel.loadAttendees(page, "", sessionId)
                }
            }
        })
        // A recreated view keeps the fragment's page and loadedCount, so this call asks again for
        // the last page reached, not for page 1.
        viewModel.loadAttendees(page, "", sessionId)
        return list
    }
}
