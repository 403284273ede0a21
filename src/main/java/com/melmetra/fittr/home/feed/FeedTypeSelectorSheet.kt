/*
 * Shows a bottom sheet with two feed orderings. A tap reports code 1 or 2 to the registered
 * listener, logs the choice and dismisses the sheet. newInstance puts the current feed in the
 * arguments. The listener has to be set with setOnSortSelectionListener before a tap. It is not
 * kept in the arguments, so a sheet the system recreates has none, and a tap there only logs and
 * dismisses.
 */
package com.melmetra.fittr.home.feed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FeedTypeSelectorFragmentBinding
import com.melmetra.fittr.utils.AnalyticsTracker

class FeedTypeSelectorSheet : BottomSheetDialogFragment() {

    var listener: SortSelectionListener? = null
        private set

    fun setOnSortSelectionListener(listener: SortSelectionListener) {
        this.listener = listener
    }

    /**
     * The analytics labels pair feedType 1 with Recent and 2 with Relevant.
     */
    interface SortSelectionListener {
        fun onSortOptionSelected(feedType: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt("extra_selected_feed", 2)
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Opens the sheet in state 3 and skips collapsed, like the listener below.
        dialog?.setOnShowListener(FeedSheetShowListener)
        // Must be assigned here, before onViewCreated wires the click listeners on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.feed_type_selector_fragment, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindClickListeners() {
        // The listener runs before analytics and the dismiss; context!! throws if the tap arrives
        // after detaching.
        binding.rightContainer.setOnClickListener {
            listener?.onSortOptionSelected(1)
            val analytics = HashMap<String, Any>()
            analytics["Type"] = "Recent"
            AnalyticsTracker.trackEventWithParams(context!!, "Home", "M_Sort_Filter", analytics)
            dismissAllowingStateLoss()
        }
        // Same sequence as the right container, reporting 2 labelled Relevant.
        binding.bottomContainer.setOnClickListener {
            listener?.onSortOptionSelected(2)
            val analytics = HashMap<String, Any>()
            analytics["Type"] = "Relevant"
            AnalyticsTracker.trackEventWithParams(context!!, "Home", "M_Sort_Filter", analytics)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FeedTypeSelectorFragmentBinding

    /**
     * Stateless object shared by every dialog; it expects a BottomSheetDialog and changes nothing
     * when the sheet view is missing.
     */
    object FeedSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.setState(3)
                behavior.setSkipCollapsed(true)
                behavior.setHideable(true)
            }
        }
    }

    companion object Factory {
        /**
         * The value goes into arguments under extra_selected_feed, so it survives recreation of
         * the fragment.
         */
        fun newInstance(selectedFeed: Int): FeedTypeSelectorSheet {
            val feedTypeSelectorSheet =  FeedTypeSelectorSheet()
            val args = Bundle()
            args.putInt("extra_selected_feed", selectedFeed)
            feedTypeSelectorSheet.arguments = args
            return feedTypeSelectorSheet
        }
    }
}
