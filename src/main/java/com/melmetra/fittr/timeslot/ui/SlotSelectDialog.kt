/*
 * Shows a bottom-sheet dialog whose data-bound layout is wired to a SlotEditViewModel shared with
 * the host activity. onCreate applies the dialog style. onCreateView sets keyboard resizing and
 * the expand-on-show listener, then inflates the layout. onViewCreated fetches the activity-scoped
 * view model and passes it to the binding as presenter. When shown, ExpandOnShowListener opens the
 * sheet fully.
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
import com.melmetra.fittr.databinding.FourLabelBinding
import com.melmetra.fittr.viewmodel.SlotEditViewModel

class SlotSelectDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FourLabelBinding
    /**
     * Set only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SlotEditViewModel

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
        // DialogFragment creates the dialog before onCreateView, so it is available here; any
        // exception is swallowed so inflation still runs.
        try {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(ExpandOnShowListener)
        } catch (e: java.lang.Exception) {
        }
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate<FourLabelBinding>(
            inflater,
            R.layout.select_pt_slot,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this dialog shares one view model instance with other users
        // in the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(SlotEditViewModel::class.java)
        binding.setPresenter(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {


        fun newInstance(): SlotSelectDialog {
            return SlotSelectDialog()
        }
    }

    /**
     * Holds no state, so this one object can serve every dialog instance.
     */
    object ExpandOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            //This is really just about making sure we expand
            (dialog as BottomSheetDialog).run {
                //The container has an id design_bottom_sheet that is our target
                val bottomSheetInternal =
                    findViewById<View>(R.id.design_bottom_sheet)
                // If the container isn't found, the sheet keeps its default state.
                bottomSheetInternal?.let {
                    //BottomSheetBehavior is the real deal here
                    BottomSheetBehavior.from(bottomSheetInternal).run {
                        //This state will expand it
                        state = BottomSheetBehavior.STATE_EXPANDED

                        // Lets the user drag the sheet down to dismiss it.
                        isHideable = true
                        //With this the sheet never settles in STATE_COLLAPSED
                        skipCollapsed = true
                    }
                }
            }
        }
    }
}
