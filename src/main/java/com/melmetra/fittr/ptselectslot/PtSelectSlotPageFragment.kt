/*
 * Shows a grid of time slots for one coach and skill, a four-step stepper list and an optional
 * rest-day note, and lets the user pick a slot and go on to package details. onAttach stores the
 * context and onCreateView inflates the binding. After that, onActivityCreated reads the
 * arguments, builds the content and starts observing two view-model responses. Tapping a free slot
 * stores it as selectedSlot and asks the view model to check it, and a booked answer or an error
 * clears both that field and the adapter's class-level selection. Tapping a booked slot opens a
 * notify-me dialog instead, and the proceed menu action passes through a permission dialog before
 * it opens the next screen.
 */
package com.melmetra.fittr.ptselectslot

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.chart.list.VerticalStepperAdapter
import com.melmetra.fittr.charts.viewmodel.TrainerSearchViewModel
import com.melmetra.fittr.databinding.ListScreenBinding
import com.melmetra.fittr.enrolment.activity.PTPackageDetailsActivity
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.ptselectslot.adapter.TimeSlotAdapter
import com.melmetra.fittr.ptselectslot.model.TimeSlot
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.json.JSONObject
import java.util.ArrayList

class PtSelectSlotPageFragment : BaseFragment(), TimeSlotAdapter.OnTimeSlotClickListener,
    NoSlotsAvailableFragment.OnNotifyMeListener {
    private lateinit var selectTimeSlotAdapter: TimeSlotAdapter
    private lateinit var customVerticalStepperAdapter: VerticalStepperAdapter
    private lateinit var mContext: Context
    private lateinit var recyclerCoachPackagesLayoutManager: RecyclerView.LayoutManager
    lateinit var viewModel: TrainerSearchViewModel
    /**
     * Stays -1 until readArguments runs, and is passed unchanged to notify requests and to the
     * next screen.
     */
    private var skillId: Int = -1
    private var coachId: String = ""
    /**
     * Set only by tapping a free slot. It is cleared after a booked or failed check and after
     * proceeding, and while it is null, proceed shows a toast instead of moving on.
     */
    private var selectedSlot: TimeSlot? = null
    private lateinit var binding: ListScreenBinding

    companion object {
        /**
         * Kept in the companion, so every instance shares it and it outlives page rebuilds.
         * setRestDayNote must be called before onActivityCreated, because showRestDayNote reads it
         * only there.
         */
        private var restDayNote: String = ""
        /**
         * These bundle keys must match the ones read in readArguments.
         */
        fun newInstance(
            data: ArrayList<TimeSlot>?,
            coachId: String,
            skillId: Int
        ): PtSelectSlotPageFragment {
            val fragment = PtSelectSlotPageFragment()

            val bundle = Bundle().apply {
                putSerializable("time_slot_list", data)
                putString("coach_id", coachId)
                putInt("skill_id", skillId)
            }

            fragment.arguments = bundle
            return fragment
        }

        fun setRestDayNote(note: String) {
            this.restDayNote = note
        }

    }

    private var timeSlots: ArrayList<TimeSlot> = ArrayList()

    private val stepperItems = ArrayList<String>()

    /**
     * Clears the shared list first, so repeated calls still yield exactly four items rather than
     * piling up duplicates.
     */
    private fun getStepperItems(): ArrayList<String> {
        stepperItems.clear()
        stepperItems.add(AppResources.getString4(R.string.you_enrol_with_the_coach_of_your_choice_and_select_from_available_slot))
        stepperItems.add(AppResources.getString4(R.string.coach_gets_in_touch_with_you_within_24_hours_and_details_you_about_how_this_will_work))
        stepperItems.add(AppResources.getString4(R.string.on_the_select_slot_everyday_the_coach_will_start_training_you_live))
        stepperItems.add(AppResources.getString4(R.string.you_get_fit_yay))

        return stepperItems
    }

    /**
     * When a key is missing, getString and getInt fall back to "" and -1, so the fields keep their
     * unset values.
     */
    private fun readArguments() {
        if (this.arguments != null) {
            this.timeSlots =
                this.arguments?.getSerializable("time_slot_list") as ArrayList<TimeSlot>
            coachId = this.arguments?.getString("coach_id", "")!!
            this.skillId = this.arguments?.getInt("skill_id", -1)!!
        }

    }

    private fun setupStepperList() {
        val list = this.getStepperItems()
        customVerticalStepperAdapter =
            VerticalStepperAdapter(list, mContext)
        binding.rvCustomStepper.setAdapter(customVerticalStepperAdapter)
        binding.rvCustomStepper.setHasFixedSize(true)
        recyclerCoachPackagesLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvCustomStepper.setLayoutManager(recyclerCoachPackagesLayoutManager)
        // Nested scrolling is off, so the stepper list scrolls with its parent and not on its own.
        binding.rvCustomStepper.setNestedScrollingEnabled(false)
    }

    private fun setupContent() {
        setupStepperList()
        // The view model must exist before the notify button is tapped and before the observers in
        // onActivityCreated subscribe.
        viewModel = ViewModelProvider(this).get(TrainerSearchViewModel::class.java)

        // An empty slot list shows the no-slot layout and never builds the grid adapter.
        if (this.timeSlots.isNotEmpty()) {
            showTimeSlots()
        } else {
            this.binding.rvTimtSlots.visibility = View.GONE
            this.binding.noSlotAvailableCl.visibility = View.VISIBLE
        }

        showRestDayNote()

        this.binding.btnNotifyMe.setOnClickListener {
            // This sends "-1" as the slot id, while onNotifyMeClicked sends the tapped slot's id.
            viewModel.requestNotifyMe("-1", coachId, skillId)
        }
    }

    /**
     * The span starts at noteStr.length and runs for note.length, so only the note is colored. For
     * example, a 6-character noteStr and the note "Sun" color characters 6 to 9, leaving both
     * fixed phrases plain.
     */
    private fun showRestDayNote() {
        if (restDayNote.isNotEmpty()) {
            val note = restDayNote

            val noteStr = AppResources.getString4(R.string.note_str) + " "
            val willBeArestDay = " " + AppResources.getString4(R.string.will_be_a_rest_day)

            val totalString = noteStr + note + willBeArestDay

            val ss = SpannableString(totalString)

            val color = ContextCompat.getColor(mContext, R.color.red_trans)

            ss.setSpan(
                ForegroundColorSpan(color),
                noteStr.length,
                noteStr.length + note.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvNote.text = ss
        } else {
            // With an empty note the text view is hidden rather than left blank.
            binding.tvNote.visibility = View.GONE
        }

    }

    private fun showTimeSlots() {
        binding.noSlotAvailableCl.visibility = View.GONE
        binding.rvTimtSlots.visibility = View.VISIBLE

        // The grid shows three slots per row.
        binding.rvTimtSlots.layoutManager = GridLayoutManager(requireActivity(), 3)
        // This cast needs the fragment to be hosted in a BaseActivity, or it throws.
        selectTimeSlotAdapter = TimeSlotAdapter(timeSlots, (binding.root.context as BaseActivity))
        selectTimeSlotAdapter.setOnTimeSlotClickListener(this)
        // The selected index is kept on the adapter class, not the instance, so it is set here to
        // this page's own pick. Otherwise a pick from an earlier screen or another tab would show
        // as selected, and a page built again would hide its kept pick. -1 means nothing is
        // selected.
        TimeSlotAdapter.setSelectedPosition(timeSlots.indexOf(selectedSlot))
        binding.rvTimtSlots.adapter = selectTimeSlotAdapter
    }

    /**
     * Only success gets feedback, a toast. An error response is ignored.
     */
    private fun observeNotifyRequest() {
        viewModel.notifyMeResponse.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    AppUtils.showLongToast(
                        mContext,
                        AppResources.getString4(R.string.we_will_notify_you_once_the_slot_is_available)
                    )
                }
                ResponseData.DataStatus.ERROR -> {

                }
            }

        })
    }

    /**
     * The response data is JSON, and only is_booked equal to 1 clears the pick. Any other value
     * keeps the slot selected so the user can proceed.
     */
    private fun observeBookingStatus() {
        viewModel.slotCheckResponse.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    try {
                        // getInt throws if is_booked is absent, and the catch below absorbs that.
                        if (it.data != null && it.data!!.getInt("is_booked") == 1) {
                            val msg = it.data!!.optString("message")

                            selectedSlot = null

                            TimeSlotAdapter.setSelectedPosition(-1)
                            // The catch also covers this call when the adapter was never built
                            // because the list was empty.
                            selectTimeSlotAdapter.notifyDataSetChanged()

                            if (msg != null && msg.isNotEmpty()) {
                                AppUtils.showLongToast(mContext, msg)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A failed check also drops the pick, so a slot that could not be verified is
                // never carried forward.
                ResponseData.DataStatus.ERROR -> {
                    try {
                        selectedSlot = null

                        TimeSlotAdapter.setSelectedPosition(-1)
                        selectTimeSlotAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * onCreateView has already filled the binding by this point. readArguments must run before
     * setupContent, because the grid is built from timeSlots.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        readArguments()
        setupContent()
        observeNotifyRequest()
        observeBookingStatus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    /**
     * The proceed action view gets its own click listener, and only onGranted from the permission
     * dialog continues.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_proceed, menu)

        var menuItem: MenuItem = menu.findItem(R.id.action_proceed)
        (menuItem.actionView.findViewById<View>(R.id.bt_proceed) as CustomFittrTextView).setOnClickListener {

            PermissionDialogHelper.showDialog(
                this.mContext as AppCompatActivity,
                0,
                object : ResultCallback {
                    override fun onGranted(requestCode: Int?) {
                        if (selectedSlot != null) {
                            mContext.startActivity(
                                PTPackageDetailsActivity.factory.createIntent(
                                    mContext,
                                    coachId,
                                    skillId,
                                    selectedSlot?.id
                                )
                            )

                            // The pick is cleared once the next screen starts, so coming back
                            // shows nothing selected.
                            selectedSlot = null

                            TimeSlotAdapter.setSelectedPosition(-1)
                            selectTimeSlotAdapter.notifyDataSetChanged()
                        } else {
                            AppUtils.showLongToast(mContext, AppResources.getString4(R.string.please_select_slot))
                        }
                    }

                    override fun onDenied(requestCode: Int?) {

                    }

                })
        }

        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.pt_select_slot_fragment, container, false)

        // Without this call, onCreateOptionsMenu is not invoked and the proceed button never
        // appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Redraws the grid first. A booked slot opens the dialog and leaves selectedSlot unchanged. A
     * free slot becomes selected at once, and the server's answer arrives later through
     * observeBookingStatus.
     */
    override fun onTimeSlotClick(timeSlot: TimeSlot) {

        selectTimeSlotAdapter.notifyDataSetChanged()

        if (timeSlot.isBooked == 1) {
            val f = NoSlotsAvailableFragment.newInstance(timeSlot)
            f.listener = this
            // Flushes pending child transactions before the dialog is shown under the "SCORE" tag.
            childFragmentManager.executePendingTransactions()
            f.show(childFragmentManager, "SCORE")
        } else {
            this.selectedSlot = timeSlot
            // slotTime must be non-null here, or the assertion throws.
            viewModel.checkSlotBooked(timeSlot.slotTime!!, timeSlot)
        }
    }

    override fun onNotifyMeClicked(slot: TimeSlot?) {
        // Needs a slot with an id. The request is answered through the same notifyMeResponse
        // observer as the button.
        viewModel.requestNotifyMe(slot?.id!!, coachId, skillId)
    }

}
