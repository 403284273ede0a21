/*
 * Hosts a DietToolFragment whose mode is chosen from the extras on the launching intent:
 * nutritional plan, client chart, fittr chart, date range, or a plain default. The three
 * create…Intent methods build the intents for the client, chart and range modes; no method here
 * builds the nutritional-plan intent. The fragment that gets created is kept, so the back button
 * can ask it to set up its date picker again.
 */
package com.melmetra.fittr.tools.diettool.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.tools.fragment.DietToolFragment
import java.util.Calendar

class DietLogActivity : BaseActivity() {

    /**
     * Null until onCreate runs; every branch there assigns it.
     */
    private var fragment: DietToolFragment? = null
    /**
     * Read only in onCreate, where its presence selects the mode and its Boolean value goes to the
     * fragment.
     */
    private val nutritionalPlanKey = "IS_NUTRITIONAL_PLAN"
    override fun onBackButtonClicked() {
        super.onBackButtonClicked()
        // Runs after the base handling, and only when a fragment exists.
        fragment?.initDatePicker(this)
    }

    /**
     * These builders are instance methods, so a caller needs a DietLogActivity object to reach
     * them.
     */
    fun createDateRangeIntent(
        context: Context,
        fromDate: Calendar,
        toDate: Calendar
    ): Intent {
        return Intent(context, DietLogActivity::class.java).apply {
            // Calendar is Serializable, so the dates travel as serializable extras and onCreate
            // reads them back with getSerializableExtra.
            putExtra("FROM_DATE", fromDate)
            putExtra("TO_DATE", toDate)
        }
    }


    fun createFittrChartIntent(
        context: Context,
        isFittrChart: Boolean,
        chartId: String
    ): Intent {
        return Intent(context, DietLogActivity::class.java).apply {
            putExtra("is_fittr_chart", isFittrChart)
            // chart_id is shared with the client intent; onCreate reaches the fittr branch only
            // when is_client is absent.
            putExtra("chart_id", chartId)
        }
    }

    fun createClientChartIntent(
        context: Context,
        isClient: Boolean,
        isEdit: Boolean,
        client: Client?,
        profileId: String,
        packageId: String,
        userPackage: UserPackage,
        chartId: String,
        chartName: String,
        isFromTemplates: Boolean
    ): Intent {
        return Intent(context, DietLogActivity::class.java).apply {
            putExtra("is_client", isClient)
            putExtra("is_edit", isEdit)
            putExtra("client", client)
            putExtra("chart_id", chartId)
            putExtra("profile_id", profileId)
            // packageId is stored under order_id, the key onCreate reads back for the fragment.
            putExtra("order_id", packageId)
            putExtra("package", userPackage)
            putExtra("chart_name", chartName)
            putExtra("from_template", isFromTemplates)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(R.string.diet)
        setBackButtonVisibility(true)
        setToolbarElevation(false)
        // Branches are tried in order and the first match wins. For example, an intent carrying
        // both is_client and FROM_DATE opens the client mode.
        when {
            intent.hasExtra(nutritionalPlanKey) -> {
                fragment = DietToolFragment.newInstanceNutritional(
                    intent.getBooleanExtra(nutritionalPlanKey, false)
                )
                replaceFragment(fragment!!, false)
            }
            intent.hasExtra("is_client") -> {
                fragment = DietToolFragment.newInstanceForClient(
                    intent.getBooleanExtra("is_client", false),
                    intent.getBooleanExtra("is_edit", false),
                    intent.getParcelableExtra<Parcelable>("client") as Client,
                    intent.getStringExtra("profile_id"),
                    intent.getStringExtra("order_id"),
                    intent.getParcelableExtra<Parcelable>("package") as UserPackage,
                    intent.getStringExtra("chart_id"),
                    intent.getStringExtra("chart_name"),
                    intent.getBooleanExtra("from_template", false)
                )
                replaceFragment(fragment!!, false)
            }
            intent.hasExtra("is_fittr_chart") -> {
                fragment = DietToolFragment.newInstanceForChart(
                    intent.getBooleanExtra("is_fittr_chart", false),
                    intent.getStringExtra("chart_id")
                )
                replaceFragment(fragment!!, false)
            }
            // Both dates are needed; an intent with only FROM_DATE falls through to the default
            // fragment.
            intent.hasExtra("FROM_DATE") && intent.hasExtra("TO_DATE") -> {
                fragment = DietToolFragment.newInstanceForRange(
                    intent.getSerializableExtra("FROM_DATE") as Calendar,
                    intent.getSerializableExtra("TO_DATE") as Calendar
                )
                replaceFragment(fragment!!, false)
            }
            else -> {
                // In this case the fragment gets no arguments.
                fragment = DietToolFragment()
                replaceFragment(fragment!!, false)
            }
        }
    }
}
