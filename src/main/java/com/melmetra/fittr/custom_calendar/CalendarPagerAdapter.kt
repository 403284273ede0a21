/*
 * Shows a swipeable month calendar: each of 500 pages is a seven-column RecyclerView grid of day
 * cells for one month, counted from the current month. The pager builds pages on demand and gives
 * each a DayCellAdapter, which draws cells through the open createCellView and setDayText hooks.
 * Taps toggle days in a shared selected-days list and push the selected date to every attached
 * page through refreshCells. refreshCells reaches those pages via the container remembered in
 * instantiateItem. Taps and drags are reported to onSelectionChanged, new selections to
 * onDaySelected and long presses to onDayLongClick.
 */
package com.melmetra.fittr.custom_calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import org.apache.commons.lang3.time.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * limit caps which later days can be tapped or dragged to; null means no cap.
 */
open class CalendarPagerAdapter(
    val context:                Context,
    val limit:                  Calendar?,
    private val startingAt:     WeekStart = WeekStart.Sunday
) : PagerAdapter() {

    enum class WeekStart {
        Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday;

        /**
         * Offsets 0–6 are Calendar.DAY_OF_WEEK minus one, since Calendar counts SUNDAY as 1
         * through SATURDAY as 7.
         */
        fun getDayIndex(): Int = when (this) {
            Sunday    -> 0
            Monday    -> 1
            Tuesday   -> 2
            Wednesday -> 3
            Thursday  -> 4
            Friday    -> 5
            Saturday  -> 6
        }

        /**
         * True when the date's weekday comes earlier in the Sunday-based week than the start day;
         * e.g. for a Monday start the bound is 2, so a Sunday (1) returns true, while a Sunday
         * start returns false for every day.
         */
        fun isBeforeWeekStart(calendar: Calendar): Boolean =
            calendar.get(Calendar.DAY_OF_WEEK) < getDayIndex() + 1

        /**
         * Cuts the given day to midnight, steps forward one month and back one day, then compares
         * that date's weekday the same way as isBeforeWeekStart; starting from the 1st this lands
         * on the month's last day.
         */
        fun isLastWeekOfMonth(calendar: Calendar): Boolean {
            val last = DateUtils.truncate(calendar, Calendar.DAY_OF_MONTH)
            last.add(Calendar.MONTH, 1)
            last.add(Calendar.DAY_OF_MONTH, -1)
            return last.get(Calendar.DAY_OF_WEEK) < getDayIndex() + 1
        }
    }

    var onDaySelected:       ((CalendarDay) -> Unit)?         = null
    var onDayLongClick:      ((CalendarDay) -> Boolean)?      = null
    var onSelectionChanged:  ((DragEventData) -> Unit)?       = null

    /**
     * Handed to each page's cell adapter; while null, pages receive the current date instead.
     */
    private var selectedDate: Date? = null
    /**
     * Set by instantiateItem; until the first page is built it is null, and refreshes do nothing.
     */
    private var pageContainer: ViewGroup? = null

    private val baseCalendar = Calendar.getInstance()
    /**
     * Midnight on the 1st of the current month, not changed after construction;
     * minimalDaysInFirstWeek of 1 makes the week holding the 1st count as week one.
     */
    private val monthStart = DateUtils
        .truncate(baseCalendar, Calendar.DAY_OF_MONTH).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            firstDayOfWeek = this@CalendarPagerAdapter.startingAt.getDayIndex() + 1
            minimalDaysInFirstWeek = 1
        }

    /**
     * Position 250 is the current month, so users can swipe 250 months back and 249 forward.
     */
    override fun getCount(): Int = 250 * 2

    fun getMonthAt(position: Int): Calendar {
        // Cloned so adding months never shifts the shared monthStart; e.g. position 248 gives the
        // 1st of the month two months back.
        val cal = monthStart.clone() as Calendar
        cal.add(Calendar.MONTH, position - 250)
        return cal
    }

    /**
     * instantiateItem returns the page view itself as the key object, so an equality check against
     * the view is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rv = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 7)
            isNestedScrollingEnabled = false
            hasFixedSize()

            // The selected date is passed in when the page is created; later changes reach the
            // page only through refreshCells.
            adapter = DayCellAdapter(
                pagerAdapter       = this@CalendarPagerAdapter,
                context            = this.context,
                calendar           = getMonthAt(position),
                firstDayOfWeek     = startingAt,
                selectedDate       = selectedDate,
                recyclerView       = this,
                adapterSwipeIndex  = position
            )

            // dragging is ignored until a page container has been attached
            addOnItemTouchListener(
                RecyclerTouchListener(container.context, this, object : RecyclerTouchListener.OnDayTouchListener {
                    override fun onItemClick(view: View?, position: Int) {
                        onSelectionChanged?.invoke(DragEventData(false))
                    }

                    override fun onItemLongPress(view: View?, position: Int) { /* no-op */ }

                    override fun onItemDrag(view: View?, position: Int, dragStarted: Boolean) {
                        if (dragStarted) {
                            if (pageContainer == null) return
                            (adapter as? CalendarAdapter)?.dragDay(position, limit)
                            // A drag start is reported as true after the page's adapter has moved
                            // the selection within limit.
                            onSelectionChanged?.invoke(DragEventData(true))
                        } else {
                            onSelectionChanged?.invoke(DragEventData(false))
                        }
                    }
                })
            )
        }

        container.addView(rv, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        // Keep a reference to the container so its pages can be refreshed later
        pageContainer = container

        return rv
    }

    // ── styling hook — override to style day cells ───────────────────────────

    open fun setDayText(view: View, day: CalendarDay, items: List<CalendarDay>) {
        (view as TextView).text = when (day.state) {
            // Days outside the shown month stay blank, so the grid's leading and trailing cells
            // look empty.
            MonthState.ThisMonth -> day.calendar.get(Calendar.DAY_OF_MONTH).toString()
            else                 -> ""
        }
    }

    open fun createCellView(parent: ViewGroup, viewType: Int): View =
        TextView(context).apply {
            // The height of 96 is in raw pixels, because LayoutParams takes pixel sizes.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 96
            )
        }

    // ── notifyCellsChanged: redraws every page currently in the container ────

    fun notifyCellsChanged() {
        val container = pageContainer ?: return
        // Only pages the pager currently holds as children are rebound; pages built later pick up
        // state when they are created.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? RecyclerView)
                ?.let { rv -> (rv.adapter as? CalendarAdapter)
                        ?.let { cellAdapter ->
                    cellAdapter.notifyItemRangeChanged(0, cellAdapter.items.size)
                } }
        }
    }

    // Pushes the current selected date to every page currently in the container
    private fun refreshCells() {
        val container = pageContainer ?: return
        for (i in 0 until container.childCount) {
            ((container.getChildAt(i) as? RecyclerView)?.adapter as? CalendarAdapter)
                ?.updateDays(selectedDate ?: Date())
        }
    }

    fun setSelectedDate(date: Date?) {
        selectedDate = date
        refreshCells()
    }

    /**
     * Passing null makes the pages receive today's date through the fallback in refreshCells.
     */
    fun clearSelection() {
        setSelectedDate(null)
        refreshCells()
    }

    // ── internal cell adapter ─────────────────────────────────────────────────

    private class DayCellAdapter(
        private val pagerAdapter:      CalendarPagerAdapter,
        context:                     Context,
        calendar:                    Calendar,
        firstDayOfWeek:              WeekStart,
        selectedDate:                Date?,
        private val recyclerView:    RecyclerView,
        adapterSwipeIndex:           Int
    ) : CalendarAdapter(context, calendar, firstDayOfWeek, selectedDate ?: Date()) {

        /**
         * Cell views come from the pager's open hook, so a subclass of CalendarPagerAdapter
         * decides cell layout; ViewHolder is abstract, hence the empty anonymous subclass.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val cellView = pagerAdapter.createCellView(parent, viewType)
            return object : RecyclerView.ViewHolder(cellView) {}
        }

        override fun bindDay(holder: RecyclerView.ViewHolder, day: CalendarDay) {
            holder.itemView.setOnClickListener {
                // only today, or future days not beyond the limit, can be toggled
                val beyondLimit = pagerAdapter.limit != null && day.calendar.after(pagerAdapter.limit)
                // The isSameDay branch exists because a cell for today whose time is earlier than
                // now fails after(); e.g. with the limit on the 10th, tapping the 12th is ignored,
                // while today passes even when it is past the limit.
                if (!(!beyondLimit && day.calendar.after(Calendar.getInstance()) ||
                            DateUtils.isSameDay(day.calendar, Calendar.getInstance()))) {
                    return@setOnClickListener
                }

                // toggle selection in the shared list of selected days
                var found = false
                // Days match by Calendar equality, and only the first match is removed, so tapping
                // an already selected day deselects it.
                for (i in CalendarUtilsKt.getDays().indices) {
                    if (CalendarUtilsKt.getDays()[i].calendar == day.calendar) {
                        found = true
                        CalendarUtilsKt.getDays().removeAt(i)
                        break
                    }
                }

                // A newly added day becomes the selected date pushed to all pages and is reported
                // to onDaySelected; removing a day clears the date.
                if (!found) {
                    CalendarUtilsKt.getDays().add(day)
                    pagerAdapter.setSelectedDate(day.calendar.time)
                    pagerAdapter.onDaySelected?.invoke(day)
                    pagerAdapter.refreshCells()
                } else {
                    pagerAdapter.setSelectedDate(null)
                    pagerAdapter.refreshCells()
                }
                // Every accepted tap, whether it selects or deselects, ends by reporting a
                // non-drag change.
                pagerAdapter.onSelectionChanged?.invoke(DragEventData(false))
            }

            holder.itemView.setOnLongClickListener {
                // With no callback set, returning false leaves the long press unconsumed.
                pagerAdapter.onDayLongClick?.invoke(day) ?: false
            }

            // The page's full day list is passed so overrides can style a cell relative to the
            // other days.
            pagerAdapter.setDayText(holder.itemView, day, (recyclerView.adapter as CalendarAdapter).items)
        }
    }
}
