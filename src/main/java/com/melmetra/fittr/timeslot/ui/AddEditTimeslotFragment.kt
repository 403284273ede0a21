/*
 * Shows the add-or-edit screen for a coach's time slots in one category, where the user also picks
 * exactly two holiday weekdays and then saves. The fragment shares SlotEditViewModel and
 * SlotViewModel with its host activity. A skill picked in SkillBottomSheet arrives through
 * SlotViewModel, fills the category fields and calls loadCoachSlot. The timeSlot result from that
 * call then builds the slot grid and the holiday list. Slot taps change the model's slot list and
 * copy it into timeSlots, which the edit menu action checks and turns into the update request.
 */
package com.melmetra.fittr.timeslot.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.melmetra.fittr.R
import com.melmetra.fittr.attendance.adapter.HolidayAdapter
import com.melmetra.fittr.attendance.adapter.TimeSlotAdapter
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.TrainingPlanListBinding
import com.melmetra.fittr.time_slot.model.HolidayModel
import com.melmetra.fittr.time_slot.model.Skill
import com.melmetra.fittr.time_slot.model.Slots
import com.melmetra.fittr.time_slot.model.TimeSlotModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.viewmodel.SlotEditViewModel
import com.melmetra.fittr.viewmodel.SlotViewModel
import org.json.JSONArray
import org.json.JSONObject

class AddEditTimeslotFragment : BaseFragment() {

    private lateinit var binding: TrainingPlanListBinding

    lateinit var viewModel: SlotEditViewModel

