/*
 * Builds the day cells of one month grid for a RecyclerView, beginning on the configured week
 * start and covering whole weeks. The constructor fixes the first shown day and the week count,
 * then calls updateDays to fill items. Assigning items diffs the new list against the old one and
 * dispatches the changes. Selection is held in the shared list from CalendarUtilsKt.getDays():
 * dragDay adds to it, and each rebuild marks cells that match one of its entries.
 */
package com.melmetra.fittr.custom_calendar

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates
import org.apache.commons.lang3.time.DateUtils

abstract class CalendarAdapter(
    context: Context,
    private val monthCalendar: Calendar,
    startingAt: CalendarPagerAdapter.WeekStart,
    date: Date
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Incremented on every dragDay call, whether or not a day is added.
     */
    private var dragCounter = 0
    private val startDate: Calendar
    private val weekCount: Int

    var items: List<CalendarDay> by Delegates.observable(listOf()) { _, oldList, newList ->
        DiffCallback(oldList, newList).computeDiff().dispatchUpdatesTo(this)
    }

    /**
     * A position of -1 or one past the end of items is ignored.
     */
    fun dragDay(position: Int, calendar: Calendar?) {
        dragCounter++
        if (items.size > position && position != -1) {
            val day = items[position]
            // Because && binds tighter than ||, today always qualifies; any other day must be
            // after now and, when calendar is given, not after it.
            if ((calendar == null || !day.calendar.after(calendar))
                && day.calendar.after(Calendar.getInstance()) || DateUtils.isSameDay(
                    day.calendar,
                    Calendar.getInstance()
                )
            ) {
                val s = "drag " + day.calendar[Calendar.MONTH]
                // An equal calendar already in the shared list blocks the add, so dragging over
                // the same day twice adds no duplicate.
                if (CalendarUtilsKt.getDays().firstOrNull { it.calendar == day.calendar } == null) {
                    CalendarUtilsKt.getDays().add(day)
                }
                CalendarUtilsKt.getDays().sortBy { it.calendar }
                updateDays(items[position].calendar.time)
            }
        }
    }

    init {
        var startDate: Calendar = DateUtils.truncate(monthCalendar, Calendar.DAY_OF_MONTH)
        // Move the first shown day back so the grid begins on the configured week start
        if (startDate[Calendar.DAY_OF_WEEK] != startingAt.getDayIndex() + 1) {
            // Under lenient calendar rules, day 0 rolls back to the last day of the previous
            // month.
            startDate[Calendar.DAY_OF_MONTH] =
                if (startingAt.isBeforeWeekStart(monthCalendar)) -startingAt.getDayIndex() else 0
            startDate.add(
                Calendar.DAY_OF_MONTH,
                -startDate[Calendar.DAY_OF_WEEK] + 1 + startingAt.getDayIndex()
            )
        }
        this.startDate = startDate
        // Counts whole weeks in the grid; getItemCount multiplies this by 7, so 5 weeks give 35
        // cells.
        weekCount = (
            monthCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH) +
                (if (startingAt.isBeforeWeekStart(monthCalendar)) 1 else 0) -
                (if (startingAt.isLastWeekOfMonth(monthCalendar)) 1 else 0)
            )
        updateDays(date)
    }

    fun updateDays(date: Date) {
        val now = Calendar.getInstance()
        // Swaps current cells for matching shared entries in place before the fresh list is built.
        for (i in 0 until items.size) {
            for (j in CalendarUtilsKt.getDays().indices) {
                if (items[i].calendar.time == CalendarUtilsKt.getDays()[j].calendar.time) {
                    (items as ArrayList<CalendarDay>)[i] = CalendarUtilsKt.getDays()[j]
                }
            }
        }
        val items = ArrayList<CalendarDay>()
        for (i in 0 until itemCount) {
            val dayCalendar = Calendar.getInstance()
            dayCalendar.time = startDate.time
            dayCalendar.add(Calendar.DAY_OF_MONTH, i)
            // Months compare as year*12+month: for a March 2024 grid (24290), a February day
            // (24289) gives 1, so it becomes PreviousMonth.
            val monthState: MonthState = when ((monthCalendar[Calendar.YEAR] * 12 + monthCalendar[Calendar.MONTH])
                .compareTo(dayCalendar[Calendar.YEAR] * 12 + dayCalendar[Calendar.MONTH])) {
                1 -> MonthState.PreviousMonth
                0 -> MonthState.ThisMonth
                -1 -> MonthState.NextMonth
                else -> throw IllegalStateException()
            }
            val isToday = DateUtils.isSameDay(dayCalendar, now)
            var isSelected = false
            // A cell is selected only if its exact time, including time of day, equals a shared
            // entry's time.
            for (i in CalendarUtilsKt.getDays().indices) {
                if (dayCalendar.time == CalendarUtilsKt.getDays()[i].calendar.time) isSelected = true
            }
            items.add(CalendarDay(dayCalendar, monthState, isToday, isSelected))
        }
        this.items = items
    }

    abstract fun bindDay(holder: RecyclerView.ViewHolder, day: CalendarDay)

    override fun getItemCount(): Int {
        return weekCount * 7
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the day by holder.layoutPosition rather than by the position argument.
        bindDay(holder, items[holder.layoutPosition])
    }
}
