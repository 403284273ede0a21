/*
 * Shows a bottom sheet with three radio buttons for choosing an address type and reports the
 * choice as one of the strings "Home", "Office" or "Other". A caller builds it through the
 * Factory, optionally passing an already chosen type in the arguments, and registers a listener
 * with setListener before showing it. When the view is set up, the stored type pre-checks its
 * button, and only after that is a change listener attached. Any later check dismisses the sheet
 * and passes the matching string to the listener.
 */
package com.melmetra.fittr.enrolment.fragment

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.SelectAddressTypeBottomsheetLayoutBinding

class SelectAddressTypeBottomSheet : BottomSheetDialogFragment() {

    private var binding: SelectAddressTypeBottomsheetLayoutBinding? = null
    private var listener: OnAddressTypeSelectedListener? = null
    /**
     * Holds the type read from the arguments and then the one the user picks; it stays null when
     * no argument was given.
     */
    private var selectedAddressType: String? = null

    companion object Factory {

        fun createDefault() : SelectAddressTypeBottomSheet {
            return SelectAddressTypeBottomSheet()
        }

        /**
         * The chosen type travels in the fragment arguments under "selected_address_type", which
         * onActivityCreated reads back.
         */
        fun createWithSelectedType(selectedType: String) : SelectAddressTypeBottomSheet {
            val fragment = SelectAddressTypeBottomSheet()

            val bundle = Bundle()
            bundle.putString("selected_address_type", selectedType)
            fragment.arguments = bundle

            return fragment
        }
    }

    interface OnAddressTypeSelectedListener {
        fun onAddressTypeSelected(addressType: String)
    }

    /**
     * The listener is kept only in this field, not in the arguments, so it must be set again on
     * any new instance of the fragment.
     */
    fun setListener(listener: OnAddressTypeSelectedListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // For a dialog fragment the dialog already exists when onCreateView runs, so the show
        // listener is attached before the dialog is displayed.
        dialog?.setOnShowListener(BottomSheetShowListener)
        binding = DataBindingUtil.inflate(inflater, R.layout.select_address_type_bottomsheet_layout, container, false)
        return binding?.run { root }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.containsKey("selected_address_type")) {
                selectedAddressType = arguments?.getString("selected_address_type")
            }
        }
        // The button is pre-checked before the change listener below is attached, so restoring the
        // previous choice neither dismisses the sheet nor calls the listener.
        selectRadioButton(selectedAddressType)
        // The sheet is dismissed first and the listener is called afterwards; a checked id other
        // than the three known buttons only dismisses.
        binding!!.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            dismissAllowingStateLoss()
            when (checkedId) {
                R.id.rb_home -> {
                    selectedAddressType = "Home"
                    listener?.onAddressTypeSelected(selectedAddressType!!)
                }
                R.id.rb_office -> {
                    selectedAddressType = "Office"
                    listener?.onAddressTypeSelected(selectedAddressType!!)
                }
                R.id.rb_other -> {
                    selectedAddressType = "Other"
                    listener?.onAddressTypeSelected(selectedAddressType!!)
                }
            }
        }
    }

    /**
     * Any string other than the three known types, or null, leaves every button unchecked.
     */
    private fun selectRadioButton(address: String?) {
        address?.let {
            when (it) {
                "Home" -> {
                    binding!!.firstRadio.isChecked = true
                }
                "Office" -> {
                    binding!!.secondRadio.isChecked = true
                }
                "Other" -> {
                    binding!!.thirdRadio.isChecked = true
                }
            }
        }
    }


}
