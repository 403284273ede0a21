/*
 * Reuses HomeScheduleAdapter's row holder and binding for a day's schedules. It keeps its own copy
 * of the list and sets no row click listeners.
 */
package com.melmetra.fittr.dailyschedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.schedule_module.model.Schedule

/**
 * The coach's schedule entries of one day, in the home schedule row layout. listEmpty tells
 * whether the list is empty after each update or reload.
 */
class DayScheduleAdapter(private val context: Context?) : RecyclerView.Adapter<HomeScheduleAdapter.ScheduleViewHolder>() {

    private val schedules = ArrayList<Schedule>()
    private val empty = MutableLiveData<Boolean>()

    /**
     * Copies the given items into its own list, so later changes to the caller's list show only
     * after another call. The LiveData write must run on the main thread.
     */
    fun updateSchedules(schedules: ArrayList<Schedule>) {
        this.schedules.clear()
        this.schedules.addAll(schedules)
        notifyDataSetChanged()
        empty.value = this.schedules.isEmpty()
    }

    fun reloadData() {
        schedules.clear()
        notifyDataSetChanged()
        empty.value = true
    }

    fun listEmpty(): LiveData<Boolean>? = empty

    override fun getItemId(position: Int): Long = schedules[position].id.toLong()

    /**
     * Falls back to the parent's context when the adapter was created with null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeScheduleAdapter.ScheduleViewHolder =
        HomeScheduleAdapter.ScheduleViewHolder(LayoutInflater.from(parent.context), parent, context ?: parent.context)

    override fun onBindViewHolder(holder: HomeScheduleAdapter.ScheduleViewHolder, position: Int) {
        holder.bindSchedule(schedules[position])
        // bindSchedule leaves the arrow alone, so hiding it here keeps it off every row in this
        // list.
        holder.nextIcon?.visibility = View.GONE
    }

    override fun getItemCount(): Int = schedules.size
}
