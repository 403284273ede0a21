/*
 * Shows a bottom sheet where the user picks one of four priorities for a set of selected clients
 * and their partner clients, then submits it through ClientActionViewModel. newInstance packs both
 * client lists into the arguments and keeps the callback. onViewCreated reads the lists back,
 * starts observing the view model's priorityResponse and wires the buttons. Each option button
 * switches the check icons and stores its code in priority, and submit sends both lists with that
 * code. When the response reports success or error, the callback is told and the sheet closes.
 */
package com.melmetra.fittr.clientactions

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ChangeClientLabelBinding
import org.json.JSONObject

class ChangePriorityDialog : BottomSheetDialogFragment() {

    /**
     * Both lists stay empty unless the arguments carry both keys; newInstance always puts both.
     */
    private var selectedClients = ArrayList<Client>()
    private var selectedPartnerClients = ArrayList<Client>()

    private lateinit var viewModel: ClientActionViewModel
    private lateinit var binding: ChangeClientLabelBinding
    /**
     * Code sent on submit. initListeners sets it to 4 before any tap, so submitting without
     * choosing an option sends 4.
     */
    private var priority = 1
    /**
     * Set by newInstance for this dialog only; a dialog recreated by the system has none and only
     * closes.
     */
    private var callback: PriorityCallback? = null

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
    ): View? {
        try {
            // By onCreateView the dialog already exists, so the resize mode and show listener are
            // set before it is first shown; the keyboard then resizes the window instead of
            // covering the sheet.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(SheetShowListener)
        } catch (e: Exception) {
        }
        binding =
            DataBindingUtil.inflate(inflater, R.layout.change_client_label_fragment, container, false)
        return binding.root
    }


    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it lives only as long as the dialog.
        viewModel = ViewModelProvider(this).get(ClientActionViewModel::class.java)
        if (requireArguments().containsKey("selected_list") && requireArguments().containsKey("selected_partner_list")) {
            selectedClients = requireArguments().getSerializable("selected_list") as ArrayList<Client>
            selectedPartnerClients =
                requireArguments().getSerializable("selected_partner_list") as ArrayList<Client>
        }
        // Bound to the view's lifecycle, so the observer stops with the view and is not added a
        // second time when the view is recreated.
        viewModel.priorityResponse.observe(viewLifecycleOwner, priorityObserver)
        initListeners()
    }

    fun getSelectedPartnerClients(): ArrayList<Client> {
        return selectedPartnerClients
    }

    fun initListeners() {
        // Priority codes: 4 urgent, 3 high, 2 medium, 1 normal
        priority = 4
        binding.urgentButton.setOnClickListener {
            binding.ivUrgentSelected.visibility = View.VISIBLE
            binding.ivHighSelected.visibility = View.GONE
            binding.ivMediumSelected.visibility = View.GONE
            binding.ivNormalSelected.visibility = View.GONE
            priority = 4
        }

        binding.highButton.setOnClickListener {
            binding.ivUrgentSelected.visibility = View.GONE
            binding.ivHighSelected.visibility = View.VISIBLE
            binding.ivMediumSelected.visibility = View.GONE
            binding.ivNormalSelected.visibility = View.GONE
            priority = 3
        }

        binding.mediumButton.setOnClickListener {
            binding.ivUrgentSelected.visibility = View.GONE
            binding.ivHighSelected.visibility = View.GONE
            binding.ivMediumSelected.visibility = View.VISIBLE
            binding.ivNormalSelected.visibility = View.GONE
            priority = 2

        }
        binding.normalButton.setOnClickListener {
            binding.ivUrgentSelected.visibility = View.GONE
            binding.ivHighSelected.visibility = View.GONE
            binding.ivMediumSelected.visibility = View.GONE
            binding.ivNormalSelected.visibility = View.VISIBLE
            priority = 1
        }

        // Runs once, while the listeners are set up, so each client in both lists receives the
        // value priority holds then (4). Later taps change only the field, which setClientPriority
        // receives as its own argument.
        for (selectedClient in selectedClients) {
            selectedClient.priority = priority
        }
        for (selectedClient in selectedPartnerClients) {
            selectedClient.priority = priority
        }
        binding.submitButton.setOnClickListener {
            // The result does not come back here; it arrives through priorityResponse and is
            // handled by priorityObserver.
            viewModel.setClientPriority(selectedClients, getSelectedPartnerClients(), priority)
        }
    }


    /**
     * Only SUCCESS and ERROR end the dialog; any other status is ignored and the sheet stays open.
     */
    private val priorityObserver = Observer<ResponseData<JSONObject?>> {

        when (it.status) {

            ResponseData.DataStatus.SUCCESS -> {
                // Reports the response body together with the code that was submitted, 1 to 4.
                callback?.onSuccess(it.data!!, priority)
                // Unlike dismiss(), this does not throw if the response arrives after the host's
                // state has been saved.
                dismissAllowingStateLoss()
            }

            ResponseData.DataStatus.ERROR -> {
                callback?.onError()
                dismissAllowingStateLoss()
            }
            else -> Unit

        }
    }

    companion object {

        fun newInstance(
            selectedList: ArrayList<Client>,
            selectedClientPartnerList: ArrayList<Client>,
            callBack: PriorityCallback
        ): ChangePriorityDialog {
            val fragment = ChangePriorityDialog()
            fragment.callback = callBack
            val args = Bundle()
            args.putSerializable("selected_list", selectedList)
            args.putSerializable("selected_partner_list", selectedClientPartnerList)
            fragment.arguments = args
            return fragment
        }

        private object SheetShowListener : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                // The cast holds because BottomSheetDialogFragment builds its dialog as a
                // BottomSheetDialog.
                val d = di as BottomSheetDialog
                val sheetInternal: View? =
                    d.findViewById(R.id.design_bottom_sheet)
                if (sheetInternal != null) {
                    val behavior = BottomSheetBehavior.from(sheetInternal)
                    // The sheet opens fully expanded, and with skipCollapsed a downward drag hides
                    // it instead of stopping at the collapsed height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = true
                    behavior.skipCollapsed = true
                }
            }
        }
    }

    /**
     * The caller of newInstance implements this; onSuccess receives the server's JSON and the
     * chosen priority code.
     */
    interface PriorityCallback {
        fun onSuccess(response: JSONObject, priority: Int)
        fun onError()
    }
}
