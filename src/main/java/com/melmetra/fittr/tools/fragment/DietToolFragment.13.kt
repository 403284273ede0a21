package com.melmetra.fittr.tools.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.dietdrag.DietToolItemTouchCallback
import com.melmetra.fittr.diet.viewmodel.DietLogViewModel
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.FormulaTextBuilder
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.SharedPreferencesManager
import com.melmetra.fittr.utils.Utils
import java.util.Calendar

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private var orderId: String? = null
    private var client: Client? = null
    private var userPackage: UserPackage? = null
    private var isClient: Boolean = false
    private var selectedDayCount: Int=0
    private var copyMultipleDays: Boolean=false
    private var chartDirty: Boolean=false
    private var adapter: DietToolAdapter? = null
    lateinit var touchHelper: ItemTouchHelper
    private var fromTemplate: Boolean=false
    private var calendar: Calendar? = null
    private var calendar2: Calendar? = null
    private var endCalendar: Calendar? = null
    private var mContext: Context? = null
    private lateinit var binding: ExpandableShimmerBinding
    private var dietChartDay: DietChartDay? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var isNutritionalPlan = false
    private var canShowStats: Boolean = false
    private var canUpdateChart: Boolean = false
    private var chartId: Int = 0
    private var chartIndex: Int = 0
    private var chartName: String = ""
    private val dietList = arrayListOf<Diet>()
    private var showDefaultDiet = true
    private lateinit var viewModel: DietLogViewModel

    // Reads the fragment arguments, sets up the diet lists and starts loading the matching diet chart.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run { supportFragmentManager }
        setHasOptionsMenu(true)
        showShimmerLoading()
        viewModel = ViewModelProvider(this).get(DietLogViewModel::class.java)

        calendar = Calendar.getInstance()
        if (arguments != null) {
            val args = this.arguments
            args?.let {
                if (it.containsKey("IS_NUTRITIONAL_PLAN")) {
                    isNutritionalPlan = it.getBoolean("IS_NUTRITIONAL_PLAN")
                }
            }
        }
        if (arguments != null) {
            val args = this.arguments
            args?.let {
                if (it.containsKey("FROM_DATE")) {
                    if (it.containsKey("FROM_DATE")) {
                        // FROM_DATE is expected to arrive with TO_DATE. If TO_DATE is absent, the
                        // cast of null to Calendar throws.
                        calendar2 = arguments?.getSerializable("FROM_DATE") as Calendar
                        endCalendar = arguments?.getSerializable("TO_DATE") as Calendar
                    }
                }
            }
        }
        if (arguments != null) {
            val args = this.arguments
            args?.let {
                if (it.containsKey("IS_NUTRITIONAL_PLAN")) {
                    isNutritionalPlan = it.getBoolean("IS_NUTRITIONAL_PLAN")
                }
            }
        }
        if (arguments != null) {
            val args = arguments
            args?.let {
                // This route requires the host to be DietLogActivity; any other host makes the
                // casts below throw.
                if (it.containsKey("is_client")) {
                    (context as DietLogActivity).showToolbarElevation(true)
                    (context as DietLogActivity).setBackButtonVisibility(true)
                    (context as DietLogActivity).setToolbarTitleText("Diet")

                    // The is_client bundle must also carry client, package and chart_name, plus
                    // numeric profile_id and chart_id. A missing string fails on !!, and
                    // non-numeric text fails in toInt().
                    isClient = it.getBoolean("is_client")
                    canUpdateChart = it.getBoolean("is_edit")
                    client = it.getParcelable<Parcelable>("client") as Client
                    chartIndex = it.getString("profile_id")!!.toInt()
                    orderId = it.getString("order_id")
                    userPackage = it.getParcelable<Parcelable>("package") as UserPackage
                    chartId = it.getString("chart_id")!!.toInt()

                    chartName = it.getString("chart_name")!!
                    fromTemplate = it.getBoolean("from_template")
                }
            }
        }

        if (arguments != null) {
            val args = this.arguments
            args?.let {
                if (it.containsKey("is_fittr_chart")) {
                    (context as DietLogActivity).showToolbarElevation(true)
                    (context as DietLogActivity).setBackButtonVisibility(true)
                    (context as DietLogActivity).setToolbarTitleText("Diet")
                    canShowStats = it.getBoolean("is_fittr_chart")
                    // This block runs after the is_client block, so when both keys are present its
                    // chart_id replaces the one read there.
                    chartId = it.getString("chart_id")!!.toInt()
                }
            }
        }

        // These four meal slots fix the order of the list, with Snacks placed before Dinner.
        val dietObjBF = Diet()
        dietObjBF.dayType = "Breakfast"
        dietList.add(dietObjBF)
        val dietObjLunch = Diet()
        dietObjLunch.dayType = "Lunch"
        dietList.add(dietObjLunch)
        val dietObjSnack = Diet()
        dietObjSnack.dayType = "Snacks"
        dietList.add(dietObjSnack)
        val dietObjDinner = Diet()
        dietObjDinner.dayType = "Dinner"
        dietList.add(dietObjDinner)
        adapter = DietToolAdapter(dietList, mContext, this)
        binding.rvDietTool.layoutManager = LinearLayoutManager(
            mContext
        )
        // Handler() binds to the main looper here, so the adapter is attached on a later
        // main-thread pass rather than during view creation.
        Handler().post {
            binding.rvDietTool.adapter = getAdapter()
        }
        binding.rvDietTool.isFocusableInTouchMode = true
        // The touch callback keeps this first adapter instance; the nutritional-plan branch later
        // builds a second adapter, which this callback does not receive.
        val mCallback: ItemTouchHelper.Callback = DietToolItemTouchCallback(adapter!!)
        touchHelper = ItemTouchHelper(mCallback)
        touchHelper.attachToRecyclerView(binding.rvDietTool)
        // The stored user id doubles as the day count. A missing id becomes 0, which takes the
        // "user id not found" path below, while a non-numeric id throws NumberFormatException.
        selectedDayCount = (SharedPreferencesManager.getUserId(mContext) ?: "0").toInt()
        // The routes are tried in a fixed order: nutritional plan first, then a client chart, then
        // a FITTR or assigned chart.
        if (isNutritionalPlan) {
            // Nutritional plan
            if (selectedDayCount > 0) {
                viewModel.fetchMyPlan(mContext!!, selectedDayCount.toString())
                viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
            } else {
                Utils.showLongToast(
                    mContext,
                    ResourceUtils.getString(R.string.user_id_not_found_str)
                )
            }

            // The default-diet list gets its own adapter over the same dietList, and the main list
            // is hidden.
            adapter = DietToolAdapter(dietList, mContext, this)
            binding.rvDietToolDefaultDiet.layoutManager = LinearLayoutManager(
                mContext
            )
            binding.rvDietToolDefaultDiet.adapter = adapter
            binding.rvDietToolDefaultDiet.isFocusableInTouchMode = true
            binding.rvDietTool.visibility = View.GONE
            adapter?.setDefaultDietMode(true)
        } else {
            if (isClient) {
                // Client chart
                if (chartIndex > 0) {
                    if (chartId > 0) {
                        viewModel.fetchMyPlanByIds(chartIndex, chartId)
                        viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
                    } else {
                        observeDiets()
                    }
                } else {
                    Utils.showLongToast(
                        mContext,
                        ResourceUtils.getString(R.string.user_id_not_found_str)
                    )
                }
            } else {
                // FITTR chart
                if (canShowStats) {
                    if (selectedDayCount > 0) {
                        // The stored user id is passed where the client route passes the profile
                        // id.
                        viewModel.fetchMyPlanByIds(selectedDayCount, chartId)
                        viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
                    } else {
                        Utils.showLongToast(
                            mContext,
                            ResourceUtils.getString(R.string.user_id_not_found_str)
                        )
                    }
                    adapter?.setFittrChartMode(true)
                } else {
                    if (selectedDayCount > 0) {
                        // An assigned chart is only used when both dates arrived; otherwise
                        // today's chart is requested.
                        if (calendar2 != null && endCalendar != null) {
                            setActivity(mContext as BaseActivity)
                            val currentDate = Utils.getFormattedDate(setDateForAssignedChart())
                            val userId = SharedPreferencesManager.getUserId(mContext)
                            val epochDate = Utils.getTimeStampLocalTime(setDateForAssignedChart())
                            viewModel.fetchAppDietChart(mContext!!, currentDate, userId, epochDate)
                        } else {
                            val currentDate = Utils.getFormattedDate(Calendar.getInstance())
                            val userId = SharedPreferencesManager.getUserId(mContext)
                            val epochDate = Utils.getTimeStampLocalTime(Calendar.getInstance())
                            viewModel.fetchAppDietChart(mContext!!, currentDate, userId, epochDate)
                        }
                        viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
                    } else {
                        Utils.showLongToast(
                            mContext,
                            ResourceUtils.getString(R.string.user_id_not_found_str)
                        )
                    }
                }
            }
        }
        // LinkMovementMethod makes the spans in the formula text respond to taps, and the
        // SPANNABLE buffer lets them stay editable.
        binding.formulaText.movementMethod = LinkMovementMethod()
        binding.formulaText.setText(
            FormulaTextBuilder.buildFormulaText(mContext),
            TextView.BufferType.SPANNABLE
        )
    }

}
