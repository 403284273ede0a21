/*
 * Collects a client and a date range, then asks AssignTemplateViewModel to assign the template
 * that was passed in the fragment arguments. The secondary action opens ClientSelectSheet, which
 * reports back through onClientSelected. onDismissed opens a DateRangePickerDialog, and its result
 * arrives not by callback but as an EventBus DateRangeSelectedEvent handled by onMessageEvent,
 * which works only while registered between onAttach and onDetach. onCreateView must run before
 * onActivityCreated so the binding exists when the handler is attached.
 */
package com.melmetra.fittr.assigntemplate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.clientsearch.viewmodel.AssignTemplateViewModel
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate
import com.melmetra.fittr.databinding.AssignTemplateBinding
import com.melmetra.fittr.diet.DateRangePickerDialog
import com.melmetra.fittr.my_template.model.ActiveClient
import com.melmetra.fittr.plan.callbacks.DayActionCallback
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

class AssignTemplateBottomSheet : BottomSheetDialogFragment(), DayActionCallback,
    ClientSelectSheet.ClientSelectListener {
    /**
     * Stays null until onCreateView inflates it, so the safe calls elsewhere do nothing before
     * then.
     */
    private var binding: AssignTemplateBinding? = null

    /**
     * Inside this class, `context` resolves to this field, set in onAttach, rather than to the
     * Fragment accessor.
     */
    private var context: Context? = null

    private var viewModel: AssignTemplateViewModel? = null
    private var template: Trainingtooltemplate? = null
    /**
     * Holds seconds, as onMessageEvent formats it with formatSecondsAsMonthDayYear. Together with
     * endDate, a value of 0 means no range has been picked yet.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    private var selectedClient: ActiveClient? = null

    companion object {

        /**
         * The fragment argument representing the template item that
         * this fragment represents.
         */
        val ARG_SELECTED_TEMPLATE = "selected_template"

        /**
         * Creates a new instance for the given template.
         */
        fun newInstance(trainingToolTemplate: Trainingtooltemplate) =
            AssignTemplateBottomSheet().apply {
                // The template travels as a Parcelable so onActivityCreated can read it back under
                // the same key.
                arguments = Bundle().apply {
                    putParcelable(ARG_SELECTED_TEMPLATE, trainingToolTemplate)
                }
            }
    }

    override fun onPrimaryAction() {
        // Checks run in order, client first and then dates, and each failure shows one toast and
        // stops.
        if (selectedClient == null) {
            AppUtils.showLongToast(
                context,
                AppResources.getString(R.string.plz_select_client)
            )
            return
        }
        if (startDate == 0L && endDate == 0L) {
            AppUtils.showLongToast(
                context,
                AppResources.getString(R.string.plz_select_date)
            )
            return
        }
        // The sheet is dismissed before the assignment is issued. Allowing state loss avoids an
        // exception if the host state was already saved.
        dismissAllowingStateLoss()
        viewModel?.assignTemplate(template!!, startDate, endDate, selectedClient!!)
    }

    override fun onSecondaryAction() {
        // The chosen client comes back through the listener into onClientSelected. The host
        // context must be a FragmentActivity, or the cast throws.
        ClientSelectSheet.newInstance()?.apply {
            listener = this@AssignTemplateBottomSheet
        }!!.show((context as FragmentActivity).supportFragmentManager, "select partner")
    }

    override fun onDismissed() {
        val calendarTo = Calendar.getInstance()
        // Calendar is lenient, so a month past December rolls into the next year. For example,
        // MONTH 10 + 3 = 13 becomes January of the following year.
        calendarTo.set(Calendar.MONTH, calendarTo.get(Calendar.MONTH) + 3)
        DateRangePickerDialog(context!!, calendarTo).show()
    }

    override fun onClientSelected(client: ActiveClient) {
        // Stores the client that onPrimaryAction requires before it assigns.
        binding?.clientText?.setText(client.name)
        selectedClient = client
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to this fragment ties the view model's lifetime to this sheet.
        viewModel = ViewModelProvider(this).get(AssignTemplateViewModel::class.java)
        viewModel?.initialize(context!!)
        binding?.handler = this
        // If the argument is missing, template stays null.
        arguments?.let { args ->
            if (args.containsKey(ARG_SELECTED_TEMPLATE)) {
                template = args.getParcelable(ARG_SELECTED_TEMPLATE)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context;
        // Paired with the unregister in onDetach, so date events reach this sheet only while it is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.apply {
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.assign_template_bottomsheet_layout,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Not sticky, so a range posted before registration is not delivered.
     */
    @Subscribe(sticky = false)
    fun onMessageEvent(eventDateRangeSelected: DateRangePickerDialog.DateRangeSelectedEvent) {
        val dates = eventDateRangeSelected.dates
        // Only the first two entries are used. With fewer than two, the previous dates and text
        // stay unchanged.
        if (dates.size > 1) {
            startDate = dates[0].toLong()
            endDate = dates[1].toLong()
            val date =
                "${AppUtils.formatSecondsAsMonthDayYear(startDate)} to ${
                    AppUtils.formatSecondsAsMonthDayYear(
                        endDate
                    )
                }"
            binding?.dateText?.setText(date)
        }
    }
}
