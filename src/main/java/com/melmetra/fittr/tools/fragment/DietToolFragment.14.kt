package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.custom_calendar.CalendarDay
import com.melmetra.fittr.custom_calendar.days
import com.melmetra.fittr.diet.DietCopyTask
import com.melmetra.fittr.dietnotes.DietToolNotesFragment
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.model.ConsumeFood
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.CopyFoodItem
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note
import com.melmetra.fittr.utils.SharedPreferencesManager
import com.melmetra.fittr.utils.Utils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class DietToolFragment : BaseFragment(), View.OnClickListener,View.OnTouchListener {

    private var fromTemplate: Boolean = false
    private var showAddButton: Boolean = true
    private var isClient: Boolean = false
    private var client: Client? = null
    private var newCalendar: Calendar? = null
    private var mContext: Context? = null
    private lateinit var viewModel: DietChartViewModel
    private var dietChartDay: DietChartDay? = null
    private var canShowStats = false
    private var showDeleteButton: Boolean = true


    fun copyFoodItem(diet: Diet, origin: String) {

        // Day type and origin are lowercased with Locale.ROOT so the device locale cannot change
        // letters such as "I".
        val copyFoodItem = CopyFoodItem(
            Utils.getTimeStamp(newCalendar),
            diet.dayType.lowercase(Locale.ROOT),
            diet.id,
            origin.lowercase(Locale.ROOT),
            Utils.getCurrentTimeZone()
        )
        viewModel.copyDayTypeFood(copyFoodItem)
        viewModel.copyDayTypeResponse.observe(this, refreshObserver)

    }


    fun toggleConsumed(dietList: ArrayList<Diet>, position: Int) {
        val diet = dietList[position]
        val consumeFood = ConsumeFood()
        consumeFood.timezone = Utils.getCurrentTimeZone()
        consumeFood.date =
            Utils.getEpochSecondsForDate(dietChartDay?.date).toString()
        consumeFood.dayType = diet.dayType
        consumeFood.foodItemId = diet.id
        // Only 0 becomes 1; any other stored value, including 1, becomes 0.
        consumeFood.isConsumed =
            if (diet.isConsumed == 0) {
                1
            } else {
                0
            }
        consumeFood.userId = SharedPreferencesManager.getUserId(mContext)
        val requestMap: MutableMap<String, Any?> = HashMap()
        var jsonBody: JSONObject? = null
        try {
            // The local item takes the new state before the request is sent, and the error
            // callback leaves it unchanged.
            diet.isConsumed = consumeFood.isConsumed
            jsonBody = JSONObject(Gson().toJson(consumeFood))
            // The tracker update is sent wrapped under a "params" key
            requestMap["params"] = jsonBody
            // The outer object yields a body shaped like {"params": {...consume fields...}}.
            jsonBody = JSONObject(requestMap as Map<*, *>)
        } catch (e: Exception) {
            e.toString()
        }

        ApiClient.sendJsonRequest(mContext, 1, 1, "https://diettool.service.example/v5/updatetracker/",
            jsonBody, object :
                ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject) {

                    // The response is read with underscore naming, so a field such as
                    // consumedTracker is filled from the JSON key "consumed_tracker".
                    val mDietChartDay =
                        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                            .fromJson(response.toString(), DietChartDay::class.java)

                    getAdapter()?.updateConsumedItem(dietList, position, mDietChartDay)
                    // dietChartDay must already be set, or this throws once the response arrives.
                    dietChartDay!!.macros = mDietChartDay.macros
                    dietChartDay!!.tracker = mDietChartDay.tracker
                    dietChartDay!!.consumedTracker = mDietChartDay.consumedTracker
                    // Reselecting the current tab re-renders it with the macros and trackers just
                    // copied in.
                    selectTab(chartPosition)
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray) {
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }
            }, false)
    }

    fun observeChartData() {

        viewModel.deleteDraftedChart(
            mContext!!,
            client?.userId.toString(),
            SharedPreferencesManager.getUserId(mContext)
        )

        viewModel.pendingChartResponse.observe(viewLifecycleOwner, dietChartStatusObserver)

    }


    fun setShowDeleteButton(showDeleteButton: Boolean) {
        this.showDeleteButton = showDeleteButton
    }

    fun deleteNote(note: Note, mealType: String, groupPosition: Int, position: Int) {
        val params = JSONObject()
        var url = ""
        // Client notes on the first group or from a template are removed as drafted notes
        if (isClient && client != null && client?.userId != null) {
            if (groupPosition == 0 || fromTemplate) {
                params.put("client_id", client?.userId!!)
                params.put("note_id", note.id)
                url = "https://api.service.example/v8/client/diettool/deletedraftednote"
            } else {
                // The group position is sent as the template id.
                params.put("template_id", groupPosition)
                params.put("note_id", note.id)
                url = "https://api.service.example/v8/client/diettool/deleteclientnote"
            }
        } else {
            params.put("template_id", groupPosition)
            params.put("note_id", note.id)
            url = "https://api.service.example/v8/client/diettool/deleteclientnote"
        }
        ApiClient.sendJsonRequest(
            mContext,
            1,
            1,
            url,
            params,
            object :
                ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    // On success the chart is fetched again so the removed note disappears.
                    fetchDietChart()
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }
            }, false)
    }


    fun setShowAddButton(show: Boolean) {
        showAddButton = show
    }

    fun showMealNotesDialogWithPosition(
        mealType: String,
        hasNotes: Boolean,
        client: Client?,
        context: Context?,
        position: Int,
        groupPosition: Int,
        addNote: Boolean
    ) {
        // Client notes take priority; the template variant is used only when stats are shown and
        // position is above 0.
        val dietToolNotesFragment = if (hasNotes and (client != null)) {
            DietToolNotesFragment.newClientInstanceWithPosition(mealType, hasNotes,client!!, position, true, newCalendar, addNote)
        } else if (this.canShowStats and (position > 0)) {
            DietToolNotesFragment.newTemplateInstance(mealType, position, newCalendar, addNote)
        } else {
            DietToolNotesFragment.newInstanceWithPosition(mealType, true, newCalendar, addNote)
        }
        dietToolNotesFragment.setDietToolFragment(this)
        dietToolNotesFragment.onPositionChanged(groupPosition)
        // The context must be an AppCompatActivity or the cast throws.
        dietToolNotesFragment.show((context as AppCompatActivity).supportFragmentManager, "DietToolNotesFragments")
    }

    fun showMealNotesDialog(mealType: String,hasNotes: Boolean,client: Client?,context: Context?,position: Int,addNote: Boolean) {
        val dietToolNotesFragment = if (hasNotes and (client != null)) {
            DietToolNotesFragment.newClientInstance(mealType, hasNotes, client!!, position, newCalendar, addNote)
        } else if (this.canShowStats and (position > 0)) {
            DietToolNotesFragment.newTemplateInstance(mealType, position, newCalendar, addNote)
        } else {
            DietToolNotesFragment.newInstance(mealType, newCalendar, addNote)
        }
        dietToolNotesFragment.setDietToolFragment(this)
        dietToolNotesFragment.show((context as AppCompatActivity).supportFragmentManager, "DietToolNotesFragments")
    }

    /**
     * Sticky, so a SelectedDates event posted before registration is still delivered on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAssignChart(selectedDates: DietCopyTask.SelectedDates) {

        // With no selected days nothing is created or populated.
        if (days.size > 0) {
            val dateList: ArrayList<String> = ArrayList<String>()

            for (i in 0 until days.size) {

                val day = days.get(i) as CalendarDay
                val calObj: Calendar = Calendar.getInstance()
                calObj.setTime(day.calendar.getTime())

                // Each day becomes epoch seconds, e.g. 1,700,000,000,123 ms gives "1700000000".
                dateList.add(
                    TimeUnit.MILLISECONDS.toSeconds(
                        calObj.getTimeInMillis()
                    ).toString()
                )

            }
            // Clients fill the list from the dates; otherwise a new chart is created for them.
            if (isClient)
                populateList(dateList, false)
            else
                createDietChart(dateList)
        }
    }

    /**
     * With no thread mode this runs on the posting thread, and Handler() binds to that thread's
     * looper, so the event must come from a thread that has one.
     */
    @Subscribe(sticky = false)
    fun onAssignChart(assignChart: AddFoodFragment.DietChartEvent) {

        val dietChart = assignChart.dietChartDay.dietChart
        // Totals are recomputed from the incoming chart before it replaces the stored one;
        // dietChartDay must be non-null here.
        updateTrackerTotals(dietChart)
        dietChartDay!!.macros = assignChart.dietChartDay.macros
        dietChartDay!!.dietChart = assignChart.dietChartDay.dietChart
        invalidateOptionsMenu()
        refreshDisplay()
        refreshChart()
        saveDietChart(dietChartDay!!)

        // The adapter is refreshed again 300 ms later, after the display and chart refreshes
        // above.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                getAdapter()?.notifyDataSetChanged()
            }
        }, 300)
    }


    private fun updateToolbar(hasChanged: Boolean) {

    }


    companion object {

        fun newInstanceForChart(
            isFittrDietChart: Boolean,
            chartId: String ): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_fittr_chart", isFittrDietChart)
            bundle.putString("chart_id", chartId)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }

        fun newInstanceForClient(
            isFittrDietChart: Boolean,
            fromServePlan: Boolean,
            client: Client,
            coachId: String,
            orderId: String,
            userPackage: UserPackage,
            chartId: String,
            chartName: String, fromTemplate: Boolean
        ): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            // The first flag is stored under "is_client", and fromServePlan under "is_edit".
            bundle.putBoolean("is_client", isFittrDietChart)
            bundle.putBoolean("is_edit", fromServePlan)
            bundle.putParcelable("client", client)
            bundle.putString("chart_id", chartId)
            bundle.putString("profile_id", coachId)
            bundle.putString("order_id", orderId)
            bundle.putParcelable("package", userPackage)
            bundle.putString("chart_name", chartName)
            bundle.putBoolean("from_template", fromTemplate)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }

        fun newInstanceForRange(fromDate: Calendar, toDate: Calendar): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            // Both Calendars are stored as Serializable under upper-case keys.
            bundle.putSerializable("FROM_DATE", fromDate)
            bundle.putSerializable("TO_DATE", toDate)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }

        fun newInstanceNutritional(nutritionPlanMode: Boolean): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_NUTRITIONAL_PLAN", nutritionPlanMode)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_assign
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
