package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.diet.DateRangeSelectedEvent
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseData
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.diettool.activity.AddFoodActivity
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.FavoriteItem
import com.melmetra.fittr.utils.SharedPreferencesManager
import com.melmetra.fittr.utils.Utils
import java.util.Calendar
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private var assignBottomSheet: BottomSheetDialog? = null
    private var copyMultipleDays = false
    private var orderId: String? = null
    private var newCalendar: Calendar? = null
    private var isClient = false
    private var mContext: Context? = null
    private lateinit var viewModel: DietChartViewModel
    private lateinit var binding: ExpandableShimmerBinding

    private var dietChartDay: DietChartDay? = null
    private var dataLoaded = false
    private var canShowStats = false
    private var canUpdateChart = false
    private var chartDirty = false

    fun openAddFood(
        mealType: String,
        dayOfWeekIndex: DietChartDay?,
        set: Boolean,
        isClient: Boolean,
    ) {
        // The `!!` throws if dayOfWeekIndex, its macros or totalCalories is null. Food can be
        // added only once calories are above zero; otherwise macros must be set first.
        if (dayOfWeekIndex?.macros?.totalCalories!! > 0) {
            binding.getRoot().getContext().startActivity(
                AddFoodActivity.createIntent(
                    binding.getRoot().getContext(), dayOfWeekIndex, set, isClient, mealType,
                ),
            )
        } else {
            try {
                // set picks the popup over the full macros screen. Failures show as a banner
                // instead of propagating.
                if (set) showSetMacrosPopup(dayOfWeekIndex) else openSetMacrosActivity(dayOfWeekIndex)
            } catch (e: Exception) {
                Utils.showBanner(
                    binding.getRoot(), binding.getRoot().getContext(),
                    e.message, com.shasin.notificationbanner.Banner.ERROR,
                )
            }
        }
    }

    fun toggleFavorite(diet: Diet, pos: Int) {
        var jsonObject: JSONObject? = null

        try {
            // The flag is flipped before serializing, so the request carries the new favorite
            // state.
            diet.isFavorite = !diet.isFavorite

            val favoriteItem = FavoriteItem()
            favoriteItem.userId = (SharedPreferencesManager.getUserId(mContext))
            favoriteItem.diet = (diet)
            jsonObject = JSONObject(Gson().toJson(favoriteItem))

            val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            params.put("params", jsonObject)
            // The server expects the item wrapped as {"params": {...}}.
            jsonObject = JSONObject(params)
            jsonObject.toString()
        } catch (e: Exception) {
            e.toString()
        }

        ApiClient.sendJsonRequest(
            mContext, 1, 1, "https://api.example/v5/appingredients/",
            jsonObject, object : ResponseListener {
                override fun onError2(errorCode: Int, errorResponse: JSONObject) {
                }


                override fun onResponse(errorCode: Int, response: JSONObject) {
                    // Only the toggled row is redrawn, and only after a successful response.
                    adapter?.notifyFavoriteChanged(pos)
                }


                override fun onArrayResponse(code: Int, response: JSONArray) {
                }
            }, false,
        )
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAssignChart(selectedDates: DateRangeSelectedEvent) {
        selectedDates.dates.toString()

        // Clients repopulate the list for the chosen dates; others create a chart covering them.
        if (isClient) {
            populateList(selectedDates.dates, false)
        } else {
            createDietChart(selectedDates.dates)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Sticky subscribers receive any pending sticky event during register, so the handlers can
        // run here, before onCreateView has assigned binding.
        EventBus.getDefault().register(this)
    }

    override fun onClick(v: View?) {
        // Every branch except ivExpandArrow needs assignBottomSheet to be non-null. Export
        // dismisses the sheet after showing options, the others before.
        when (v!!.getId()) {
            R.id.set_macros_layout -> {
                (assignBottomSheet!!.dismiss())

                showChartOptions(R.id.set_macros_layout)
            }

            R.id.copy_chart_layout -> {
                (assignBottomSheet!!.dismiss())

                showChartOptions(R.id.copy_chart_layout)
            }

            R.id.delete_chart_layout -> {
                (assignBottomSheet!!.dismiss())

                showChartOptions(R.id.delete_chart_layout)
            }

            R.id.export_chart_layout -> {
                showChartOptions(R.id.export_chart_layout)

                (assignBottomSheet!!.dismiss())
            }

            R.id.ivExpandArrow -> toggleCaloriesLayout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<ExpandableShimmerBinding>(
            inflater, R.layout.new_diet_log_fragment, container, false,
        )
        return binding.getRoot()
    }

    override fun onDetach() {
        super.onDetach()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFoodEvent(event: DietToolAdapter.FoodEvent) {
        // A food event triggers a fetch only while nothing is loaded; otherwise it is ignored.
        if (dataLoaded.not()) {
            viewModel.fetchAppDietChart(
                mContext!!, Utils.getFormattedDate(newCalendar),
                SharedPreferencesManager.getUserId(mContext), Utils.getTimeStampLocalTimeZone(newCalendar),
            )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (isClient) {
            if (dietChartDay != null) {
                if (countActiveDiets(dietChartDay!!) > 0) {
                    menu.findItem(R.id.menu_stats).setVisible(false)
                    menu.findItem(R.id.menu_copy).setVisible(false)
                } else {
                    menu.findItem(R.id.menu_stats).setVisible(false)
                    menu.findItem(R.id.menu_copy).setVisible(false)
                }
            }

            // can update chart
            if (canUpdateChart) {
                if (dietChartDay != null) {
                    if (countActiveDiets(dietChartDay!!) > 0) {
                        if (SharedPreferencesManager.getActivePackageInvoiceId(mContext)
                                .equals(orderId, ignoreCase = true)
                        ) {
                            menu.findItem(R.id.menu_stats).setVisible(false)
                            menu.findItem(R.id.menu_copy).setVisible(false)
                        } else {
                            if (SharedPreferencesManager.getActivePackageInvoiceId(mContext)
                                    .equals("", ignoreCase = true)
                            ) {
                                menu.findItem(R.id.menu_stats).setVisible(false)
                                menu.findItem(R.id.menu_copy).setVisible(false)
                            } else {
                                menu.findItem(R.id.menu_stats).setVisible(false)
                                menu.findItem(R.id.menu_copy).setVisible(false)
                            }
                        }
                    }
                }
            }
        } else {
            // not client

            if (dietChartDay != null && countActiveDiets(dietChartDay!!) > 0 && canShowStats) {
                menu.findItem(R.id.menu_stats).setVisible(true)

                menu.findItem(R.id.menu_copy).setVisible(true)

                super.onPrepareOptionsMenu(menu)
                return
            }

            menu.findItem(R.id.menu_stats).setVisible(true)

            menu.findItem(R.id.menu_copy).setVisible(
                dietChartDay != null && countActiveDiets(dietChartDay!!) > 0,
            )
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, but loadDietChart fetches only while dataLoaded is false.
        loadDietChart()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSetMacros(setMacros: SetMacrosFragment.MacrosHolder) {
        setMacros.macros.toString()

        if (isClient.not()) {
            // Non-client edits are saved to the server. Both flags are set so isDataModified
            // reports a change and the save observer copies the chart. The `!!` requires a loaded
            // chart day.
            dietChartDay!!.setMacros(setMacros.macros)
            chartDirty = true
            copyMultipleDays = true

            viewModel.setMacros(
                setMacros.macros, newCalendar!!,
            )
            viewModel.getMacrosResponse().observe(this, updateChartObserver)
        } else {
            // Clients only update the local copy and redraw; nothing is sent.
            dietChartDay!!.setMacros(setMacros.macros)

            refreshDisplay()
            refreshChart()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val view = v!!.getId()

        when (event!!.getAction()) {
            // Up is forwarded to performClick so accessibility clicks still fire. Returning true
            // consumes every event.
            MotionEvent.ACTION_UP -> v.performClick()
            MotionEvent.ACTION_DOWN -> {
                if (view == R.id.expandable_layout_calories || view == R.id.single_macro_cell_diet_tool) {
                    toggleCaloriesLayout()
                }
            }

            else -> { // Do nothing.
            }
        }

        return true
    }

    /**
     * Load diet chart
     */
    fun loadDietChart() {
        // The set-macros button is hidden while the selected date differs from the loaded details
        // date.
        if (viewModel.getSelectedDateEpoch() !== viewModel.getDetailsEpoch()) {
            binding.setMacros.setVisibility(View.INVISIBLE)
        }

        // if data not already loaded, fetch it from server
        if (dataLoaded.not()) {
            // The host activity must contain swipe_cal; a missing view throws here.
            requireActivity().findViewById<View>(R.id.swipe_cal).callOnClick()

            viewModel.fetchAppDietChart(
                mContext!!, Utils.getFormattedDate(newCalendar),
                SharedPreferencesManager.getUserId(mContext),
                Utils.getTimeStampLocalTimeZone(newCalendar),
            )
        }
    }

    val adapter: DietToolAdapter?
        /**
         * Get details adapter
         *
         * @return details adapter
         */
        get() {
            if (binding.assignedDietList.getAdapter() != null) {
                // Throws if the list holds an adapter of another type.
                return (binding.assignedDietList.getAdapter() as DietToolAdapter?)!!
            }

            return null
        }

    /**
     * Check is dialog is showing
     *
     * @return is specific dialog is showing
     */
    val isDialogShowing: Boolean
        get() {
            if (assignBottomSheet != null) {
                return assignBottomSheet!!.isShowing()
            }

            return false
        }

    /**
     * Check if data has been modified or not
     *
     * @return if data modified or not
     */
    val isDataModified: Boolean
        get() {
            if (adapter != null && dietChartDay != null) {
                var order = 0

                // Each adapter row at position i is checked against dietChartDay.diets[i], so the
                // adapter list must not be longer than diets. For example, order indices 0,1,2
                // mean nothing moved; dragging the third item to the top puts 2 at position 0 and
                // reports a change.
                for (d in adapter!!.list) {
                    // order changed
                    if ((d.dietOrderIndex == order).not()) {
                        return true
                    }

                    // Recommended meal type changed
                    if (d.recommendedMealType != dietChartDay!!.diets.get(order)
                            .recommendedMealType
                    ) {
                        return true
                    }

                    // Show on client changed
                    if (d.replacePerItem().`is`(dietChartDay!!.diets.get(order).replacePerItem())
                            .not()
                    ) {
                        return true
                    }

                    order++
                }
            }

            // Reached when no row differs, or when there is no adapter or chart day yet; the flags
            // set by onSetMacros then decide.
            return (chartDirty || copyMultipleDays)
        }

    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private val updateChartObserver: Observer<ResponseData<String>> = Observer { response: ResponseData<String> ->
        if (response.getErrormessage() != null) {
            Utils.showSnackBar(binding.getRoot(), mContext, response.getErrormessage())
        }
        if (Utils.isNetworkAvailable(mContext) && copyMultipleDays) {
            // The copy is posted on the main thread after Utils.CALLBACK_DELAY. It needs network
            // and copyMultipleDays, and it runs even when the response carried an error message.
            mainThreadHandler.postDelayed(
                { copyChart(newCalendar, dietChartDay) },
                Utils.CALLBACK_DELAY,
            )
        }
    }

}
