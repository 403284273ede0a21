/*
 * Shows a bottom sheet with two pairs of tappable texts. labelText and extraText ask the parent
 * FeedbackFragment to refresh its feedbacks. valueText and unitText ask it to fill its edit form.
 * Either choice then closes the sheet. The parent casts require the sheet to be shown as a child
 * of a FeedbackFragment, or a tap throws ClassCastException. When shown, the sheet opens fully
 * expanded.
 */
package com.melmetra.fittr.feedback.feedback_views.feedback_details

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.SelectEditRatingReviewBinding

class RatingReviewDialog : BottomSheetDialogFragment() {

    private lateinit var binding: SelectEditRatingReviewBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for DialogStyle to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any failure while setting up the window is ignored, so the view is still inflated.
        try {
            // Resizing lets the soft keyboard shrink the sheet rather than cover it.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(BottomSheetShowListener)
        } catch (e: Exception) {
        }
        // Passing false leaves attaching the root to the dialog.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.select_edit_rating_review, container, false
        )

        binding.labelText.setOnClickListener  { onFirstOptionClick()  }
        binding.extraText.setOnClickListener  { onFirstOptionClick()  }
        binding.valueText.setOnClickListener  { onSecondOptionClick() }
        binding.unitText.setOnClickListener   { onSecondOptionClick() }

        return binding.root
    }

    /**
     * Opens the bottom sheet fully once the dialog is shown.
     */
    object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
            val d = dialog as com.google.android.material.bottomsheet.BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.also {
                BottomSheetBehavior.from(it).apply {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                    setState(3)
                    // Skipping the collapsed state makes a downward drag hide the sheet instead of
                    // stopping at peek height.
                    setSkipCollapsed(true)
                    setHideable(true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Notifies the parent feedback fragment and closes the sheet.
     */
    private fun onFirstOptionClick() {

        (parentFragment as FeedbackFragment).refreshFeedbacks()
        // Dismissing with state loss allowed avoids an IllegalStateException if the host has
        // already saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * Asks the parent feedback fragment to fill its edit form and closes the sheet.
     */
    private fun onSecondOptionClick() {

        (parentFragment as FeedbackFragment).fillEditForm()

        dismissAllowingStateLoss()
    }

}
