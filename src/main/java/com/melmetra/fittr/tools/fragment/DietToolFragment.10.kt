package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ConstraintCardBinding
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.databinding.FeedCardBinding
import com.melmetra.fittr.diet.DietCopyTask
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.tools.activity.DietLogStatisticsActivity
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.Resources2
import com.melmetra.fittr.utils.SharedPreferencesManager
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Locale
import java.util.stream.Collectors

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private var mContext: Context? = null
    private var client: Client? = null
    private var fromTemplate = false
    private var isFirstLoad = true

    private lateinit var binding: ExpandableShimmerBinding
    private var cardBinding: ConstraintCardBinding? = null

    private var dietChartDay: DietChartDay? = null

    private var adapter: DietToolAdapter? = null
    lateinit var touchHelper: ItemTouchHelper
    private var calendar2: java.util.Calendar? = null

    private val deletedDiets = ArrayList<Diet>()



    private var activity: BaseActivity? = null

    private lateinit var viewModel: DietChartViewModel

    /**
     * Needs mContext set and a created view, since viewLifecycleOwner throws before onCreateView.
     * With no client, the user id argument is the text "null". Each call registers
     * dietChartObserver again.
     */
    fun observeDiets() {
        viewModel.fetchDraftedTemplate(mContext!!, client?.userId.toString(), SharedPreferencesManager.getUserId(mContext))
        viewModel.templateResponse.observe(viewLifecycleOwner, dietChartObserver)
    }



    fun getAdapter(): DietToolAdapter? {
        return adapter
    }

    val isLoaded: Boolean
        get() = fromTemplate

    fun hideShimmer() {
        // This only runs while the shimmer is visible, so repeated calls after it hides are
        // ignored.
        if (binding.shimmerViewContainer.visibility == View.VISIBLE) {
            // Handler() binds to the calling thread's Looper, so call this from the main thread.
            // The swap to llMain happens 500 ms later.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    run {
                        binding.shimmerViewContainer.p()
                        binding.shimmerViewContainer.visibility = View.GONE
                        binding.llMain.visibility = View.VISIBLE
                    }
                }
            }, 500)
        }
    }

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
    }



    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == R.id.menu_stats) {

                startActivity(
                    Intent(mContext, DietLogStatisticsActivity::class.java)
                )
            }
            if (item.itemId == R.id.menu_copy) {
                // Copy range ends 89 days after today
                val calendar = Calendar.getInstance()
                // Calendar is lenient by default, so an overflowing day rolls into later months.
                // For example, 10 January plus 89 gives day 99, which becomes 9 April in a
                // non-leap year.
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 89
                // If mContext is null this throws, and the catch below swallows it.
                val copyTask = DietCopyTask(mContext!!, calendar, client)
                copyTask.start()
            }

            if (item.itemId == R.id.menu_extras) {
                showFabMenu()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always false, whichever item was handled.
        return false
    }

    /**
     * RecyclerView throws if its adapter is notified while it computes layout. Callers can check
     * this first; a scrolling list also reports false.
     */
    val isRecyclerViewIdle: Boolean
        get() = !binding.rvDietTool.isComputingLayout && binding.rvDietTool.scrollState == RecyclerView.SCROLL_STATE_IDLE

    /**
     * Only the parameter is null-checked. The field dietChartDay must also be set, or line 198
     * throws. Items whose meal name matches none of the four branches are flagged but written
     * nowhere.
     */
    fun markDietDeleted(dietList: ArrayList<Diet>, position: Int, dietChartDay: DietChartDay?) {
        if (dietChartDay != null) {

            dietList[position].isDeleted = true

            // The chart keeps the remaining items of the meal, the deleted ones are collected separately
            val dayType = dietList[position].dayType.uppercase(Locale.ROOT)
            when {
                dayType.equals("BREAKFAST", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        // Only food rows without notes are written back, so note rows and rows
                        // with a null foodType drop out of the chart's meal list.
                        this.dietChartDay!!.dietChart.breakfast = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Breakfast" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(
                                Collectors.toList<Diet>()
                            )
                    }
                    // This adds every flagged item of the meal still in dietList, not just the one
                    // at position. Items flagged by earlier calls are added again.
                    deletedDiets.addAll(dietList.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Breakfast" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted
                        }.collect(
                            Collectors.toList<Diet>()
                        ))
                }
                dayType.equals("LUNCH", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        this.dietChartDay!!.dietChart.lunch = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Lunch" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(Collectors.toList<Diet>())
                    }
                    deletedDiets.addAll(dietList.stream().filter { diet: Diet ->
                        diet.dayType == "Lunch" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted
                    }.collect(
                        Collectors.toList<Diet>()
                    ))
                }
                dayType.equals("SNACKS", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        this.dietChartDay!!.dietChart.snacks = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Snacks" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(
                                Collectors.toList<Diet>()
                            )
                    }
                    deletedDiets.addAll(dietList.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Snacks" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted
                        }.collect(
                            Collectors.toList<Diet>()
                        ))
                }
                dayType.equals("DINNER", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        this.dietChartDay!!.dietChart.dinner = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Dinner" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(
                                Collectors.toList<Diet>()
                            )
                    }
                    deletedDiets.addAll(dietList.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Dinner" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted
                        }.collect(
                            Collectors.toList<Diet>()
                        ))
                }
            }


            val chartEvent: AddFoodFragment.DietChartEvent =
                AddFoodFragment.DietChartEvent()

            this.dietChartDay?.macros = this.dietChartDay?.macros

            chartEvent.setChart(this.dietChartDay!!)


            // Listeners get the whole chart, not only the changed meal.
            EventBus.getDefault().post(chartEvent)
        }
    }

    /**
     * The position is fixed when the dialog opens. Nothing changes unless the user confirms, and
     * "no" only closes the dialog.
     */
    fun confirmDelete(dietList: ArrayList<Diet>, position: Int) {
        val alertDialogHelper = AlertDialogHelper(mContext)
        alertDialogHelper.setTitle(Resources2.getString(R.string.delete_item))
        alertDialogHelper.setDescription(Resources2.getString((R.string.are_you_sure_you_want_to_delete_this_item)))
        alertDialogHelper.setPositiveButton(
            Resources2.getString(R.string.action_yes),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    deleteDietItemAt(dietList, position)
                }
            })
        alertDialogHelper.setNegativeButton(
            Resources2.getString(R.string.action_no)
        ) { }
        alertDialogHelper.show()
    }

    /**
     * The meal list is replaced by a filtered copy, so later changes to mealList do not reach the
     * chart. Unlike markDietDeleted, rows flagged isDeleted are kept.
     */
    fun setMealItems(mealList: ArrayList<Diet>, mealType: String) {
        val mealItems = ArrayList<Diet>()
        mealItems.addAll(mealList)
        val upperMealType = mealType.uppercase(Locale.ROOT)
        when {
            upperMealType.equals("BREAKFAST", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.breakfast =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Breakfast" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toList<Diet>()
                        )
            }
            upperMealType.equals("LUNCH", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.lunch =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Lunch" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toList<Diet>()
                        )
            }
            upperMealType.equals("SNACKS", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.snacks =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Snacks" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toList<Diet>()
                        )
            }
            upperMealType.equals("DINNER", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.dinner =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Dinner" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toList<Diet>()
                        )
            }
        }
        // The event is posted only while mContext is set. dietChartDay must then be non-null, or
        // line 270 throws.
        if (mContext != null) {
            val chartEvent: AddFoodFragment.DietChartEvent =
                AddFoodFragment.DietChartEvent()

            this.dietChartDay?.macros = this.dietChartDay?.macros

            chartEvent.setChart(this.dietChartDay!!)

            EventBus.getDefault().post(chartEvent)
        }
    }

    fun startDrag(viewHolder: RecyclerView.ViewHolder, binding: FeedCardBinding) {
        // touchHelper is lateinit and must be assigned before the first drag.
        touchHelper.startDrag(viewHolder)
    }

    fun removeDietItem(dietList: ArrayList<Diet>, position: Int)  {
        // This matches dayType exactly and passes the meal key in upper case. Any other spelling
        // does nothing.
        when (dietList[position].dayType) {
            "Snacks" ->         showCopyFoodDialog(dietList[position], "SNACKS")

            "Lunch" ->  showCopyFoodDialog(dietList[position], "LUNCH")

            "Breakfast" ->
                showCopyFoodDialog(dietList[position], "BREAKFAST")

            "Dinner" ->  showCopyFoodDialog(dietList[position], "DINNER")

        }

    }


}
