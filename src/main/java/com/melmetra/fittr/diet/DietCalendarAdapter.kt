/*
 * Draws the day cells of a diet calendar page and loads, once per month page, which days carry a
 * diet chart. Each cell draw picks the page's ThisMonth date and, if that date has not been
 * requested and is not in the past, fetches the days from the start of its month up to it. The
 * response is appended to the shared CalendarUtilsKt pre-select list and notifyCellsChanged
 * redraws the cells. Cells then show a green or red dot from that list, a rounded band shape when
 * selected, and grey text outside the allowed range.
 */
package com.melmetra.fittr.diet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.custom_calendar.CalendarDay
import com.melmetra.fittr.custom_calendar.CalendarPagerAdapter
import com.melmetra.fittr.custom_calendar.MonthState
import com.melmetra.fittr.custom_calendar.PreSelectDate
import com.melmetra.fittr.custom_calendar.CalendarUtilsKt
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.model.DietChartInCalendar
import com.melmetra.fittr.utils.AppUtils

import java.util.Calendar
import java.util.HashSet

import org.apache.commons.lang3.time.DateUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Overrides the two cell hooks of CalendarPagerAdapter; maxDate goes to the base class and also
 * greys days after it below, and a null client switches the fetch to the endpoint without a
 * client_id.
 */
