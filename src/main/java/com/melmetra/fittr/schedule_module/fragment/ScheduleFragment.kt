/*
 * Shows one day's schedule list, which the user can change by stepping a day back or forward or by
 * picking a date. The selected day lives in calendar, and each change goes through updateDateLabel
 * and refreshSchedules, which rebuilds the adapter and scroll listener and asks the view model for
 * page 1 again. Further pages are requested by LoadMoreListener. The add action appears only for
 * today or later. Sticky EventBus events either open an editor for a tapped schedule or delete a
 * device calendar event by id.
 */
package com.melmetra.fittr.schedule_module.fragment

import android.app.DatePickerDialog
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.RecyclerContentBinding
import com.melmetra.fittr.dailyschedule.adapter.DayScheduleAdapter
import com.melmetra.fittr.dailyschedule.listener.ScheduleActionListener
import com.melmetra.fittr.dailyschedule.viewmodel.ConsultantScheduleViewModel
import com.melmetra.fittr.event.ValueHolder
import com.melmetra.fittr.schedule_module.activity.ScheduleActivity
import com.melmetra.fittr.schedule_module.model.Schedule
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ScheduleFragment : BaseFragment(), ScheduleActionListener {

    companion object {
        fun newInstance(): ScheduleFragment {
            return ScheduleFragment()
        }
    }

    private lateinit var viewModel: ConsultantScheduleViewModel
    private lateinit var binding: RecyclerContentBinding
    private lateinit var adapter: DayScheduleAdapter
    private lateinit var scrollListener: EndlessScrollListener

    private lateinit var startDate: String
    private lateinit var endDate: String

    /**
     * Replaced by each list the view model emits, after duplicates are stripped, and then handed
     * to the adapter.
     */
    private var schedules: ArrayList<Schedule> = ArrayList()
    private lateinit var context: Context
    /**
     * The selected day, shared by the menu check, the label, the date picker and the load range,
     * and changed in place by the day-step callbacks.
     */
    private lateinit var calendar: Calendar

    /**
     * Registering here and unregistering in onDetach bounds event delivery to the attachment, so
     * sticky events posted before attach are delivered as soon as this runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.schedule_fragment, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs again whenever refreshSchedules invalidates the menu, so the add item follows the
     * currently selected day.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if(isTodayOrFuture()) {
            menu.findItem(R.id.action_add).title = "ADD"
            menu.findItem(R.id.action_add).isVisible = true
        } else {
            menu.findItem(R.id.action_add).isVisible = false
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun getMenuResId() = R.menu.menu_add_schedule

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as BaseActivity).setToolbarTitleText(ResourceUtils.getString(R.string.my_tasks))
        viewModel = ViewModelProvider(this)[ConsultantScheduleViewModel::class.java]
        binding.adapterModel = this
        // A Calendar passed under the activity's date key picks the initial day, otherwise the
        // current moment is used.
        arguments?.let {
            if(it.containsKey(ScheduleActivity.Companion.getDateKey())) {
                calendar = it.getSerializable(ScheduleActivity.Companion.getDateKey()) as Calendar
            }
        }

        if(!this::calendar.isInitialized) {
            this.calendar = Calendar.getInstance()
        }

        initData()
    }

    /**
     * startDate is filled from AppUtils.getTimeZoneId() and endDate from the selected day, and
     * both are passed unchanged to every loadSchedules call.
     */
    private fun initData(){
        this.startDate = AppUtils.getTimeZoneId()
        this.endDate = AppUtils.getEpochSecondsString(calendar)

        setupRecyclerView()
        updateDateLabel()
    }

    /**
     * Same-day dates count even when their time of day is already past, and later moments count
     * through the before check.
     */
    private fun isTodayOrFuture(): Boolean {
        val scheduleDate = calendar.timeInMillis
        val currentDate = Calendar.getInstance()
            .time // Get the current date


        if(DateUtils.isToday(scheduleDate))
            return true

        return currentDate.before(calendar.time)
    }

    /**
     * Both observers toggle the same empty view, so the latest signal from either the view model
     * or the adapter decides what is visible.
     */
    private fun observeSchedules() {
        viewModel.getSchedules().observe(viewLifecycleOwner) { schedules ->
            this.schedules = schedules
            AppUtils.removeDuplicates(this.schedules)
            adapter.updateSchedules(this.schedules)

            if(adapter.itemCount <= 0) {
                binding.emptyView.visibility = View.VISIBLE
                binding.rvSchedule.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.rvSchedule.visibility = View.VISIBLE
            }
        }

        adapter.listEmpty()?.observe(viewLifecycleOwner) {
            if (it) {
                binding.emptyView.visibility = View.VISIBLE
                binding.rvSchedule.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.rvSchedule.visibility = View.VISIBLE
            }
        }
    }

    override fun onRefresh() {
        showDatePicker()
    }

    /**
     * Reloads the old adapter before setupRecyclerView replaces it with a fresh one bound to the
     * recomputed range.
     */
    fun refreshSchedules() {
        if(getHostActivity() != null)
            getHostActivity()!!.invalidateOptionsMenu()
        adapter.reloadData()
        this.startDate = AppUtils.getTimeZoneId()
        this.endDate = AppUtils.getEpochSecondsString(calendar)
        setupRecyclerView()
    }

    /**
     * Moves the selection one day back, for example from 5 June to 4 June.
     */
    override fun onReload() {
        calendar.add(Calendar.DAY_OF_YEAR, -1)

        updateDateLabel()
        refreshSchedules()
    }

    /**
     * Moves the selection one day forward.
     */
    override fun onDismiss() {
        calendar.add(Calendar.DAY_OF_YEAR, 1)

        updateDateLabel()
        refreshSchedules()
    }

    private fun showDatePicker() {
        // The picker opens on the selected day, and calendar.set changes only the date fields, so
        // the time of day is kept.
        val datePickerDialog = android.app.DatePickerDialog(
            context, R.style.datepickertrainingtool,
            { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                calendar.set(year, month, dayOfMonth)
                try {
                    calendar.set(year, month, dayOfMonth)
                    updateDateLabel()
                    refreshSchedules()
                } catch (e: Exception) {
                    e.message
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // getButton returns the dialog buttons only after show() has created them, so the styling
        // must follow this call.
        datePickerDialog.show()
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(0)
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.new_blue_color))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(0)
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.new_blue_color))
    }

    /**
     * Returning false in every case leaves the item unconsumed for other handlers.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            try {
                showInActivity(context as AppCompatActivity, AddScheduleFragment.newInstance(), true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * For example, a non-today 5 June 2012 in an English locale shows "05 Jun 2012, Tuesday",
     * because dayOfTheWeek holds the month abbreviation and todayDay the weekday.
     */
    private fun updateDateLabel() {
        val day = DateFormat.format("dd", calendar) as String
        val todayDay: String = DateFormat.format("EEEE", calendar) as String
        val dayOfTheWeek: String = DateFormat.format("MMM", calendar) as String // Jun

        val month: String = DateFormat.format("MM", calendar) as String

        val year: String = DateFormat.format("yyyy", calendar) as String // 2012

        val now = Calendar.getInstance()
        val now_date = now.time
        val sdf3 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val true_date = sdf3.format(now_date)
        val select_date = sdf3.format(calendar.time)
        // Comparing yyyy-MM-dd strings ignores the time of day, so any moment on the current date
        // shows "Today".
        if (true_date == select_date) {
            binding.date.text = "Today"
        } else {
            binding.date.text = "$day $dayOfTheWeek $year, $todayDay"
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSuggestionTapEvent(schedule: Schedule) {
        // Removing the sticky copy keeps it from being delivered again the next time the fragment
        // registers.
        EventBus.getDefault().removeStickyEvent(schedule)
        showInActivity(context as AppCompatActivity, AddScheduleFragment.newInstanceForSchedule(schedule), true)
    }

    /**
     * With no thread mode given, EventBus uses POSTING, so this runs on the poster's thread, not
     * necessarily the main one.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ValueHolder) {
        EventBus.getDefault().removeStickyEvent(event)
        val eventId = event.value
        if (!eventId.isNullOrEmpty()) deleteScheduleEvent(eventId)
    }

    private fun deleteScheduleEvent(eventId: String) {
        // calendar management
        val deleteUri: Uri
        // The event id is appended to the calendar events URI, and a non-numeric id makes toLong
        // throw NumberFormatException.
        deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId.toLong())
        // The delete needs calendar write permission, and rows is the number of events removed, 0
        // if the id matched none.
        val rows = context.contentResolver.delete(deleteUri, null, null)
        val x = "Rows deleted: $rows"
    }


    private fun setupRecyclerView() {
        // Dropping the earlier observers stops a previous observeSchedules registration from
        // feeding the adapter created below.
        viewModel.getSchedules().removeObservers(viewLifecycleOwner)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvSchedule.layoutManager = linearLayoutManager
        this.adapter = DayScheduleAdapter(context)
        adapter.setHasStableIds(true)
        binding.rvSchedule.adapter = adapter

        // The old listener is removed so its page count does not keep firing against the new
        // adapter.
        if (this::scrollListener.isInitialized) binding.rvSchedule.removeOnScrollListener(scrollListener)
        scrollListener = LoadMoreListener(linearLayoutManager)
        binding.rvSchedule.addOnScrollListener(scrollListener)

        viewModel.loadSchedules(1, "", startDate, endDate)
        observeSchedules()
    }

    /**
     * Requests page + 1 for the same startDate and endDate that setupRecyclerView used for its
     * first page-1 load.
     */
    inner class LoadMoreListener(linearLayoutManager: LinearLayoutManager) : EndlessScrollListener(linearLayoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            viewModel.loadSchedules(page + 1, "", startDate, endDate)
        }
    }
}
