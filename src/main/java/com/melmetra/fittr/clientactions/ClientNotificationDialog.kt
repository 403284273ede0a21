/*
 * Shows a bottom sheet where the user writes one message and sends it to chosen clients and
 * partner clients, either as an in-app notification through ClientActionViewModel or as an e-mail
 * handed to a mail app. newInstance stores the caller's Callback in the companion object and packs
 * both client lists into the fragment arguments. onViewCreated unpacks those lists before it wires
 * the observer and click listeners. Two option rows switch mode and restyle themselves, and the
 * title text acts as the send action. In-app results come back through resultObserver, e-mail
 * results come straight from sendMail, and every dismissal also reports onDismiss.
 */
package com.melmetra.fittr.clientactions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.FragmentClientNotificationBinding
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.json.JSONObject

class ClientNotificationDialog() : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentClientNotificationBinding
    private lateinit var viewModel: ClientActionViewModel
    /**
     * Set in onAttach and used for drawables, colors, banners and the activity casts, so no click
     * handler may run before attach.
     */
    private lateinit var mContext: Context
    // 3 = in-app notification, 2 = e-mail
    private var mode = 1
    /**
     * Stays empty unless both argument keys are present in onViewCreated.
     */
    private var selectedClients = ArrayList<Client>()
    /**
     * Readable by callers, but only this class replaces it.
     */
    var selectedPartnerClients = ArrayList<Client>()
        private set

    companion object Factory {
        /**
         * A single slot shared by every instance, so the most recent newInstance call decides who
         * receives callbacks from any open dialog.
         */
        private var listener: Callback? = null
        fun newInstance(
            selectedList: ArrayList<Client>,
            selectedClientPartnerList: ArrayList<Client>,
            callBack: Callback
        ): ClientNotificationDialog {
            listener = callBack
            val dialog = ClientNotificationDialog()
            val bundle = Bundle()
            // These keys must match the ones onViewCreated checks and reads.
            bundle.putSerializable("selected_list", selectedList)
            bundle.putSerializable("selected_partner_list", selectedClientPartnerList)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val resultObserver = object : Observer<ResponseData<JSONObject>> {
        override fun onChanged(responseData: ResponseData<JSONObject>) {
            // Any status other than SUCCESS or ERROR is ignored, which leaves the sheet open and
            // the send action usable.
            when (responseData.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    // onSuccess fires before the dismiss, so the caller then gets onDismiss as
                    // well from the onDismiss override.
                    listener!!.onSuccess()
                    AppUtils.showBanner(
                        view, mContext,
                        ResourceUtils.getString(R.string.notification_send_success),
                        com.shasin.notificationbanner.Banner.SUCCESS
                    )
                    dismissAllowingStateLoss()
                }
                ResponseData.DataStatus.ERROR -> {
                    listener!!.onError()
                    dismissAllowingStateLoss()
                }
                else -> {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied here, before any view is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Resizing lets the message field stay above the keyboard. The null-safe calls skip
            // this when no dialog or window exists.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Expansion is deferred to show time because the bottom sheet view only exists once
            // the dialog is displayed.
            dialog?.setOnShowListener(BottomSheetShowListener)
        } catch (e: Exception) {
            // dialog setup is best-effort
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_notification, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including those started by the success, error and mail
        // paths.
        listener!!.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the ViewModel and its response live as long as the dialog
        // does.
        viewModel = ViewModelProvider(this).get(ClientActionViewModel::class.java)
        // Both lists are replaced only when both keys are present, so a missing key leaves both
        // empty.
        if (requireArguments().containsKey("selected_list")
            && requireArguments().containsKey("selected_partner_list")
        ) {
            selectedClients = requireArguments()
                .get("selected_list") as ArrayList<Client>
            selectedPartnerClients = requireArguments()
                .get("selected_partner_list") as ArrayList<Client>
        }
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.getNotificationResponse().observe(
            this.viewLifecycleOwner,
            resultObserver
        )
        setupClickListeners()
    }

    fun setupClickListeners() {
        try {
            // This makes in-app notification the selected option at start, replacing the field's
            // initial 1.
            mode = 3
            // The bottom row selects in-app notification and swaps the highlighted border and text
            // color onto itself.
            binding.bottomLayout.setOnClickListener {
                mode = 3
                binding.tvEmail.background =
                    ContextCompat.getDrawable(mContext, R.drawable.layout_border_notification)
                binding.tvNotification.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.layout_border_notification_selected
                )
                binding.tvNotification.setTextColor(mContext.getColor(R.color.new_blue_color))
                binding.tvEmail.setTextColor(mContext.getColor(R.color.module_text_color))
            }
            // The top row selects e-mail and mirrors the styling of the bottom row.
            binding.topLayout.setOnClickListener {
                mode = 2
                binding.tvEmail.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.layout_border_notification_selected
                )
                binding.tvNotification.background =
                    ContextCompat.getDrawable(mContext, R.drawable.layout_border_notification)
                binding.tvEmail.setTextColor(mContext.getColor(R.color.new_blue_color))
                binding.tvNotification.setTextColor(mContext.getColor(R.color.module_text_color))
            }

            // The title text sends the message. Casting mContext requires the host to be an
            // AppCompatActivity.
            binding.titleText.setOnClickListener {
                AppUtils.hideKeyboard(mContext as AppCompatActivity)
                if (mode == 3) {
                    if (binding.message.text!!.isEmpty().not()) {
                        // The in-app path reports the result and closes from resultObserver once
                        // the request finishes. An empty message only shows a banner and keeps
                        // the sheet open.
                        viewModel.sendNotification(
                            binding.message.text.toString(),
                            selectedClients, selectedPartnerClients,
                            mode
                        )
                    } else {
                        AppUtils.showBanner(
                            view, mContext, ResourceUtils.getString(R.string.enter_text_msg),
                            com.shasin.notificationbanner.Banner.ERROR
                        )
                    }
                } else if (mode == 2) {
                    // Unlike the in-app path, an empty message is not rejected here, because
                    // sendMail only checks that recipients exist.
                    sendMail(binding.message.text.toString(), view)
                }
            }
        } catch (e: Exception) {
            // The catch covers only the wiring of the listeners, because the click lambdas run
            // later, outside this try.
            AppUtils.showBanner(
                view, mContext, ResourceUtils.getString(R.string.reminder_error),
                com.shasin.notificationbanner.Banner.ERROR
            )
        }
    }

    /**
     * Holds no reference to the fragment, so one shared instance serves every dialog.
     */
    private object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            // This is the ID for the Material Design Bottom Sheet
            val bottomSheet: View? =
                (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).apply {
                    // Opens the sheet in state 3. skipCollapsed and hideable let a drag down hide
                    // it rather than stop at a peek height.
                    setState(3)
                    setSkipCollapsed(true)
                    setHideable(true)
                }
            }
        }

    }

    private fun sendMail(textMessage: String, view: View?) {
        // Addresses are joined with a trailing comma, for example clients a@x and b@y give
        // mailto:a@x,b@y,.
        var recipientEmailAddress = ""
        for (client in selectedClients) {
            recipientEmailAddress += client.email.toString() + ","
        }
        for (client in selectedPartnerClients) {
            recipientEmailAddress += client.email.toString() + ","
        }
        // The check counts clients, not addresses, so a client with an empty email still passes.
        if (selectedClients.size > 0 || selectedPartnerClients.size > 0) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipientEmailAddress"))
            intent.putExtra(Intent.EXTRA_TEXT, textMessage)
            // The chooser lets the user pick a mail app. The message text travels as EXTRA_TEXT.
            mContext.startActivity(Intent.createChooser(intent, "Compose mail"))
            // onSent is reported as soon as the chooser is launched, whether or not a mail is
            // actually sent.
            listener!!.onSent()
            AppUtils.hideKeyboard(mContext as AppCompatActivity)
            dismissAllowingStateLoss()
        } else {
            // Without a view there is nowhere to attach the banner, so nothing is shown.
            if (view != null) {
                AppUtils.showBanner(
                    view, mContext, ResourceUtils.getString(R.string.email_not_found),
                    com.shasin.notificationbanner.Banner.ERROR
                )
            }
        }
    }

    /**
     * onSent comes from the e-mail path, onSuccess and onError from the in-app path, and onDismiss
     * from every close.
     */
    interface Callback {
        fun onSent()
        fun onDismiss()
        fun onError()
        fun onSuccess()
    }
}
