/*
 * Lets the user pick a time-of-day filter and reports it as an Int through FilterCallback.
 * newInstance stores the callback in the companion and the starting choice in the arguments.
 * onViewCreated copies that choice into initialFilter, then setupClickListeners wires three option
 * views that only change selectedOption and the highlight. It also wires a reset view that reports
 * 0 and an apply view that reports selectedOption, and both of these dismiss the sheet. The
 * starting choice is restored by simulating a click once the listeners exist, and
 * BottomSheetShowListener opens the sheet fully expanded.
 */
package com.melmetra.fittr.clientactions

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FittrTextGridBinding

/**
 * Bottom sheet dialog for filtering clients by time of day
 * 0: Reset, 1: Morning, 2: Afternoon, 3: Evening
 */
class ClientFilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and used for drawable and colour lookups in the click handlers, which only
     * run once attached.
     */
    private lateinit var mContext: Context

    companion object {
        /**
         * Lives in the companion, so every instance shares it and the latest newInstance call
         * wins. It is held outside the arguments bundle.
         */
        private var filterCallback: FilterCallback? = null
        /**
         * Also shared. It is overwritten only when the argument is present, so otherwise a value
         * left by an earlier sheet remains.
         */
        private var initialFilter: Int = 0


        /**
         * Creates a new instance of the fragment
         */
        fun newInstance(callBack: FilterCallback, selectedFilter: Int): ClientFilterBottomSheet {
            filterCallback = callBack
            val fragment = ClientFilterBottomSheet()
            val bundle = Bundle().apply {
                putInt("selected_filter", selectedFilter)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }


    private lateinit var binding: FittrTextGridBinding
    /**
     * Defaults to 1, so pressing apply with initialFilter 0 and no option tapped reports 1,
     * because no restore click runs.
     */
    private var selectedOption: Int = 1

    // Callback interface
    interface FilterCallback {
        /**
         * Receives 0 from reset, otherwise the option from 1 to 3 that was last highlighted.
         */
        fun onFilterSelected(selectedOption: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set up dialog appearance
        try {
            // Any exception thrown while configuring the window or attaching the show listener is
            // ignored, so inflation still proceeds.
            dialog?.window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            // Set dialog behavior
            dialog?.setOnShowListener(BottomSheetShowListener)
        } catch (e: Exception) {
        }

        // Inflate layout with data binding
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_p_t_client_filter, container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get initial filter from arguments
        if (requireArguments().containsKey("selected_filter")) {
            // Must run before setupClickListeners, because the restore step at its end reads
            // initialFilter.
            initialFilter = requireArguments().getInt("selected_filter")
        }

        setupClickListeners()
    }

    fun setupClickListeners() {
        // Each option handler sets selectedOption, paints the tapped view selected and paints the
        // other two unselected. Nothing is reported until apply is pressed.
        binding.tvMorning.setOnClickListener {
            selectedOption = 1
            binding.tvMorning.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_selected_background
            )
            binding.tvMorning.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            binding.tvAfterNoon.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_unselected_background
            )
            binding.tvAfterNoon.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
            binding.tvEvening.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_unselected_background
            )
            binding.tvEvening.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
        }

        binding.tvAfterNoon.setOnClickListener {
            selectedOption = 2
            binding.tvMorning.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_unselected_background
            )
            binding.tvMorning.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
            binding.tvAfterNoon.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_selected_background
            )
            binding.tvAfterNoon.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            binding.tvEvening.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_unselected_background
            )
            binding.tvEvening.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
        }

        binding.tvEvening.setOnClickListener {
            selectedOption = 3
            binding.tvMorning.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_unselected_background
            )
            binding.tvMorning.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
            binding.tvAfterNoon.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_unselected_background
            )
            binding.tvAfterNoon.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
            binding.tvEvening.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.filter_gender_selected_background
            )
            binding.tvEvening.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }

        // Handle clicks for filter options
        binding.fifthText.setOnClickListener {
            // Reset reports 0 whatever option is highlighted. filterCallback must have been set
            // through newInstance, or the `!!` throws.
            selectedOption = 0
            filterCallback!!.onFilterSelected(selectedOption)
            dismissAllowingStateLoss()
        }

        binding.secondText.setOnClickListener {
            // Apply reports whichever option was highlighted last.
            filterCallback!!.onFilterSelected(selectedOption)
            dismissAllowingStateLoss()
        }
        // Restore the previously selected filter
        if (initialFilter==1){
            // performClick runs the handler wired above, so both the value and the highlight
            // follow. For example, initialFilter 2 gives selectedOption 2. This step must come
            // after the listeners are set, and any other value, including 0, triggers no click.
            binding.tvMorning.performClick()
        }
        else if (initialFilter==2){
            binding.tvAfterNoon.performClick()
        }
        else if (initialFilter==3){
            binding.tvEvening.performClick()
        }
    }

    /**
     * A stateless singleton that reads the sheet view from whichever dialog it is given, so it can
     * be shared.
     */
    private object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            // Configure bottom sheet behavior
            val d = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material container id. If it is not found, the behaviour
            // is left unconfigured.
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With collapse skipped and hiding allowed, dragging down dismisses the sheet
                // instead of stopping at a peek height.
                bottomSheetBehavior.skipCollapsed = true
                bottomSheetBehavior.isHideable = true
            }
        }
    }


}
