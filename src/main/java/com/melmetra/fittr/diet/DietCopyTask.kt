package com.melmetra.fittr.diet

import android.app.DatePickerDialog
import android.content.Context
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.custom_calendar.CalendarDay
import com.melmetra.fittr.custom_calendar.CalendarUtilsKt
import com.melmetra.fittr.custom_calendar.MonthState
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * Picks the days a diet chart is copied (or assigned) to: a first day from today on and a last
 * day from that first one on, neither past the given day (the last day that may be picked).
 * Every day in between goes into the calendar's shared day list (CalendarUtilsKt.getDays()),
 * then a SelectedDates event tells the diet log to read it.
 */
class DietCopyTask(private val context: Context, calendar: Calendar?, client: Client?) {

    private val lastDay: Calendar = (calendar?.clone() as Calendar?) ?: Calendar.getInstance()

    /** Posted once the chosen days are in the shared day list. */
    class SelectedDates

    fun start() {
        val first = Calendar.getInstance()
        val startDialog = DatePickerDialog(context, { _, year, month, day ->
            val start = dayStart(year, month, day)
            val endDialog = DatePickerDialog(context, { _, endYear, endMonth, endDay ->
                val end = dayStart(endYear, endMonth, endDay)
                val days = CalendarUtilsKt.getDays()
                days.clear()
                val current = start.clone() as Calendar
                while (!current.after(end)) {
                    days.add(CalendarDay(current.clone() as Calendar, MonthState.ThisMonth, false, true))
                    current.add(Calendar.DAY_OF_MONTH, 1)
                }
                EventBus.getDefault().post(SelectedDates())
            }, year, month, day)
            endDialog.datePicker.minDate = start.timeInMillis
            endDialog.datePicker.maxDate = lastDay.timeInMillis
            endDialog.show()
        }, first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH))
        startDialog.datePicker.minDate = first.timeInMillis
        startDialog.datePicker.maxDate = lastDay.timeInMillis
        startDialog.show()
    }

    fun execute() = start()

    private fun dayStart(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return calendar
    }
}
