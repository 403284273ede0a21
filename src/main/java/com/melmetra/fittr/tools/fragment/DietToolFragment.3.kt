package com.melmetra.fittr.tools.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ConstraintCardBinding
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.Resources2
import com.melmetra.fittr.utils.Utils
import ui.snackbar.style.SnackbarStyle
import java.util.Calendar
import java.util.Date

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {

    private var client: Client? = null
    private var context: Context? = null
    private var chartId: Int = 0
    private var isClient: Boolean = false
    private var isSnackBarShowing: Boolean = false

    /** The diet chart for this day */
    private var dietChartDay: DietChartDay? = null
    private var orderId: String? = null

    // fab menu
    private lateinit var fabMenuBinding: ConstraintCardBinding
    private var dietChartHelper: DietAdapter? = null

    private var datePickerDialog: DatePickerDialog? = null
    private var assignBottomSheet: com.google.android.material.bottomsheet.a? = null
    private var dataLoaded: Boolean = false
    private var canShowStats: Boolean = false
    private var canUpdateChart: Boolean = false
    private var consumedFragment: DietAdapter? = null
    private var selectedTab: Int = 0


    /**
     * Checks run in order and stop at the first failure, so only one banner shows. Null and empty
     * strings are rejected alike, but height and weight are checked only for null.
     */
    private fun validateUserInfo(info: UserInfo): Boolean {
        if (info.userId == null || info.userId == "") {
            Utils.showBanner(
                view,
                context,
                Resources2.getString(R.string.user_id_null),
                SnackbarStyle.ERROR
            )
            return false
        }
        if (info.name == null || info.name == "") {
            Utils.showBanner(
                view,
                context,
                Resources2.getString(R.string.diet_chart_name_null_Please_assign_the_chart_first),
                SnackbarStyle.ERROR
            )
            return false
        }

        if (info.height == null || info.weight == null) {
            Utils.showBanner(
                view,
                context,
                Resources2.getString(R.string.height_weight_is_null),
                SnackbarStyle.ERROR
            )
            return false
        }
        return true
    }


    /**
     * Updates which options of the fab menu are visible.
     */
    private fun updateFabMenu() {
        // Counted only when a chart day exists, because getTotalMealCount dereferences it with !!.
        // Without a chart day the count is 0 and every meal-based option stays as it was.
        val mealCount: Int = if (dietChartDay != null) getTotalMealCount() else 0
        // Once data is loaded, set-macros and delete are hidden for every role, and the client
        // checks below are skipped.
        if (dataLoaded) {
            updateToolbar(false)
            fabMenuBinding.copyChartLayout.visibility = View.VISIBLE
            fabMenuBinding.setMacrosLayout.visibility = View.GONE
            fabMenuBinding.deleteChartLayout.visibility = View.GONE
            if (mealCount > 0) {
                fabMenuBinding.exportChartLayout.visibility = View.VISIBLE
            }

        } else {
            if (isClient) {
                // Toolbar flag is true only when macros exist and total calories are above zero.
                updateToolbar(if (dietChartDay?.macros != null && dietChartDay!!.macros.totalCalories > 0) true else false)
                fabMenuBinding.copyChartLayout.visibility = View.GONE
                fabMenuBinding.setMacrosLayout.visibility = View.VISIBLE
                fabMenuBinding.deleteChartLayout.visibility = View.GONE
                // Client export also needs a positive chartId, unlike the other branches.
                if (mealCount > 0 && chartId > 0) {
                    fabMenuBinding.exportChartLayout.visibility = View.VISIBLE
                }
                // The active invoice id must match orderId, ignoring case.
                if (canUpdateChart && dietChartDay != null && mealCount > 0 &&
                    FittrPreferences.getActivePackageInvoiceId(context).equals(
                        orderId,
                        true
                    )
                ) {
                    fabMenuBinding.updateChartLayout.visibility = View.VISIBLE

                }
                // Counts include deleted meals, so assigning needs at least one meal that is not
                // deleted. With 4 meals and 4 deleted, assign stays hidden. An empty active
                // invoice id also keeps it hidden.
                if (dietChartDay != null && mealCount > countDeletedMeals() &&
                    !FittrPreferences.getActivePackageInvoiceId(context).equals("", true)
                ) {
                    fabMenuBinding.assignChartLayout.visibility = View.VISIBLE
                }
            } else {
                if (canShowStats) {
                    if (dietChartDay != null) {
                        updateToolbar(false)
                        fabMenuBinding.copyChartLayout.visibility = View.VISIBLE
                        fabMenuBinding.setMacrosLayout.visibility = View.GONE
                        fabMenuBinding.deleteChartLayout.visibility = View.GONE
                    }
                    if (mealCount > 0)  // there are items
                        fabMenuBinding.exportChartLayout.visibility = View.VISIBLE

                } else {

                    if (dietChartDay != null) {
                        if (mealCount > 0) {
                            fabMenuBinding.copyChartLayout.visibility = View.VISIBLE
                            fabMenuBinding.deleteChartLayout.visibility = View.VISIBLE
                        } else {
                            fabMenuBinding.copyChartLayout.visibility = View.GONE
                            fabMenuBinding.deleteChartLayout.visibility = View.GONE
                        }

                        // A template dated after now is treated as read-only. Its toolbar flag is
                        // false and delete and set-macros are hidden.
                        if (dietChartDay!!.isTemplate == 1) {
                            val today = Calendar.getInstance().time
                            updateToolbar(if (today.before(Utils.parseDateToCalendar(dietChartDay!!.date).time)) false else true)
                            if (Calendar.getInstance().time.before(Utils.parseDateToCalendar(dietChartDay!!.date).time)) {
                                fabMenuBinding.deleteChartLayout.visibility = View.GONE
                                fabMenuBinding.setMacrosLayout.visibility = View.GONE
                            } else {
                                if (mealCount > 0)  // there are items
                                    fabMenuBinding.deleteChartLayout.visibility = View.VISIBLE
                                else
                                    fabMenuBinding.deleteChartLayout.visibility = View.GONE
                                fabMenuBinding.setMacrosLayout.visibility = View.VISIBLE
                            }
                        } else {
                            fabMenuBinding.setMacrosLayout.visibility = View.VISIBLE
                            // For non-template charts the toolbar flag is false only on tab 1.
                            updateToolbar(if (selectedTab == 1) false else true)
                        }

                    }


                    if (mealCount > 0)  // there are items
                        fabMenuBinding.exportChartLayout.visibility = View.VISIBLE

                }
            }

        }

    }


    /**
     * Requires dietChartDay to be non-null. The total includes meals flagged as deleted.
     */
    private fun getTotalMealCount(): Int {
        return dietChartDay!!.dietChart.breakfast.size +
                dietChartDay!!.dietChart.lunch.size +
                dietChartDay!!.dietChart.snacks.size +
                dietChartDay!!.dietChart.dinner.size
    }

    /**
     * Requires dietChartDay to be non-null. Compare it with getTotalMealCount to get the number of
     * meals still active.
     */
    private fun countDeletedMeals(): Int {
        return dietChartDay!!.dietChart.breakfast.count { it.isDeleted } +
                dietChartDay!!.dietChart.lunch.count { it.isDeleted } +
                dietChartDay!!.dietChart.snacks.count { it.isDeleted } +
                dietChartDay!!.dietChart.dinner.count { it.isDeleted }
    }


    /**
     * Builds the pdf file name from the client's name and the given date.
     *
     * @return The pdf file name, e.g. Name_dd_MM_yyyy
     */
    private fun buildChartFileName(date: Date): String {
        // Two-digit patterns zero-pad, so day 5 becomes "05" and month 3 becomes "03".
        val day = DateFormat.format("dd", date) as String
        val month = DateFormat.format("MM", date) as String
        val year = DateFormat.format("yyyy", date) as String
        // Requires client to be set, or !! throws.
        return client!!.name + "_" + day + "_" + month + "_" + year
    }
}
