/*
 * Shows the time zones delivered by CoHostViewModel.timezonesData as rows of zone and offset, and
 * stores the tapped entry in selectedTimezone before finishing the activity. The observer keeps
 * each delivered list in timezones, and the click listener indexes that list by row position.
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
import com.melmetra.fittr.livestream.model.TimezoneModel
import com.melmetra.fittr.livestream.viewmodel2.CoHostViewModel

/**
 * Lists the server's time zones; tapping one keeps it as the selection and closes the screen, and
 * SelectTimeZoneActivity.finish hands it back.
 */
class SelectTimeZoneFragment : BaseFragment() {
    var selectedTimezone: TimezoneModel? = null
        private set
    /**
     * Holds the last list the observer delivered. It must match the adapter rows, because click
     * positions index into it.
     */
    private var timezones: List<TimezoneModel> = ArrayList()

    companion object FACTORY {
        fun newInstance(): SelectTimeZoneFragment = SelectTimeZoneFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        val viewModel = ViewModelProvider(this).get(CoHostViewModel::class.java)
        viewModel.setContext(inflater.context)
        viewModel.timezonesData.observe(viewLifecycleOwner, Observer { zones ->
            timezones = zones ?: ArrayList()
            adapter.clear()
            // A missing part becomes empty and trim drops the spare space: timezone "X" with a
            // null offset shows as "X".
            adapter.addAll(timezones.map { "${it.timezone ?: ""} ${it.offset ?: ""}".trim() })
        })
        list.setOnItemClickListener { _, _, position, _ ->
            selectedTimezone = timezones[position]
            activity?.finish()
        }
        viewModel.loadTimezones()
        return list
    }
}
