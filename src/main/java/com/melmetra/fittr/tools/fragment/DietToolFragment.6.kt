package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.AsignChartNameBottomSheetBinding
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceHelper
import java.util.Calendar

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private var orderId: String? = null
    private var client: Client? = null
    private var userPackage: UserPackage? = null
    private var assignDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mContext: Context? = null
    private var dietChartViewModel: DietChartViewModel? = null
    private lateinit var assignChartBottomSheetBinding: AsignChartNameBottomSheetBinding
    private var dietChartDay: DietChartDay? = null
    private var canUpdateChart = false
    private var index = 0
    private var chartName = ""
    private var isFirst = true

    /**
     * Builds a new name dialog and binding on each call. The save button submits a new chart, and
     * the update button resubmits dataList under the entered name.
     */
    private fun copyPreviousChart(
        dataList: ArrayList<String>,
        isUpdate: Boolean
    ) {
        assignDialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
        val inflater = activity!!.layoutInflater

        assignChartBottomSheetBinding =
            DataBindingUtil.inflate(inflater, R.layout.asign_chart_name_bottom_sheet, null, false)

        // These are captured by the click listeners below. The checkbox keeps isTemplate at 1 or 0
        // and shows the template-name field only while checked.
        var isTemplate = 0
        var templateName = ""
        assignChartBottomSheetBinding.saveAsTemplateCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isTemplate = 1
                assignChartBottomSheetBinding.chartTemplateName.visibility = View.VISIBLE
            } else {
                isTemplate = 0
                assignChartBottomSheetBinding.chartTemplateName.visibility = View.GONE
            }
        }

        if (!isUpdate)
            assignChartBottomSheetBinding.saveAsTemplateLayout.visibility = View.VISIBLE
        else
            assignChartBottomSheetBinding.saveAsTemplateLayout.visibility = View.GONE

        if (canUpdateChart) {
            assignChartBottomSheetBinding.saveChart.text = "Save as new"


            // The invoice id is compared ignoring case. When the ids differ, both buttons keep
            // their layout defaults.
            if (FittrPreferences.getActivePackageInvoiceId(mContext)
                    .equals(orderId, true)
            ) {
                assignChartBottomSheetBinding.saveChart.visibility = View.VISIBLE
                assignChartBottomSheetBinding.updateChart.visibility = View.GONE

            }
        } else {
            assignChartBottomSheetBinding.saveChart.visibility = View.VISIBLE
            assignChartBottomSheetBinding.saveChart.text = "Save"
            assignChartBottomSheetBinding.updateChart.visibility = View.GONE
        }

        // This runs last so that, in update mode, it overrides the save/update visibility chosen
        // above.
        if (isUpdate) {
            assignChartBottomSheetBinding.saveChart.visibility = View.GONE
            assignChartBottomSheetBinding.updateChart.visibility = View.VISIBLE
        }


        if (assignChartBottomSheetBinding.chartName != null) {
            // With no stored chart name, a date-based default is used. Otherwise the client's name
            // is prefixed, e.g. "Client" and "Week1" give "Client_Week1".
            if (chartName.isEmpty())
                assignChartBottomSheetBinding.chartName.setText(
                    buildChartFileName(Calendar.getInstance().time)
                )
            else
                assignChartBottomSheetBinding.chartName.setText("${client!!.name}_$chartName")

            // This puts the cursor after the prefilled name.
            assignChartBottomSheetBinding.chartName.setSelection(assignChartBottomSheetBinding.chartName.text!!.length)
        }

        assignChartBottomSheetBinding.saveChart.setOnClickListener {
            if (assignChartBottomSheetBinding.chartName.text!!.isEmpty()) {
                assignChartBottomSheetBinding.chartName.error = ResourceHelper.getString(R.string.add_chart_name)
            } else {
                // With the template option on, nothing is submitted until a template name is
                // entered.
                if (isTemplate == 1) {
                    if (assignChartBottomSheetBinding.chartTemplateName.text!!.isNotEmpty()) {
                        templateName = assignChartBottomSheetBinding.chartTemplateName.text.toString()

                        submitChartFromOutside(
                            assignChartBottomSheetBinding.chartName.text.toString(), false, dataList, templateName, isTemplate
                        )

                    } else {
                        assignChartBottomSheetBinding.chartTemplateName.error =
                            ResourceHelper.getString(R.string.add_template_name)
                    }
                } else {

                    submitChartFromOutside(
                        assignChartBottomSheetBinding.chartName.text.toString(), false, dataList, templateName, isTemplate
                    )
                    assignDialog!!.dismiss()
                }
            }
        }

        assignChartBottomSheetBinding.updateChart.setOnClickListener {
            if (assignChartBottomSheetBinding.chartName.text!!.isNotEmpty()) {
                // An update always sends an empty template name and 0, so it never saves as a
                // template.
                submitChartFromOutside(assignChartBottomSheetBinding.chartName.text.toString(), true, dataList, "", 0)
                assignDialog!!.dismiss()

            } else {
                assignChartBottomSheetBinding.chartName.error = ResourceHelper.getString(R.string.add_chart_name)
            }
        }

        assignDialog!!.setContentView(assignChartBottomSheetBinding.root)
        assignDialog!!.show()
        // The sheet container exists only after setContentView and show have run, so the behavior
        // is looked up afterwards and forced expanded so the whole form is visible.
        bottomSheetBehavior = BottomSheetBehavior.from(assignChartBottomSheetBinding.root.parent as View)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED

    }
}
