package com.melmetra.fittr.tools.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.diet.DietListUtils
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.DietTemplate
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import java.util.Calendar
import java.util.Locale

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {

    private var selectedTab: Int = 0
    private var chartId: Int = 0
    private var chartIndex: Int = 0
    private val deletedDiets: ArrayList<Diet> = ArrayList()
    private var mContext: Context? = null
    private var dietChartDay: DietChartDay? = null
    private var orderId: String? = null
    private var isClient: Boolean = false
    private var fromTemplate: Boolean = false
    private var datePickerDialog: DatePickerDialog? = null
    private var client: Client? = null
    private var hintsVisible: Boolean = true
    var chartDirty: Boolean = false
    private var canUpdateChart: Boolean = false
    private var canShowStats: Boolean = false
    private var dataLoaded: Boolean = false

    private lateinit var viewModel: DietChartViewModel
    private var adapter: DietToolAdapter? = null

    private fun createCollapseAnimation(): RotateAnimation {
        val animation = RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300
        animation.fillAfter = true
        return animation
    }

    private fun createExpandAnimation(): RotateAnimation {
        val animation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300
        animation.fillAfter = true
        return animation
    }

    private fun countActiveDiets(dietChartDay: DietChartDay): Int {
        var count = 0

        for (diet in dietChartDay.dietChart.breakfast) {
            if (!diet.isDeleted) count++
        }
        for (diet in dietChartDay.dietChart.snacks) {
            if (!diet.isDeleted) count++
        }
        for (diet in dietChartDay.dietChart.lunch) {
            if (!diet.isDeleted) count++
        }
        for (diet in dietChartDay.dietChart.dinner) {
            if (!diet.isDeleted) count++
        }
        return count
    }

    // Enables or disables the toolbar actions depending on the chart's state and date
    private fun refreshChart() {
        // The order of branches matters: once data is loaded the toolbar is disabled whatever the
        // client, stats or dirty flags say.
        if (dataLoaded) {
            updateToolbar(false)
        } else if (isClient) {
            // A missing chart or missing macros counts as zero calories, which keeps the client's
            // toolbar disabled.
            if (dietChartDay?.macros?.totalCalories ?: 0 > 0) {
                updateToolbar(true)
            } else {
                updateToolbar(false)
            }
        } else if (canShowStats) {
            dietChartDay?.let { updateToolbar(false) }
        } else if (dietChartDay != null) {
            if (dietChartDay!!.isTemplate == 1) {
                val currentDate = Calendar.getInstance().time
                val dayDate = AppUtils.parseDateToCalendar(dietChartDay!!.date)
                // A template day enables the toolbar only when today is on or after the day's
                // date.
                updateToolbar(!currentDate.before(dayDate.time))
            } else if (chartDirty) {
                updateToolbar(true)
            } else {
                val currentDate = Calendar.getInstance().time
                val dayDate = AppUtils.parseDateToCalendar(dietChartDay!!.date)
                if (currentDate.before(dayDate.time)) {
                    updateToolbar(dietChartDay!!.isTemplate != 1)
                } else {
                    updateToolbar(true)
                }
            }
        }
    }

    private fun showDatePicker() {
        try {
            // The dialog must be shown before its buttons are fetched, because an AlertDialog
            // creates them only when first shown.
            datePickerDialog!!.show()
            val buttonNegative = datePickerDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
            buttonNegative.setBackgroundColor(Color.TRANSPARENT)
            buttonNegative.setTextColor(resources.getColor(R.color.new_blue_color))

            val buttonPositive = datePickerDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            buttonPositive.setBackgroundColor(Color.TRANSPARENT)
            buttonPositive.setTextColor(resources.getColor(R.color.new_blue_color))

            datePickerDialog!!.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialogInterface: DialogInterface?) {
                    if (!hintsHidden) {
                        binding.dateRangeToggle.isChecked = false
                    }
                }
            })
        } catch (ignored: Exception) {
        }
    }

    // Puts removed and dragged items back into the chart before sending it
    private fun saveDietChart(templateName: String, isTemplate: Boolean, dates: ArrayList<String>, name: String, isSaveTemplate: Int) {
        try {
            val dietTemplate = DietTemplate()
            dietTemplate.gender = client!!.gender
            dietTemplate.name = templateName
            dietTemplate.consultantTemplateName = name

            if (deletedDiets.isNotEmpty()) {
                for (i in deletedDiets.indices) {
                    when (deletedDiets[i].dayType) {
                        "Snacks" -> dietChartDay!!.dietChart.snacks.add(deletedDiets[i])
                        "Lunch" -> dietChartDay!!.dietChart.lunch.add(deletedDiets[i])
                        "Breakfast" -> dietChartDay!!.dietChart.breakfast.add(deletedDiets[i])
                        "Dinner" -> dietChartDay!!.dietChart.dinner.add(deletedDiets[i])
                    }
                }
                // Cleared after merging so that a second save does not add the same items again.
                deletedDiets.clear()
            }

            if (DietListUtils.getDietCache().isNotEmpty()) {
                for (i in DietListUtils.getDietCache().indices) {
                    // Cache entries match their meal case-insensitively, while deleted items above
                    // need the exact capitalised name. An entry with any other day type is
                    // dropped, and a null day type throws and aborts the whole save.
                    when (DietListUtils.getDietCache()[i].dayType!!.lowercase(Locale.ROOT)) {
                        "breakfast" -> dietChartDay!!.dietChart.breakfast.add(DietListUtils.getDietCache()[i])
                        "dinner" -> dietChartDay!!.dietChart.dinner.add(DietListUtils.getDietCache()[i])
                        "snacks" -> dietChartDay!!.dietChart.snacks.add(DietListUtils.getDietCache()[i])
                        "lunch" -> dietChartDay!!.dietChart.lunch.add(DietListUtils.getDietCache()[i])
                    }
                }
                // Cleared after merging so that a later save does not append the cached items a
                // second time.
                DietListUtils.getDietCache().clear()
            }

            // Runs after both merges, so the merged items are lowercased as well.
            DietListUtils.lowercaseDayTypes(dietChartDay)
            val chartDay = DietChartDay()
            chartDay.dietChart = dietChartDay!!.dietChart
            chartDay.macros = dietChartDay!!.macros
            chartDay.dietTemplate = dietTemplate
            chartDay.timezone = AppUtils.getTimeZoneId()
            chartDay.clientId = client!!.userId.toString()
            chartDay.clientEmail = client!!.email
            chartDay.isSaveAsTemplate = isSaveTemplate
            chartDay.templateId = ""

            if (!isTemplate) {
                val dateList = ArrayList<Long>()
                for (i in dates.indices) {
                    // Each date string must hold a whole number, so "86400000" becomes 86400000L.
                    // A non-numeric string throws and nothing is sent.
                    dateList.add(dates[i].toLong())
                }
                chartDay.dates = dateList
            }

            // A client's dated chart takes the active package invoice id from preferences.
            // Templates and consultant charts use the stored order id.
            if (isClient) {
                if (isTemplate) {
                    chartDay.orderId = orderId
                } else {
                    chartDay.orderId = FittrPreferences.getActivePackageInvoiceId(mContext)
                }
            } else {
                chartDay.orderId = orderId
            }

            // The template id is sent only when updating an existing template that the user may
            // change. In every other case it stays empty.
            if (chartId > 0 && canUpdateChart && isTemplate) {
                chartDay.templateId = chartId.toString()
            } else {
                chartDay.templateId = ""
            }

            chartDay.id = chartIndex.toString()

            viewModel.assignDietChart(chartDay, mContext!!)
            viewModel.assignResponse.observe(this, assignChartObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshDisplay() {
        setupViews()
        updateTitle()
        setupCalorieViews()

        // The chart is fetched until data is loaded. After that the adapter is refilled from the
        // in-memory chart.
        if (!dataLoaded) {
            fetchDietChart()
        } else {
            adapter?.setChartData(
                dietChartDay,
                isClient,
                canUpdateChart,
                client,
                chartId,
                selectedTab,
                fromTemplate
            )
            // Fully rebinds the list because the whole chart and its flags may have changed.
            adapter?.notifyDataSetChanged()
        }
    }
}