    /**
     * Mirror of the slot list on screen; it is cleared when the API returns no slots, so the save
     * action then sees size 0.
     */
    val timeSlots = ArrayList<Slots>()
    var skills: List<Skill>? = null
    /**
     * Assigned only inside loadHoliday, which runs only for payloads with slots, so the save path
     * checks isInitialized before reading it.
     */
    private lateinit var holidayAdapter: HolidayAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_time_slot, container, false);
        // Scoped to the activity, so this instance and its observables outlive this fragment's
        // view and are shared with anything else that requests it from the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(SlotEditViewModel::class.java)
        binding.setPlan(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as BaseActivity).apply {
            setBackButtonVisibility(true)
            setToolbarVisibility(true)
        }
        val text = requireArguments().getString("AddEdit")

        // The !! throws if the "AddEdit" argument is missing; newInstance always sets it. Both
        // branches clear the toolbar title; only the heading text differs.
        if (text!!.contentEquals("Edit")) {
            binding.txtAddSlot.text = ResourceUtils.getString(R.string.edit_slot_)
            (requireActivity() as BaseActivity).apply {
                setToolbarTitleText("")
            }
        } else {
            binding.txtAddSlot.text = ResourceUtils.getString(R.string.add_slot)
            (requireActivity() as BaseActivity).apply {
                setToolbarTitleText("")
            }
        }
        // These placeholders are set before observeViewModel, so a skill the activity's LiveData
        // already holds is redelivered on observe and overwrites them.
        viewModel.observables.comment.set(ResourceUtils.getString(R.string.select_category))
        viewModel.observables.holidayName.set(ResourceUtils.getString(R.string.select_holiday))

        binding.rvTimeSlot.layoutManager = GridLayoutManager(requireActivity(), 3)
        observeViewModel()
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_edit_timeslot
    }

    private fun observeViewModel() {
        // The !! throws if getHostActivity returns null.
        val activityViewModel = getHostActivity()?.let {
            ViewModelProvider(it).get(SlotViewModel::class.java)
        }!!
        activityViewModel.getSkill().observe(viewLifecycleOwner, object : Observer<Skill> {
            override fun onChanged(skill: Skill?) {
                skill?.let {
                    viewModel.observables.comment.set(skill.key)
                    viewModel.observables.category.set(skill.skill_id)
                    viewModel.observables.holidayName.set(skill.holiday)
                    // The loaded slots come back through viewModel.timeSlot, observed below.
                    viewModel.loadCoachSlot(skill.skill_id)
                }
            }
        })

        activityViewModel.getSkillList().observe(viewLifecycleOwner, object : Observer<List<Skill>> {
            override fun onChanged(list: List<Skill>?) {
                list?.let {
                    // Cached here so the category click can hand the list to the bottom sheet.
                    skills = list
                }
            }
        })

        viewModel.categoryClick.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(action: String?) {
                if (action != null && action == viewModel.categoryAction) {

                    val skillSheet = SkillBottomSheet()
                    skillSheet.show(childFragmentManager, "TimeslotCategoriesDialogFragment")
                    val activityViewModel =
                        ViewModelProvider(requireActivity()).get(SlotViewModel::class.java)
                    // The cached list, which may still be null, is passed on through the
                    // activity-scoped SlotViewModel after the sheet is shown.
                    activityViewModel.setSkillList(skills)
                }
            }
        })

        // Builds a new HolidayAdapter for each slot payload, which drops any earlier tap
        // selection. It pre-selects the holidays flagged isChecked and locks tapping when use is
        // true.
        fun loadHoliday(holidays: ArrayList<HolidayModel>, use: Boolean) {
            // ===== WEEK DAYS LIST (AUTO-SELECT + LOCK TAP) =====
            holidayAdapter = HolidayAdapter(holidays)

            // AUTO SELECT holidays already marked checked from API
            for (holiday in holidays) {
                if (holiday.isChecked) {
                    holidayAdapter.selectedDays.add(holiday)
                }
            }

            // If has_active_client == 1 -> LOCK day tapping
            holidayAdapter.setSelectionLocked(use)

            binding.rvWeek.adapter = holidayAdapter

            // Refresh the list when a day is tapped
            holidayAdapter.setListener(object : HolidayAdapter.HolidayListener {
                override fun onDaySelected(position: Int) {
                    holidayAdapter.notifyDataSetChanged()
                }
            })
        }

        viewModel.timeSlot.observe(viewLifecycleOwner, Observer { slotModel ->

            val logMessage = "AddEditTimeslotFragment slot from api $slotModel"

            // A null or empty slot list clears the grid and timeSlots and stops here. The holiday
            // list is not rebuilt, so save later shows no_slots_available.
            if (slotModel.slot_details.slots == null || slotModel.slot_details.slots!!.isEmpty()) {
                binding.rvTimeSlot.adapter = null
                timeSlots.clear()
                return@Observer
            }
            val adapter = TimeSlotAdapter(slotModel)
            binding.rvTimeSlot.adapter = adapter

            // A slot starts selected only when it is both booked and in the current category. For
            // example, booked=true with current=false stays unselected, and the guard in the tap
            // handler also ignores taps on it.
            for (i in 0 until slotModel.slot_details.slots!!.size) {
            slotModel.slot_details.slots!![i].selected = slotModel.slot_details.slots!![i].is_current_category && slotModel.slot_details.slots!![i].is_booked
            }

            timeSlots.clear()
            timeSlots.addAll(slotModel.slot_details.slots!!)

            // Load holiday list
            val holidays = viewModel.buildHolidayList(slotModel.slot_details.holiday_id)
            val use = slotModel.slot_details.has_active_client == 1
            loadHoliday(holidays, use)

            // Toggle slot selection on tap
            adapter.setListener(object : TimeSlotAdapter.TimeSlotClickListener {
                override fun onTimeSlotClick(position: Int) {

                    val list = slotModel.slot_details.slots!!

                    // Slots booked by another category cannot be toggled.
                    if (!list[position].is_current_category && list[position].is_booked) return
                    val isSelected = !list[position].selected
                    // Replaces the element with a new Slots. Selecting it forces
                    // is_current_category to true, while deselecting keeps its current value. For
                    // example, a free slot (current=false, selected=false) tapped once becomes
                    // current=true, selected=true; tapped again it becomes current=true,
                    // selected=false.
                    list[position] = Slots(
                        list[position].id,
                        list[position].is_booked,
                        if (isSelected && !list[position].is_current_category) true else list[position].is_current_category,
                        list[position].slot_time,
                        !list[position].selected
                    )

                    // Copied again because the list now holds a new object at position, and the
                    // save action reads timeSlots.
                    timeSlots.clear()
                    timeSlots.addAll(slotModel.slot_details.slots!!)
                    adapter.updateSlots(slotModel.slot_details.slots!!, position)

                }
            })
        })



        viewModel.updateResult.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                // On success, shows the server message, leaves this screen and sets the flag on
                // the activity-level SlotViewModel.
                val status = result.getString("message")
                AppUtils.showLongToast(requireActivity(), status)
                popBackStackIfAny()
                activityViewModel.setFlag(true)
            }
        })
    }

    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {

        if (item?.itemId == R.id.action_edit) {
            // Checks run in order: any slots at all, at least one selected slot in the current
            // category (per hasBookedCurrentCategory), then exactly two holidays. Only when all
            // pass is a request sent.
            if (timeSlots.size == 0) {
                AppUtils.showLongToast(
                    requireActivity(),
                    ResourceUtils.getString(R.string.no_slots_available)
                )
            } else if (!viewModel.hasBookedCurrentCategory(timeSlots)) {
                AppUtils.showLongToast(
                    requireActivity(),
                    ResourceUtils.getString(R.string.did_not_select_slot)
                )
            } else {

                // Exactly two selected days are required; one or three fail just the same.
                if (!this::holidayAdapter.isInitialized || holidayAdapter.selectedDaysList.size != 2) {
                    AppUtils.showLongToast(
                        requireActivity(),
                        ResourceUtils.getString(R.string.select_2_holiday)
                    )
                    return false
                }
                // ====== BUILD REQUEST PARAMS ======
                var jsonObject = JSONObject()
                // The !! and toInt throw if the category is unset or not numeric;
                // toInt().toString() normalises it, so "07" is sent as "7".
                jsonObject.put("category", viewModel.observables.category.get()!!.toInt().toString())
                jsonObject.put("holiday", JSONArray(holidayAdapter.checkedIds))
                jsonObject.put("timezone", AppUtils.getTimeZoneId())
                jsonObject.put("slot_data", viewModel.slotsToJson(timeSlots))
                viewModel.updateTimeSlot(jsonObject)
            }
        }
        // Returns false on every path, including after a request is sent.
        return false
    }

    override fun onPause() {
        super.onPause()
        // The safe cast yields null once the fragment is detached. On pause the toolbar is
        // restored with the stored name, or the anonymous label when the name is empty.
        val baseActivity = context as BaseActivity?
        if (baseActivity != null) {
            baseActivity.setBackButtonVisibility(true)
            baseActivity.setToolbarVisibility(true)
            val name = FittrPreferences.getName(context)
            baseActivity.setToolbarTitleText(
                if (TextUtils.isEmpty(name)) ResourceUtils.getString(R.string.anonymous) else name
            )
            baseActivity.setToolbarElevation(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Only uiType "Edit" shows the edit heading; any other value gets the add heading.
         */
        fun newInstance(uiType: String): AddEditTimeslotFragment {
            val fragment = AddEditTimeslotFragment()
            val args = Bundle()
            args.putString("AddEdit", uiType)
            fragment.arguments = args
            return fragment
        }
    }


}
