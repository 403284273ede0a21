package com.melmetra.fittr.diet

import android.app.DatePickerDialog
import android.content.Context
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Asks for a date range with two date pickers (start, then end; nothing after maxDate, and the
 * end not before the start) and posts the range as a DateRangeSelectedEvent holding the two days
 * as epoch seconds (start of day).
 */
class DateRangePickerDialog(private val context: Context, private val maxDate: Calendar) {

    /** The chosen range: dates[0] is the start, dates[1] the end, each in epoch seconds. */
    class DateRangeSelectedEvent(val dates: ArrayList<String>) {
        val selectedDates: ArrayList<String>
            get() = dates
    }

    private var rangeMaxMillis: Long? = null

    fun show() {
        rangeMaxMillis = null
        pickStart(null)
    }

    fun showDialog() = show()

    fun showPicker() = show()

    /** Like show, with the start bounded to minDate .. maxDate. */
    fun showRange(minDate: Date, maxDate: Date) {
        rangeMaxMillis = maxDate.time
        pickStart(minDate.time)
    }

    private fun pickStart(minMillis: Long?) {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            pickEnd(dayStart(year, month, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        if (minMillis != null) dialog.datePicker.minDate = minMillis
        dialog.datePicker.maxDate = rangeMaxMillis ?: maxDate.timeInMillis
        dialog.show()
    }

    private fun pickEnd(start: Calendar) {
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val end = dayStart(year, month, day)
            EventBus.getDefault().post(DateRangeSelectedEvent(arrayListOf(seconds(start), seconds(end))))
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = start.timeInMillis
        dialog.datePicker.maxDate = rangeMaxMillis ?: maxDate.timeInMillis
        dialog.show()
    }

    private fun dayStart(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return calendar
    }

    private fun seconds(calendar: Calendar): String =
        TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis).toString()
}
