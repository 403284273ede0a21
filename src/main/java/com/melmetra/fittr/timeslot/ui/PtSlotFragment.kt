/*
 * Shows the personal-training skills loaded by the activity-scoped SlotEditViewModel as a list, or
 * an empty-state view when there are none. Tapping a skill opens a SlotSelectDialog and copies
 * that skill and the full list into the activity-scoped SlotViewModel. The editClick LiveData then
 * dismisses that dialog and either opens the edit screen or shows a removal dialog. A true flag on
 * SlotViewModel triggers a reload. The EventBus subscription lives from onAttach to onDetach.
 */
package com.melmetra.fittr.timeslot.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.R
import com.melmetra.fittr.attendance.adapter.PTSlotAdapter
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentPtSlotBinding
import com.melmetra.fittr.network.ApiClient.ErrorMessage
import com.melmetra.fittr.time_slot.model.PTSlotModel
import com.melmetra.fittr.time_slot.model.Skill
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.viewmodel.SlotEditViewModel
import com.melmetra.fittr.viewmodel.SlotViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PtSlotFragment : BaseFragment() {
    private lateinit var binding: FragmentPtSlotBinding
    private lateinit var ptSlotAdapter: PTSlotAdapter
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity asking
     * for SlotEditViewModel get this same instance.
     */
    lateinit var viewModel: SlotEditViewModel
    /**
     * Assigned only by the ptSlots observer, so code outside that path must check isInitialized
     * first.
     */
    private lateinit var ptSlotModel: PTSlotModel
    /**
     * Replaced on every skill tap; the editClick observer dismisses whichever dialog was stored
     * last.
     */
    lateinit var selectPtSlotDialogFragment: SlotSelectDialog
    private var context: Context? = null
    /**
     * Set to true just before the removal dialog is shown; the only reset is in onErrorMessage.
     */
    private var pendingRemove = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Because the subscriber below is sticky, the most recent ErrorMessage posted before this
        // call is delivered right away on registration.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pt_slot, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onErrorMessage(eventMessage: ErrorMessage) {
        // Events can arrive while attached but with no view, for example before onCreateView, and
        // then they change nothing.
        if (view != null && context != null) {
            if (pendingRemove) {
                pendingRemove = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
                ViewModelProvider(requireActivity()).get(SlotEditViewModel::class.java)
        // Runs every time the view is created; the result arrives through the ptSlots observer
        // registered next.
        viewModel.loadSlotSkills()
        observeViewModel()
        binding.fab.setOnClickListener {
            // Clears any earlier category choice before the category screen opens, so it starts
            // from the placeholder text and id 0.
            viewModel.observables.selectedSkill.set(ResourceUtils.getString(R.string.select_category))
            viewModel.observables.category.set(0)

            (hostActivity as BaseActivity).setCurrentFragment(this)
            (hostActivity as BaseActivity).showFragment(
                    CategoryFragment.newInstance(),
                    true
            )

            // If tapped before the first ptSlots value arrives, the category screen still opens
            // but SlotViewModel gets no skill list.
            if (::ptSlotModel.isInitialized) {
                ViewModelProvider(requireActivity()).get(
                        SlotViewModel::class.java
                ).setSkillList(
                        ptSlotModel.skills
                )
            }
        }

    }

    private fun showSkills() {
        // An empty list swaps the RecyclerView for the empty view; a null skills list throws here.
        if (ptSlotModel.skills!!.isEmpty()) {
            binding.rvPTSlot.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            // Clearing first stops repeated empty results from stacking one empty view on top of
            // another.
            binding.emptyView.removeAllViews()
            binding.emptyView.addView(
                    AppUtils.showNewEmptyView(
                            hostActivity, binding.emptyView,
                            R.drawable.ic_empty_slots, "PTSlot",
                            "No slot available yet", null, false
                    )
            )

        } else {
            binding.rvPTSlot.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            // A new adapter is built on every delivery instead of updating the existing one.
            ptSlotAdapter = PTSlotAdapter(ptSlotModel)
            binding.rvPTSlot.adapter = ptSlotAdapter
            ptSlotAdapter.setListener(object : PTSlotAdapter.PTSlotListener {
                override fun onSkillSelected(skill1: Skill) {
                    selectPtSlotDialogFragment =
                            SlotSelectDialog.newInstance()
                    selectPtSlotDialogFragment.show(
                            childFragmentManager,
                            "SelectPtSlotDialogFragment"
                    )
                    // Both the tapped skill and the whole list go to the activity-scoped
                    // SlotViewModel, so they stay available after this listener returns.
                    ViewModelProvider(requireActivity()).get(
                            SlotViewModel::class.java
                    ).setSkill(
                            skill1
                    )
                    ViewModelProvider(requireActivity()).get(
                            SlotViewModel::class.java
                    ).setSkillList(
                            ptSlotModel.skills
                    )
                }
            })
        }
    }

    private fun observeViewModel() {

        viewModel.ptSlots.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                ptSlotModel = it
                showSkills()
            }
        })
        // The double bang throws if no host activity is set. The scope is the activity, matching
        // requireActivity above.
        val slotViewModel =
                ViewModelProvider(hostActivity!!).get(SlotViewModel::class.java)
        // LiveData gives a new observer the last value, so if the flag is still true, a recreated
        // view reloads the skills again.
        slotViewModel.flag.observe(viewLifecycleOwner, androidx.lifecycle.Observer { flag ->
            if (flag != null && flag) {
                viewModel.loadSlotSkills()
            }
        })
        viewModel.editClick.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Ignored until a skill has been tapped at least once; after that, the last dialog is
            // dismissed before navigation.
            if (it != null && ::selectPtSlotDialogFragment.isInitialized) {
                selectPtSlotDialogFragment.dismiss()
                (hostActivity as BaseActivity).setCurrentFragment(this)
                // Values that match neither action still dismiss the dialog and set the current
                // fragment, but open nothing.
                if (it == viewModel.editAction)
                    (hostActivity as BaseActivity).showFragment(
                            AddEditTimeslotFragment.newInstance("Edit"),
                            true
                    )
                else if (it == viewModel.removeCategoryAction) {
                    pendingRemove = true
                    RemoveCategoryDialog.companion.newInstance("").show(
                            childFragmentManager,
                            "RemoveCategoryPopup"
                    )
                }
            }
        })
    }

}
