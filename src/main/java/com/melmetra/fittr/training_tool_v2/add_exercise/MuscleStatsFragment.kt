/*
 * Lists one chart entry per exercise group. MuscleGraphLabelsViewModel loads the group labels, and
 * each time they arrive a MuscleStatsAdapter is built with those groups, the OverallStatsViewModel
 * used for chart data, and the client id.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsActivity
import com.melmetra.fittr.training_tool_v2.adapter.MuscleStatsAdapter
import com.melmetra.fittr.training_tool_v2.exercise.OverallStatsViewModel
import com.melmetra.fittr.training_tool_v2.exercise.MuscleGraphLabelsViewModel

/**
 * One bar chart per body part (weight lifted over time), from the muscle labels the server lists.
 * The client id (-1 for the signed-in user) comes from the arguments.
 */
class MuscleStatsFragment : BaseFragment() {

    companion object {
        fun newInstance(clientId: Int): MuscleStatsFragment {
            val fragment = MuscleStatsFragment()
            fragment.arguments = Bundle().apply { putInt(TrainingToolStatisticsActivity.clientIdKey, clientId) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.training_stats_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 is used when the arguments are absent or hold no client id.
        val clientId = arguments?.getInt(TrainingToolStatisticsActivity.clientIdKey, -1) ?: -1
        val list = view.findViewById<RecyclerView>(R.id.stats_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Both view models belong to this fragment's scope and survive a configuration change.
        // setContext is called on each before any load is started.
        val statsViewModel = ViewModelProvider(this).get(OverallStatsViewModel::class.java)
        statsViewModel.setContext(requireContext())
        val labelsViewModel = ViewModelProvider(this).get(MuscleGraphLabelsViewModel::class.java)
        labelsViewModel.setContext(requireContext())
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Each new value swaps in a new adapter, and a null group list shows nothing.
        labelsViewModel.labels.observe(viewLifecycleOwner) {
            list.adapter = MuscleStatsAdapter(requireContext(), it.exerciseGroups ?: ArrayList(), statsViewModel, clientId)
        }
        // Starts the load only after the observer is registered.
        labelsViewModel.loadLabels()
    }
}
