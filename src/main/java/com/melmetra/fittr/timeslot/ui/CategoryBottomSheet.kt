/*
 * Shows a bottom sheet that lists categories and writes the tapped one into the SlotEditViewModel
 * that the activity shares. onViewCreated fetches that view model, binds it to the layout and then
 * calls observeCategories, which chains two observers. Each new skill list from the activity's
 * SlotViewModel is passed to loadCategories, and each categories value that results replaces the
 * RecyclerView adapter. Picking a row dismisses the sheet and stores the category name and id in
 * the view model's observables; when a host has set fragmentAddCategoryBinding, it also turns that
 * form's hint label black.
 */
package com.melmetra.fittr.timeslot.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.attendance.adapter.CategoryAdapter
import com.melmetra.fittr.databinding.EditableFormBinding
import com.melmetra.fittr.databinding.RecyclerBinding
import com.melmetra.fittr.time_slot.model.Category
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.viewmodel.SlotEditViewModel
import com.melmetra.fittr.viewmodel.SlotViewModel

class CategoryBottomSheet : BottomSheetDialogFragment() {


    companion object Factory {
        /**
         * Takes no arguments, so the sheet carries no bundle and reads all its data from the
         * activity-scoped view models.
         */
        fun newInstance(): CategoryBottomSheet {
            val categoryBottomSheet = CategoryBottomSheet()
            return categoryBottomSheet
        }


    }

    private lateinit var viewModel: SlotEditViewModel
    private lateinit var binding: RecyclerBinding

    /**
     * Set from outside by whoever opens the sheet; the selection handler checks isInitialized
     * first, so leaving it unset only skips the hint recolor.
     */
    lateinit var fragmentAddCategoryBinding: EditableFormBinding


    /**
     * Must run after viewModel is assigned, because both observer lambdas read it; onViewCreated
     * keeps that order.
     */
    private fun observeCategories() {
        // Resolved against the activity, so this is the same SlotViewModel instance that other
        // fragments of that activity use; the !! throws if the fragment is not attached.
        val slotVieWModel = activity?.let { ViewModelProvider(it).get(SlotViewModel::class.java) }!!

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // reopening the sheet does not stack duplicate observers.
        slotVieWModel.skillList.observe(viewLifecycleOwner){
                viewModel.loadCategories(it)
                }

        viewModel.categories.observe(viewLifecycleOwner) {
            it?.let {
                // A fresh adapter is built on every emission instead of updating the old one; a
                // null value leaves the previous list on screen.
                val categoryAdapter = CategoryAdapter(it.category_list)
                binding.rvCategory.adapter = categoryAdapter
                    categoryAdapter.setListener(object : CategoryAdapter.CategoryListener{
                        override fun onCategorySelected(category: Category, position: Int) {
                            // Dismissing with state loss allowed lets the selection still go
                            // through even if the fragment's state has already been saved.
                            dismissAllowingStateLoss()
                            viewModel.observables.selectedSkill.set(category.category)
                            viewModel.observables.category.set(category.id)
                            // Touching the lateinit property without this check would throw
                            // UninitializedPropertyAccessException when no form binding was
                            // supplied.
                            if (::fragmentAddCategoryBinding.isInitialized) {
                                fragmentAddCategoryBinding.hintLabel.setTextColor(
                                    ContextCompat.getColor(
                                        requireActivity(), R.color.black_color
                                    )
                                )


                            }


                        }
                    })
            }
        }

    }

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
        try {
            // Any exception while configuring the dialog is swallowed, so the inflation below
            // still runs and a view is always returned.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(CategoryShowListener)
        } catch (ex: Exception) {
        }
        binding =
            DataBindingUtil.inflate(inflater, R.layout.select_category_bottomsheet_layout, container, false)
        binding.txtTile.text = ResourceUtils.getString(R.string.select_category)
        return binding.root
    }

    // Opens the sheet fully expanded once the dialog is shown.
    object CategoryShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {

            // The cast throws if the dialog is not a BottomSheetDialog;
            // BottomSheetDialogFragment's default dialog is one.
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet =
                d.findViewById(R.id.design_bottom_sheet) as View?

            if (bottomSheet != null) {
                // The behavior is read from the Material container that wraps the content view,
                // since that container is what expands and collapses.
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
        // The binding was inflated in onCreateView; setModel exposes this view model to the
        // layout's expressions.
        viewModel = ViewModelProvider(requireActivity()).get(SlotEditViewModel::class.java)
        binding.setModel(viewModel)
        observeCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
