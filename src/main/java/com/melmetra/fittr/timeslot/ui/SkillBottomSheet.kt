/*
 * Shows a bottom sheet that lists skills from the activity's SlotViewModel and records the tapped
 * one in the SlotEditViewModel that the activity shares. onCreateView inflates the same recycler
 * layout and title text that the category sheet uses. onViewCreated binds the edit view model and
 * observes skillList for as long as the view lives. Choosing a skill dismisses the sheet, stores
 * its key and skill_id in the observables and asks the view model to load coach slots for that id.
 */
package com.melmetra.fittr.timeslot.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.attendance.adapter.SkillAdapter
import com.melmetra.fittr.databinding.RecyclerBinding
import com.melmetra.fittr.time_slot.model.Skill
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.viewmodel.SlotEditViewModel
import com.melmetra.fittr.viewmodel.SlotViewModel

class SkillBottomSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: SlotEditViewModel
    private lateinit var binding: RecyclerBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any exception while configuring the dialog is swallowed, so the inflation below still
        // runs.
        try {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(SkillShowListener)
        } catch (ex: Exception) {
        }
        binding =
            DataBindingUtil.inflate(inflater, R.layout.select_category_bottomsheet_layout, container, false)
        binding.txtTile.text = ResourceUtils.getString(R.string.select_category)
        return binding.root
    }

    // Opens the sheet fully expanded once the dialog is shown.
    object SkillShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {

            // The cast throws if the dialog is not a BottomSheetDialog;
            // BottomSheetDialogFragment's default dialog is one.
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet =
                d.findViewById(R.id.design_bottom_sheet) as View?

            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isFitToContents = true
                // Hideable lets the user drag the sheet fully down to close it.
                behavior.isHideable = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the observer is registered, because the selection callback reads it.
        viewModel = ViewModelProvider(requireActivity()).get(SlotEditViewModel::class.java)
        binding.setModel(viewModel)
        // Scoped to the activity, so this is the same skill list other screens of that activity
        // see; the !! throws if the fragment is detached.
        val slotVieWModel = activity?.let { ViewModelProvider(it).get(SlotViewModel::class.java) }!!

        // Tied to viewLifecycleOwner, so the observer is dropped with the view; a null list is
        // skipped and the previous adapter stays on screen.
        slotVieWModel.skillList.observe(viewLifecycleOwner){
            if(it!=null){
                // Each emission builds a new adapter over the whole list rather than updating the
                // existing one.
                val adapter=SkillAdapter(it)
                binding.rvCategory.adapter=adapter
                adapter.setListener(object : SkillAdapter.SkillListener{
                    override fun onSkillSelected(category: Skill, position: Int) {
                        dismissAllowingStateLoss()
                        // The skill's key goes into selectedSkill and its skill_id into category,
                        // the same two fields the category sheet fills with a name and an id.
                        viewModel.observables.selectedSkill.set(category.key)
                        viewModel.observables.category.set(category.skill_id)
                        // Slot loading starts for the chosen skill id while the sheet is already
                        // dismissing, so results land in the shared view model rather than this
                        // sheet.
                        viewModel.loadCoachSlot(category.skill_id)
                    }

                })
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
