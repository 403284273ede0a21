/*
 * Bottom sheet that lists skills and reports the one the user taps. newInstance packs the list
 * into the arguments. onViewCreated restores the list and hands it to a SkillListAdapter with this
 * sheet as its selection listener, binding the adapter as the layout's view model. A tap passes
 * the skill to the listener registered through setListener and then closes the sheet.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.CoachSkillBottomsheetLayoutBinding
import com.melmetra.fittr.adapter.SkillListAdapter
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo

class SkillPickerBottomSheet : BottomSheetDialogFragment(),
    SkillListAdapter.SkillSelectionListener {
    private var hostContext: Context? = null
    private var binding: CoachSkillBottomsheetLayoutBinding? = null
    private var adapter: SkillListAdapter? = null
    /**
     * Stays empty when the arguments hold no list under skillListKey.
     */
    private var skillList = ArrayList<SkillInfo>()
    private var listener: SkillPickedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resizes the sheet when the soft keyboard opens instead of letting the keyboard cover the
        // list.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.coach_skill_bottomsheet_layout, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupAdapter()
    }

    private fun readArguments() {
        val args = arguments
        if (args?.containsKey(skillListKey)!!) {
            skillList = args!!.getParcelableArrayList<SkillInfo>(skillListKey) as ArrayList<SkillInfo>
        }
    }

    private fun setupAdapter() {
        adapter = SkillListAdapter(
            hostContext,
            this,
            skillList
        )
        binding!!.setViewModel(adapter)
    }

    override fun onSkillSelected(skillInfo: SkillInfo) {
        if (listener != null) {
            listener!!.onSkillPicked(skillInfo)
        }
        // Dismisses even after state has been saved, avoiding the IllegalStateException that a
        // plain dismiss would throw at that point.
        dismissAllowingStateLoss()
    }

    /**
     * Kept only in this field and not in the arguments, so a sheet the system recreates has no
     * listener and only dismisses on selection.
     */
    fun setListener(listener: SkillPickedListener?) {
        this.listener = listener
    }

    interface SkillPickedListener {
        fun onSkillPicked(skillInfo: SkillInfo)
    }

    companion object {
        var skillListKey = "skill_list"

        fun newInstance(skillList: ArrayList<SkillInfo>): SkillPickerBottomSheet {
            val fragment = SkillPickerBottomSheet()
            val bundle = Bundle()
            bundle.putParcelableArrayList(skillListKey, skillList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
