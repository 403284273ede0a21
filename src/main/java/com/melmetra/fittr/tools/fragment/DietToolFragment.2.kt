package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ConstraintCardBinding
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.diet.DietCopyTask
import com.melmetra.fittr.diet.DietListUtils
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.model.Profile
import com.melmetra.fittr.tools.activity.SetMacrosActivity
import com.melmetra.fittr.tools.model.model_diet_tool.DietChart
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.DietTemplate
import com.melmetra.fittr.tools.model.model_diet_tool.Tracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceHelper
import java.util.Calendar

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private var fragmentContext: Context? = null
    private var hintsHidden = true
    private lateinit var viewModel: DietChartViewModel
    private var userPackage: UserPackage? = null
    private lateinit var binding: ExpandableShimmerBinding
    private lateinit var fabMenuBinding: ConstraintCardBinding
    private var client: Client? = null
    private var dietChartDay: DietChartDay? = null
    private var selectedTab = 0

    /**
     * Rebuilds the tracker from scratch as the sum over all four meals, skipping deleted items.
     * For example, items of 120 and 80 calories with the second deleted give 120.
     */
    private fun updateTrackerTotals(dietChart: DietChart) {
        var totalCalories = 0.0f
        var totalFat = 0.0f
        var totalCarbs = 0.0f
        var totalProtein = 0.0f
        // Sum the nutrients of every item that is not deleted, across all meals
        for (diet in dietChart.breakfast) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        for (diet in dietChart.dinner) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        for (diet in dietChart.lunch) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        for (diet in dietChart.snacks) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        val tracker = Tracker()
        tracker.calories = totalCalories
        tracker.carbs = totalCarbs
        tracker.fats = totalFat
        tracker.protein = totalProtein
        // Requires dietChartDay to be set. If it is null, this throws after the sums are computed.
        dietChartDay!!.tracker = tracker
    }

    private fun toggleCaloriesLayout() {
        if (binding.expandableLayoutCalories.isExpanded) {
            binding.badgeIcon.startAnimation(createCollapseAnimation())
            binding.expandableLayoutCalories.c()
        } else {
            binding.badgeIcon.startAnimation(createExpandAnimation())
            binding.expandableLayoutCalories.e()
        }

        //To hide/show calories tv on click of arrow
        if (binding.expandableLayoutCalories.isExpanded
        ) binding.dietLogCaloriesStatsCell.tvCalorie.visibility = View.VISIBLE else binding.dietLogCaloriesStatsCell.tvCalorie.visibility =
            View.GONE
    }

    private fun showChartOptions(userAction: Int) {
        // The "as" cast throws unless the fragment's context is an AppCompatActivity.
        PermissionDialogHelper.getInstance.showDialog(
            context as AppCompatActivity,
            userAction,
            object : ResultCallback {
                override fun onGranted(permission: Int?) {
                    // The callback receives the id of the chosen layout, and each branch handles
                    // one menu action.
                    if (permission == R.id.export_chart_layout
                    ) {
                        if (hintsHidden) {
                            refreshGreetingStatic()
                        } else {
                            refreshMacrosStatic()
                        }
                        assignBottomSheet!!.dismiss()
                    } else if (permission == R.id.copy_chart_layout) {
                        // The sheet is dismissed before the checks, so it closes even when the
                        // copy is refused.
                        assignBottomSheet!!.dismiss()
                        if (dietChartDay != null) {
                            // Counts every item in the four meals, deleted ones included, so the
                            // copy starts if any meal list is non-empty.
                            if (dietChartDay!!.dietChart.breakfast.size + dietChartDay!!.dietChart.lunch.size + dietChartDay!!.dietChart.snacks.size + dietChartDay!!.dietChart.dinner.size > 0) {
                                val calendar = Calendar.getInstance()
                                // Calendar is lenient by default, so a day-of-month past the
                                // month's end rolls into later months. For example, on day 10 the
                                // field becomes 99 and resolves to a date in a following month.
                                calendar[Calendar.DAY_OF_MONTH] =
                                    calendar[Calendar.DAY_OF_MONTH] + 89
                                DietCopyTask(
                                    fragmentContext ?: throw NullPointerException(),
                                    calendar,
                                    client
                                ).start()
                            } else {
                                AppUtils.showLongToast(
                                    fragmentContext,
                                    ResourceHelper.getString(R.string.no_item_added_to_copy)
                                )
                            }
                        } else {
                            AppUtils.showLongToast(
                                fragmentContext,
                                ResourceHelper.getString(R.string.could_not_copy_chart)
                            )
                        }
                        // chart copy code
                    } else if (permission == R.id.set_macros_layout) {
                        assignBottomSheet!!.dismiss()
                        // Any failure here, including the two explicit NullPointerExceptions for a
                        // missing chart or context, ends this branch silently without starting the
                        // activity.
                        try {
                            val intent = Intent(fragmentContext, SetMacrosActivity::class.java)
                            if (dietChartDay == null) throw NullPointerException()
                            intent.putExtra(
                                "calories",
                                dietChartDay!!.macros.totalCalories.toString()
                            )
                            intent.putExtra("MACROS_FLAG", true)
                            intent.putExtra("is_client", true)
                            intent.putExtra("SET_MACRO_FLAG", true)
                            fragmentContext ?: throw NullPointerException()
                            fragmentContext!!.startActivity(intent)
                        } catch (e: Exception) {
                        }
                        // update macros code
                    } else if (permission == R.id.delete_chart_layout) {
                        assignBottomSheet!!.dismiss()
                        //delete chart code
                        reloadDietPlanStatic()
                    }
                }

                // Denial does nothing; the sheet stays as it is.
                override fun onDenied(permission: Int?) {}
            })
    }

    private fun populateChartFromUserInfo() {
        val gson = Gson()
        val json = FittrPreferences.getUserInfoJson(fragmentContext)
        // Gson returns null when the stored JSON is null, which leads to the profile banner below.
        val userInfo = gson.fromJson(json, UserInfo::class.java)
        if (userInfo == null) {
            AppUtils.showBanner(
                view,
                fragmentContext,
                ResourceHelper.getString(R.string.unable_to_get_user_profile),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else if (dietChartDay == null) {
            AppUtils.showBanner(
                view,
                fragmentContext,
                ResourceHelper.getString(R.string.unable_to_get_diet_chart_data),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else {
            if (validateUserInfo(userInfo)) {
                dietChartDay!!.clientId = userInfo.userId
                dietChartDay!!.age = AppUtils.getAgeFromDate(userInfo.dob).toString()
                dietChartDay!!.height = userInfo.height.toFloat().toString()
                dietChartDay!!.weight = userInfo.weight.toFloat().toString()
                dietChartDay!!.customerName = userInfo.name
                // Produces "<name>_<userId>", e.g. "A B_7". Whitespace is kept here, unlike the
                // profile path.
                dietChartDay!!.name = userInfo.name + "_" + userInfo.userId
                dietChartDay!!.profileUrl = userInfo.profilePicture
                val dietTemplate = DietTemplate()
                dietTemplate.name = "" + userInfo.name + "_" + userInfo.userId
                dietTemplate.gender = userInfo.gender
                dietChartDay!!.dietTemplate = dietTemplate
                // Day types are lowercased before the chart is handed to generatePdf.
                DietListUtils.lowercaseDayTypes(dietChartDay)
                viewModel.generatePdf(dietChartDay!!, fragmentContext!!)
                // The observer is registered after each export request, tied to this fragment's
                // lifecycle.
                viewModel.exportResponse.observe(this, exportObserver)
            }
        }
    }

    private fun populateChartFromProfile() {
        // A missing package is handled the same as a missing profile.
        val userProfile = if (userPackage != null) userPackage!!.userProfile else null
        if (userProfile == null) {
            AppUtils.showBanner(
                view,
                fragmentContext,
                ResourceHelper.getString(R.string.unable_to_get_user_profile),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else if (dietChartDay == null) {
            AppUtils.showBanner(
                view,
                fragmentContext,
                ResourceHelper.getString(R.string.unable_to_get_diet_chart_data),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else {
            if (validateProfile(userProfile)) {
                // The client id comes from client, not from the profile, so client must be
                // non-null here.
                dietChartDay!!.clientId = client!!.userId.toString()
                dietChartDay!!.age = userProfile.age
                dietChartDay!!.height = userProfile.height.toString()
                dietChartDay!!.weight = userProfile.weight.toString()
                dietChartDay!!.customerName = userProfile.name
                dietChartDay!!.name = userProfile.name + "_" + userProfile.userId
                dietChartDay!!.chartName =
                    (userProfile.name + "_" + userProfile.userId).replace("\\s".toRegex(), "")
                dietChartDay!!.profileUrl = userProfile.profilePicture
                val dietTemplate = DietTemplate()
                dietTemplate.name =
                    (userProfile.name + "_" + userProfile.userId).replace("\\s".toRegex(), "")
                dietTemplate.gender = userProfile.gender
                dietChartDay!!.dietTemplate = dietTemplate
                DietListUtils.lowercaseDayTypes(dietChartDay)
                viewModel.generatePdf(dietChartDay!!, fragmentContext!!)
                viewModel.exportResponse.observe(this, exportObserver)
            }
        }
    }

    private fun validateProfile(userProfile: Profile): Boolean {
        // The id is checked before the name, so at most one banner is shown per call. Null and
        // empty values are both rejected.
        return if (userProfile.userId == null || userProfile.userId.equals("")) {
            AppUtils.showBanner(
                view,
                fragmentContext,
                ResourceHelper.getString(R.string.user_id_null),
                com.shasin.notificationbanner.Banner.ERROR
            )
            false
        } else if (userProfile.name == null || userProfile.name!!.isEmpty()) {
            AppUtils.showBanner(
                view,
                fragmentContext,
                ResourceHelper.getString(R.string.diet_chart_name_null_Please_assign_the_chart_first),
                com.shasin.notificationbanner.Banner.ERROR
            )
            false
        } else {
            true
        }
    }

    private fun hideFabMenuItems() {
        // Before the lateinit binding is assigned, this does nothing.
        if (this::fabMenuBinding.isInitialized) {
            // All three views must be present; otherwise none of them is hidden.
            if (fabMenuBinding.copyChartLayout != null &&
                fabMenuBinding.setMacrosLayout != null && fabMenuBinding.deleteChartLayout != null
            ) {
                fabMenuBinding.copyChartLayout.visibility = View.GONE
                fabMenuBinding.setMacrosLayout.visibility = View.GONE
                fabMenuBinding.deleteChartLayout.visibility = View.GONE
            }
        }
    }
}