class DietCalendarAdapter(private val con: Context, private val client: Client?, private val maxDate: Calendar?) : CalendarPagerAdapter(con, maxDate) {
    /**
     * Holds the dates whose month fetch succeeded or is still pending, compared by same day, so
     * each distinct date is requested at most once unless its request fails.
     */
    private val requestedDates: ArrayList<Calendar> = ArrayList()
    override fun setDayText(view: View, day: CalendarDay, items: List<CalendarDay>) {
        // Ends as the last entry of items in ThisMonth state; if there is none it stays at the
        // current time.
        var mCal = Calendar.getInstance()
        for (i in items.indices) {
            if (items.get(i).state == MonthState.ThisMonth) {
                mCal = items.get(i).calendar
            }
        }

        /* fetch the diet dates only once per not yet requested month */
        var isDateAdded = false
        for (i in requestedDates.indices) {
            if (DateUtils.isSameDay(requestedDates[i], mCal))
                isDateAdded = true
        }
        // Only dates today or later are fetched: if mCal is May 31 and today is June 10, that page
        // never requests, while June 30 would.
        if (!isDateAdded && (mCal.after(
                Calendar.getInstance()
            ) || DateUtils.isSameDay(Calendar.getInstance(), mCal))
        ) {
            // Recorded before the request, so the month is not fetched again while the call is
            // pending; a failed call clears it so the month can be retried.
            requestedDates.add(mCal)
            // toCal is the first day of mCal's month at 00:00:00.000 (HOUR 0 with AM), the start
            // of the requested range; mCal itself is the end.
            val toCal = Calendar.getInstance()
            toCal[Calendar.MONTH] = mCal[Calendar.MONTH]
            toCal[Calendar.YEAR] = mCal[Calendar.YEAR]
            toCal[Calendar.DAY_OF_MONTH] = 1
            toCal[Calendar.HOUR] = 0
            toCal[Calendar.MINUTE] = 0
            toCal[Calendar.SECOND] = 0
            toCal[Calendar.MILLISECOND] = 0
            toCal[Calendar.AM_PM] = Calendar.AM
            val getDietChartUrl: String
            // Both endpoints take the range in Unix seconds plus the device time zone; the client
            // id is sent only when a client is given.
            if (client != null) {
                getDietChartUrl = "https://api.fitness-platform.example/v8/client/diettool/dietchartdaywisetypes?"+"client_id=" + client.userId + "&from_date=" + toCal.timeInMillis / 1000 + "&to_date=" + mCal.timeInMillis / 1000+"&timezone="+AppUtils.getTimeZoneId()
            } else {
                getDietChartUrl = "https://api.fitness-platform.example/v8/client/diettool/daywisedietcharttypes?from_date=" + toCal.timeInMillis / 1000 + "&to_date=" + mCal.timeInMillis / 1000+"&timezone="+AppUtils.getTimeZoneId()
            }
            ApiClient.sendJsonRequest(con, 1, 0, getDietChartUrl, JSONObject(), object :
                ResponseListener {
                override fun onResponse(statusCode: Int, response: JSONObject?) {
                    // The naming policy maps snake_case JSON keys to fields that carry no
                    // SerializedName of their own.
                    val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    val myCustomPojo = gson.fromJson(
                        response.toString(),
                        DietChartInCalendar::class.java
                    )
                    // Each returned date is in seconds, so it is scaled to millis; entries are
                    // appended to the shared list, which is not cleared here, so repeated loads
                    // can add the same day again.
                    for (i in 0 until myCustomPojo.diet_dates.size) {
                        val calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(myCustomPojo.diet_dates.get(i).date * 1000)
                        CalendarUtilsKt.getPreSelectDates().add(
                            PreSelectDate(
                                calendar,
                                myCustomPojo.diet_dates.get(i).type
                            )
                        )
                    }
                    // Redraws the cells so the dots appear; any new draw finds the month already
                    // in requestedDates, so no second request follows.
                    notifyCellsChanged()
                }

                override fun onError2(statusCode: Int, errorResponse: JSONObject) {
                    // remove matches by equals on the same instance added above, so a later draw
                    // can request this month again.
                    requestedDates.remove(mCal)
                }

                override fun onArrayResponse(statusCode: Int, jArray: JSONArray?) {}
            },false)
        }
        // Cells of neighbouring months are set INVISIBLE below, hidden but still holding their
        // grid slot.
        if (day.state == MonthState.ThisMonth) {
            view.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.text_day).text = day.calendar[Calendar.DAY_OF_MONTH].toString()
            view.findViewById<View>(R.id.fl).setBackgroundResource(R.drawable.transperent)
            if (day.isSelected) {
                // The neighbour checks compare exact instants in CalendarUtilsKt.getDays(), so a
                // neighbour counts only if stored with the same time of day as this cell.
                val prevCal = Calendar.getInstance()
                prevCal.time = day.calendar.time
                prevCal.add(Calendar.DATE, -1)
                var presentPrev=false
                for (i in 0 until CalendarUtilsKt.getDays().size){
                    if(prevCal.time==CalendarUtilsKt.getDays()[i].calendar.time){
                        presentPrev=true
                        break
                    }
                }
                val nextCal = Calendar.getInstance()
                nextCal.time = day.calendar.time
                nextCal.add(Calendar.DATE, 1)
                var presentNext=false
                for (i in 0 until CalendarUtilsKt.getDays().size){
                    if(nextCal.time==CalendarUtilsKt.getDays()[i].calendar.time){
                        presentNext=true
                        break
                    }
                }
                // The four shapes join neighbouring entries into one band: with the 4th, 5th and
                // 6th present, the 4th gets left_round, the 5th state, the 6th right_round, and a
                // lone day round.
                if(!presentNext && !presentPrev){
                    view.findViewById<View>(R.id.fl).setBackgroundResource(R.drawable.round)
                    view.findViewById<TextView>(R.id.text_day).setTextColor(ContextCompat.getColor(con, R.color.white))
                    view.findViewById<TextView>(R.id.text_day).textSize = 16f
                }else if(presentNext && presentPrev){
                    view.findViewById<View>(R.id.fl).setBackgroundResource(R.drawable.state)
                    view.findViewById<TextView>(R.id.text_day).setTextColor(ContextCompat.getColor(con, R.color.white))
                    view.findViewById<TextView>(R.id.text_day).textSize = 16f
                }else if(presentNext&&!presentPrev){
                    view.findViewById<View>(R.id.fl).setBackgroundResource(R.drawable.left_round)
                    view.findViewById<TextView>(R.id.text_day).setTextColor(ContextCompat.getColor(con, R.color.white))
                    view.findViewById<TextView>(R.id.text_day).textSize = 16f
                }else{
                    view.findViewById<View>(R.id.fl).setBackgroundResource(R.drawable.right_round)
                    view.findViewById<TextView>(R.id.text_day).setTextColor(ContextCompat.getColor(con, R.color.white))
                    view.findViewById<TextView>(R.id.text_day).textSize = 16f
                }

            } else {
                view.findViewById<TextView>(R.id.text_day).setTextColor(ContextCompat.getColor(con, R.color.black))
                view.findViewById<TextView>(R.id.text_day).textSize = 14f
            }

            // The HashSet keeps the first entry per exact instant, dropping repeats from repeated
            // fetches; same-day entries at different times all stay, and only the first same-day
            // match below is used.
            val set: HashSet<Calendar> = HashSet()
            val list: ArrayList<PreSelectDate> = ArrayList<PreSelectDate>()
            for (p in CalendarUtilsKt.getPreSelectDates()) {
                if (set.add(p.calendar))
                    list.add(p)
            }
            for (i in list.indices) {
                if (DateUtils.isSameDay(day.calendar, list.get(i).calendar)) {
                    // Type 1 shows a green dot, type 0 a red one, and any other type hides the
                    // dot.
                    if (list.get(i).type == 1) {
                        view.findViewById<ImageView>(R.id.view_dot).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.view_dot).background.setTint(ContextCompat.getColor(con,R.color.green))
                    } else if (list.get(i).type == 0) {
                        view.findViewById<ImageView>(R.id.view_dot).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.view_dot).background.setTint(ContextCompat.getColor(con,R.color.red))
                    } else {
                        view.findViewById<ImageView>(R.id.view_dot).visibility = View.GONE
                    }
                    break
                }
            }
            // Runs after the colours set above so it overrides them: days before today, or after
            // maxDate when one is given, get grey text.
            if(day.calendar.before(Calendar.getInstance()) && !DateUtils.isSameDay(day.calendar, Calendar.getInstance())){
                view.findViewById<TextView>(R.id.text_day).setTextColor(Color.parseColor("#d2d2d2"))
            }else if(maxDate!=null && day.calendar.after(maxDate))
                view.findViewById<TextView>(R.id.text_day).setTextColor(Color.parseColor("#d2d2d2"))
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    override fun createCellView(parent: ViewGroup, viewType: Int): View {
        // With attachToRoot false the returned view is not yet attached; parent only supplies its
        // layout params.
        return LayoutInflater.from(con).inflate(R.layout.view_calendar_cell, parent, false)
    }
}
