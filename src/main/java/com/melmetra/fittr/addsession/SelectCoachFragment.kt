/*
 * Shows the coaches delivered by CoHostViewModel.coachesData as a plain list of names and stores
 * the tapped coach in selectedCoach before finishing the host activity. newInstance puts the flags
 * into arguments, and onCreateView reads them back, wires the adapter, observer and click
 * listener, then calls loadCoHosts with hostId. Row positions index viewModel.coaches, so taps
 * depend on that list matching the names shown last.
 */
package com.melmetra.fittr.addsession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.livestream.model.Coach
import com.melmetra.fittr.livestream.viewmodel2.CoHostViewModel

/**
 * Lists the coaches who can host (or co-host, next to hostId) a live session. Tapping one keeps it
 * as the selection and closes the screen; SelectCoachActivity.finish hands it back.
 */
class SelectCoachFragment : BaseFragment() {
    var selectedCoach: Coach? = null
        private set
    private var isCoHost = false
    private var hostId = ""
    private lateinit var viewModel: CoHostViewModel

    companion object FACTORY {
        fun newInstance(isCoHost: Boolean, hostId: String?): SelectCoachFragment {
            val fragment = SelectCoachFragment()
            val args = Bundle()
            args.putBoolean("is_co_host", isCoHost)
            // A null hostId is stored as an empty string, so onCreateView and the load request
            // both see "" rather than null.
            args.putString("host_id", hostId ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCoHost = arguments?.getBoolean("is_co_host") ?: false
        hostId = arguments?.getString("host_id") ?: ""
        val list = ListView(inflater.context)
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        viewModel = ViewModelProvider(this).get(CoHostViewModel::class.java)
        viewModel.setContext(inflater.context)
        // Each emission replaces every row. A coach with a null name becomes an empty row, so
        // positions still line up with the coach list.
        viewModel.coachesData.observe(viewLifecycleOwner, Observer { coaches ->
            adapter.clear()
            adapter.addAll(coaches.map { it.name ?: "" })
        })
        list.setOnItemClickListener { _, _, position, _ ->
            selectedCoach = viewModel.coaches[position]
            activity?.finish()
        }
        viewModel.loadCoHosts(1, hostId, null)
        return list
    }
}
