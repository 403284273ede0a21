package com.melmetra.fittr.tools.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.melmetra.fittr.BR
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.diet.DietListUtils
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.ReplaceFood
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shows one day's diet chart, taken from the arguments in copy mode or fetched through
 * DietChartViewModel otherwise, with food replacement and draft saving.
 */
class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private var isClient: Boolean = false
    private var copyMultipleDays = false
    private var chartDirty = false
    private var adapter: DietToolAdapter? = null
    private var calendar: Calendar? = null
    private var dietChartHelper: DietAdapter? = null
    private var context: Context? = null
    private var client: Client? = null
    private lateinit var viewModel: DietChartViewModel
    private var dietChartDay: DietChartDay? = null
    private var uuid: String? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var dataLoaded = false
    private var canShowStats = false
    var shouldRefresh: Boolean = true
    override fun <T : ViewDataBinding?> onInflateLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T?
    {
        val binding = DataBindingUtil.inflate(inflater, R.layout.fragment_diet_tool, container, false) as T
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            isClient = it.getBoolean("is_client")
            client = it.getSerializable("client") as Client?
            dietChartDay = it.getSerializable("chart") as DietChartDay?
            uuid = it.getString("uuid")
        }

        context = view.context

        viewModel = ViewModelProvider(this)[DietChartViewModel::class.java]
        // In copy mode the day comes from the "chart" argument and no fetch is made.
        copyMultipleDays = arguments?.getBoolean("copy_multiple_days", false) == true
        // Comparing with "!= false" treats missing arguments as true, the same as the default.
        shouldRefresh = arguments?.getBoolean("should_refresh", true) != false
        canShowStats = arguments?.getBoolean("from_simplified_diet_builder", false) == true
        // Options show only when the fragment is not in copy mode, not a client view and not
        // opened from the simplified builder.
        binding.setVariable(BR.showOptions, !copyMultipleDays && !isClient && !canShowStats)

        binding.setVariable(BR.isNutritionPlan, isNutritionPlan)
        binding.setVariable(BR.isRotationPlanLocked, false)

        setupAdapter()

        if (copyMultipleDays) {
            // The chart's date string is parsed as a Long before conversion, so a null or
            // non-numeric date throws here.
            calendar = AppUtils.convertToCalendar(dietChartDay!!.getDate()!!.toLong())
            adapter!!.setDataForDay(AppUtils.convertToCalendar(dietChartDay!!.getDate()!!.toLong()), dietChartDay!!)
        } else {
            calendar = arguments?.getSerializable("calendar") as Calendar?
            if (savedInstanceState == AppConstants.EMPTY) {
                if (calendar != null) {
                    loadDietChart()
                }
            } else {
                // On recreation the loaded flag is restored, and loadDietChart checks it before
                // fetching.
                dataLoaded = savedInstanceState!!.getBoolean("data_loaded", false)
            }
        }
        binding.setVariable(BR.vm, DietToolFragment())
        binding.setVariable(BR.currentDate, calendar)
        binding.executePendingBindings()

        // Draft-save status is watched only for a coach's own chart that is not a nutrition plan.
        if (!isClient && !isNutritionPlan) {
            viewModel.saveDraftResponse
                .observe(getViewLifecycleOwner(), copyStatusObserver)
        }

        binding.setVariable(BR.adapter, adapter)
    }

    private val copyStatusObserver: Observer<ResponseData<Boolean?>?> =
        Observer<ResponseData<Boolean?>?> { responseData ->
            when (responseData!!.getStatus()) {
                ResponseData.DataStatus.SAVING -> {}
                ResponseData.DataStatus.LOADING -> {}
                ResponseData.DataStatus.SUCCESS -> {}
                ResponseData.DataStatus.ERROR -> {}
                ResponseData.DataStatus.VALIDATION -> {}
            }
            // Every branch is empty, so the menu refreshes for any status.
            refreshOptionsMenu()
        }

    /**
     * Needs context and calendar, which are set in onViewCreated, or the !! throws.
     */
    fun initDatePicker(toolDetailsActivity: BaseActivity) {
        val pickerContext = context!!
        val dateSetListener = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
            calendar!!.set(year, month, dayOfMonth)
            onCalendarChanged()
            viewModel.fetchAppDietChart(
                context!!,
                AppUtils.formatCalendarIso(calendar),
                FittrPreferences.getUserId(context),
                AppUtils.getEpochSecondsString(calendar)
            )
        }
        datePickerDialog = DatePickerDialog(
            pickerContext,
            R.style.datepicker,
            dateSetListener,
            calendar!!.get(Calendar.YEAR),
            calendar!!.get(Calendar.MONTH),
            calendar!!.get(Calendar.DAY_OF_MONTH)
        )
        setupDatePickerDialog()
    }

    fun refreshItem(position: Int) {
        if (adapter != null) {
            adapter!!.notifyItemChanged(position)
        }
    }

    fun getAdapter(): DietToolAdapter? {
        return adapter
    }

    /**
     * The fetch is skipped when data is already loaded, when there is no context or user id, or in
     * copy, client or simplified mode.
     */
    fun loadDietChart() {
        if (!dataLoaded && context != null && FittrPreferences.getUserId(
                context
            ) != null
        ) {
            if (!copyMultipleDays && !isClient && !canShowStats) {
                viewModel.fetchAppDietChart(
                    context!!,
                    AppUtils.formatCalendarIso(calendar),
                    FittrPreferences.getUserId(context),
                    AppUtils.getEpochSecondsString(calendar)
                )
            }
        }
    }

    val isActiveEntry: Boolean
        get() = dietChartDay?.getIsTemplate() == 4
    private val isNutritionPlan: Boolean
        get() = dietChartDay?.isNutritionPlan() == true

    override fun onResume() {
        super.onResume()
        // Refetches on every resume unless "should_refresh" was passed as false.
        if (shouldRefresh) {
            loadDietChart()
        }
    }

    // Rebuilds the chart's list for the given meal from dietList, leaving out the food with dietFoodId
    fun updateMealSection(dietList: ArrayList<Diet>, destDayType: String, dietFoodId: Int) {
        if (destDayType == "Breakfast") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.breakfast!!.clear()
                dietChartDay?.dietChart?.breakfast!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.breakfast = arrayListOf()
            }
        }
        if (destDayType == "Lunch") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.lunch!!.clear()
                dietChartDay?.dietChart?.lunch!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.lunch = arrayListOf()
            }
        }
        if (destDayType == "Snacks") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.snacks!!.clear()
                dietChartDay?.dietChart?.snacks!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.snacks = arrayListOf()
            }
        }
        if (destDayType == "Dinner") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.dinner!!.clear()
                dietChartDay?.dietChart?.dinner!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.dinner = arrayListOf()
            }
        }

    }
    /**
     * The replacement is reset to unconsumed and not deleted before it is sent. The adapter
     * changes only on a successful response, and errors are ignored. If dietChartDay is null, the
     * isTemplate!! throws.
     */
    fun replaceFood(oldFood: Diet, replacedFoodDiet: Diet, pos: Int) {
        val replaceFood = ReplaceFood()
        try {
            replacedFoodDiet.isConsumed = 0
            replacedFoodDiet.isDeleted = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        replaceFood.dayType = oldFood.dayType
        replaceFood.timezone = AppUtils.getTimeZoneId()
        replaceFood.date = AppUtils.getEpochSecondsForDate(dietChartDay?.date).toString()
        replaceFood.userId = dietChartDay?.id
        replaceFood.foodItemId = oldFood.id
        replaceFood.foodDetail = replacedFoodDiet
        replaceFood.setTemplate(dietChartDay?.isTemplate!!)

        val params: MutableMap<String, Any> = HashMap()
        val data = Gson().toJson(replaceFood)

        // The request body is {"params": <ReplaceFood as JSON>}.
        val paramsObject = JSONObject(data)
        params["params"] = paramsObject
        val jsonObject = JSONObject(params)
        ApiClient.sendJsonRequest(context, 1, 1, "https://diettool.app.example/v5/replace/", jsonObject, object:ResponseListener{
            override fun onResponse(action: Int, response: JSONObject) {
                adapter?.replaceFoodAt(replacedFoodDiet, pos)
                adapter?.notifyItemChanged(pos)
                setHasChanges(true)
                // Nutrition plans are not refetched after a replace. Other charts reload so the
                // totals match the server.
                if (!isNutritionPlan) viewModel.fetchAppDietChart(context!!, AppUtils.formatCalendarIso(calendar), FittrPreferences.getUserId(context), AppUtils.getEpochSecondsString(calendar))
            }

            override fun onArrayResponse(action: Int, response: JSONArray) {}

            override fun onError2(action: Int, error: JSONObject) {}

        }, false)
    }

    /**
     * Only items with isConsumed == 1 count. For example, 200 consumed and 150 unconsumed give
     * 200. An empty list gives 0.
     */
    fun sumConsumedCalories(list: ArrayList<Diet>): Float {
        var total = 0.0F
        for (diet in list) {
            if (diet.isConsumed == 1) {
                total += diet.calories
            }
        }
        return total
    }
    /**
     * Deleted items are left out whether or not they were consumed. For example, 200 active and
     * 150 deleted give 200.
     */
    fun sumActiveCalories(list: ArrayList<Diet>): Float {
        var total = 0.0F
        for (diet in list) {
            if (!diet.isDeleted) {
                total += diet.calories
            }
        }
        return total
    }


    fun saveDietChart(dietChartDay: DietChartDay) {
        DietListUtils.lowercaseDayTypes(dietChartDay)

        viewModel.saveDraftChart(
            context!!,
            dietChartDay,
            client?.userId.toString(),
            FittrPreferences.getUserId(context)

        )
        // LiveData ignores the same observer added again with the same owner, so repeated saves
        // don't stack callbacks.
        viewModel.saveDraftResponse.observe(viewLifecycleOwner, copyStatusObserver)
    }
}
