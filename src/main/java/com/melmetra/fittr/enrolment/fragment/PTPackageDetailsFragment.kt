/*
 * Shows a personal-training package, lets the user pick partners and a billing address, prices the
 * plan and takes payment through Razorpay Checkout. On activity creation it reads the coach, skill
 * and slot ids from the arguments, asks the view model for package details and billing addresses,
 * and observes LiveData for details, addresses, price, subscription and group chat id. Loaded
 * package details trigger a first price request with zero partners, and every partner change
 * repeats that request with the partner ids. onRetry sends a subscribe request whose result opens
 * Checkout; on payment success with partners a group id is fetched before the success dialog,
 * which then opens a group or trainer chat. Address and partner choices made in other sheets come
 * back as sticky EventBus events, subscribed from onAttach until onDetach.
 */
package com.melmetra.fittr.enrolment.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.ProductDetailBinding
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress
import com.melmetra.fittr.enrolment.model.package_details.CalculatePrice
import com.melmetra.fittr.enrolment.model.package_details.GroupJIDResponse
import com.melmetra.fittr.enrolment.model.package_details.PackageDetailsResponse
import com.melmetra.fittr.enrolment.model.package_details.SubscribePlanResponse
import com.melmetra.fittr.enrolment.model.package_details.TrainerInfo
import com.melmetra.fittr.adapter.BillingAddressAdapter
import com.melmetra.fittr.adapter.SelectedPartnersAdapter
import com.melmetra.fittr.callbacks.PackageDetailsActionListener
import com.melmetra.fittr.partners.model.Partner
import com.melmetra.fittr.enrolment.couple_package.fragment.PartnerSelectionHolder
import com.melmetra.fittr.charts.viewmodel.EnrolmentViewModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.shasin.notificationbanner.Banner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the partner-row listener, the package-details action listener and the Razorpay payment
 * result listener. onActivityCreated also assigns it to the binding's viewModel variable, so the
 * layout calls methods on this fragment.
 */
class PTPackageDetailsFragment : BaseFragment(),
    SelectedPartnersAdapter.PersonActionListener,
    PackageDetailsActionListener, PaymentResultWithDataListener {

    /**
     * Set in onCreateView. Most uses go through ?. and are skipped while it is null, but the !!
     * uses throw if no view exists.
     */
    var binding: ProductDetailBinding? = null
        private set
    lateinit var viewModel: EnrolmentViewModel
    lateinit var calculatePrice: CalculatePrice

    /**
     * -1 matches the default in newInstance and readArguments, so it marks a missing skill_id.
     */
    private var skillId: Int = -1
    private var coachId: String = ""
    private lateinit var subscribePlanResponse: SubscribePlanResponse
    /**
     * Assigned in onAttach and read with !! in most dialogs and view-model calls below.
     */
    private var context: Context? = null
    private lateinit var groupJIDResponse: GroupJIDResponse
    /**
     * Seeded from the package details and overwritten by each price response that carries a
     * planId. Later price and subscribe calls send it back.
     */
    private var planId: Int = 0
    /**
     * Starts as an empty BillingAddress rather than null, so onDeleteEvent's !! holds before any
     * selection. It becomes null after the selected address is deleted, and onRetry then shows the
     * "select the address" banner.
     */
    private var billingAddress: BillingAddress? = BillingAddress()
    /**
     * Partners that drive pricing, the subscribe request and the success-dialog branch. It is
     * replaced by the picker's result and shrunk by onPartnerRemoved.
     */
    private var selectedPartnersList = arrayListOf<Partner>()
    /**
     * Fed only by SelectPartnerEvent and shown through showSelectedPartners; pricing does not read
     * it.
     */
    private var selectedPartners = arrayListOf<Partner>()
    private var billingAddresses = arrayListOf<BillingAddress>()
    private var slotId: String = ""
    private var alertDialog: AlertDialog? = null
    /**
     * Becomes true once onStartLoading has run. After that, onFinished reopens the picker
     * pre-filled with the current partners instead of empty.
     */
    private var partnerPickerRetry = false
    private var partnerAdapter: SelectedPartnersAdapter? = null
    /**
     * Set by the address-saved event, so the next address response selects the newest address even
     * when more than one exists.
     */
    private var addAddressPending = false
    private var billingAddressAdapter: BillingAddressAdapter? = null
    private var selectAddressView: CustomFittrTextView? = null
    /**
     * Set by onStopLoading. The address sheet opens once, after the refreshed list arrives, and
     * then the flag is cleared.
     */
    private var pendingAddressSheet: Boolean = false
    private var addressBottomSheet: BottomSheetDialog? = null
    /**
     * -1 until package details load. The picker and the header limit partners to noOfClients - 1;
     * for example, a 3-client package allows 2 partners.
     */
    private var noOfClients: Int = -1
    /**
     * A null status is ignored, and so is any status other than SUCCESS. On success it stores the
     * whole price object, takes planId when present, and writes base, GST and total prices into
     * the binding.
     */
    private val calculatePriceObserver = Observer<ResponseData<CalculatePrice>> { data ->
        when (data.status ?: return@Observer) {
            ResponseData.DataStatus.SUCCESS -> {
                calculatePrice = data.data!!
                data.data!!.planId?.let {
                    planId = it
                }
                with(data.data!!) {
                    binding?.locationText?.text = "₹ ${basePrice.toString().ifEmpty { "--" }}"
                    binding?.footerLabel?.text = "₹ ${gstPrice.toString().ifEmpty { "--" }}"
                    binding?.ratingText?.text = totalPrice.toString().ifEmpty { "--" }
                    binding?.priceText?.text = context!!.getString(R.string.rupees_currency_symbol)

                    // The percent label and its caption show only when the value converts to an
                    // int above zero. Null or zero hides both.
                    if (groupDiscountPercent != null && groupDiscountPercent!!.toInt() > 0) {
                        binding?.reviewAuthor?.text = "(${groupDiscountPercent!!.toInt()}%)"
                        binding?.reviewAuthor?.visibility = View.VISIBLE
                        binding?.reviewLabel?.visibility = View.VISIBLE
                    } else {
                        binding?.reviewAuthor?.visibility = View.GONE
                        binding?.reviewLabel?.visibility = View.GONE

                    }
                    // Same rule for the discount amount: it shows with the rupee sign only when it
                    // is above zero.
                    if (groupDiscountPrice != null && groupDiscountPrice!!.toInt() > 0) {
                        binding?.reviewRating?.text =
                            "\u20B9 ${if (groupDiscountPrice.toString().isNotEmpty()) groupDiscountPrice.toString() else "--"}"
                        binding?.reviewRating?.visibility = View.VISIBLE
                    } else {
                        binding?.reviewRating?.visibility = View.GONE

                    }
                }
            }
            else -> {}
        }
    }
    /**
     * Keeps the subscription response, which the fail dialog's retry check and onPaymentSuccess
     * read later, and opens Checkout with its order and subscription ids.
     */
    private val subscribePlanObserver =
            Observer<ResponseData<SubscribePlanResponse>> { data ->
                when (data.status ?: return@Observer) {
                    ResponseData.DataStatus.SUCCESS -> {
                        this.subscribePlanResponse = data.data!!
                        openCheckout(subscribePlanResponse = data.data!!)
                    }
                    else -> {}
                }
            }
    /**
     * Stores the group id before the success dialog is shown, because the dialog's OK button reads
     * it to open the group chat.
     */
    private val groupJIDObserver =
            Observer<ResponseData<GroupJIDResponse>> { data ->
                when (data.status ?: return@Observer) {
                    ResponseData.DataStatus.SUCCESS -> {
                        groupJIDResponse = data.data!!
                        showPaymentSuccessDialog()
                    }
                    else -> {}
                }
            }

    /**
     * Set after the package details are bound. The success dialog uses its uuid, name and picture
     * for the one-to-one chat.
     */
    private lateinit var trainerInfo: TrainerInfo

    companion object {
        /**
         * Copies the three extras into fragment arguments. A missing skill_id becomes -1; a
         * missing string extra is stored as null, and readArguments turns that into "".
         */
        fun newInstance(intent: Intent): PTPackageDetailsFragment {
            val fragment = PTPackageDetailsFragment()
            val bundle = Bundle()

            bundle.putString("coach_id", intent.getStringExtra("coach_id"))
            bundle.putInt("skill_id", intent.getIntExtra("skill_id", -1))
            bundle.putString("slot_id", intent.getStringExtra("slot_id"))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The order matters. The view model must exist before any observe or fetch call, and
     * readArguments must run before fetchPackageDetails so the real ids are sent. The binding
     * already exists here because onCreateView runs first. Any exception prints its stack and
     * skips the remaining steps.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            viewModel = ViewModelProvider(this).get(EnrolmentViewModel::class.java)
            setHasOptionsMenu(true)
            setCancelSubscriptionText()
            // Arguments
            readArguments()
            // Observers are registered on viewLifecycleOwner, so they stop with the view rather
            // than the fragment.
            observePackageDetails()
            observeBillingAddresses()
            viewModel.fetchPackageDetails(this.skillId, this.coachId,slotId)
            viewModel.fetchBillingAddresses()
            viewModel.priceResponse.observe(viewLifecycleOwner, calculatePriceObserver)
            viewModel.subscribePlanResponse.observe(viewLifecycleOwner, subscribePlanObserver)
            viewModel.groupJidResponse.observe(viewLifecycleOwner, groupJIDObserver)
            binding?.viewModel = this

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The subscription is sticky, so a save posted before registration is still delivered. The
     * flag makes the following address response select the last address in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAddAddress(addedAddress: BillingAddressFragment.BillingSavedEvent?) {
        // reload addresses
        addAddressPending = true
        viewModel.fetchBillingAddresses()
    }

    /**
     * Registering here and unregistering in onDetach ties event delivery to the attachment. Sticky
     * events are delivered as soon as registration happens.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        EventBus.getDefault().register(this)

    }

    /**
     * Adds the info item that onOptionsItemSelected turns into the payment info sheet.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_payment_info, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.pt_package_details_fragment_layout,
            container,
            false
        )
        return binding?.root
    }

    /**
     * If the deleted address was the selected one, the selection is cleared and the placeholder is
     * restored. The list and the adapter are then updated, and updateBillingAddressView selects
     * the last remaining address. billingAddressAdapter must already exist, which means the
     * address sheet has been built at least once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDeleteEvent(deleteAddress: BillingAddressAdapter.AddressDeletedEvent) {
        // Check if the deleted address is the selected one
        if (billingAddress!!.id == deleteAddress.address.id) {
            billingAddress = null
            resetBillingAddressView()
        }
        // Remove from list and update adapter
        billingAddresses.remove(deleteAddress.address)
        billingAddressAdapter!!.setAddresses(billingAddresses)
        billingAddressAdapter!!.notifyDataSetChanged()
        updateBillingAddressView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes the address sheet if one is open; with no sheet, the ?. call does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onHideAddressBottomSheet(event: BillingAddressAdapter.BillingAddressRefreshEvent?) {
        addressBottomSheet?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returning true consumes the click. Other items go to the default handling.
        if (item.itemId == R.id.toolbar_menu_info) {
            try {
                showPaymentInfoSheet()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clicks on a partner row do nothing here; only removal is handled.
     */
    override fun onPartnerClicked(person: Partner) {

    }

    /**
     * After removal, the adapter and the count views are refreshed and the price is recalculated
     * with the remaining partners. For example, removing one of two partners sends a count of 1
     * and a single id.
     */
    override fun onPartnerRemoved(person: Partner) {
        this.selectedPartnersList.remove(person)
        partnerAdapter!!.setPartners(this.selectedPartnersList)
        updatePartnerViews()
        val tempPartnerIds = ArrayList<String>()
        for (partner in this.selectedPartnersList) {
            tempPartnerIds.add(partner.id.toString())
        }
        viewModel.calculatePrice(
            this.context!!,
            skillId,
            this.coachId,
            this.slotId,
            planId,
            selectedPartnersList.size,
            tempPartnerIds
        )
    }

    /**
     * Clears the view model's enrol session before showing the fail dialog. The dialog itself
     * refuses to stack if one is already open.
     */
    override fun onPaymentError(code: Int, s: String?, data: PaymentData?) {
        viewModel.clearEnrolSession()
        showPaymentFailDialog()
    }

    /**
     * With partners and an order id, it fetches the group id, and groupJIDObserver shows the
     * success dialog when it arrives. Without partners, the dialog is shown at once and later
     * opens the trainer chat.
     */
    override fun onPaymentSuccess(s: String?, data: PaymentData?) {
        if (subscribePlanResponse != null && subscribePlanResponse.orderId != null && selectedPartnersList.size > 0) viewModel.fetchGroupJid(
            subscribePlanResponse.orderId
        ) else showPaymentSuccessDialog()
    }
    /**
     * The icon is chosen by a case-insensitive match on Office, Other or Home. Any other type
     * keeps the current icon but still appears as the subtitle. The phone line joins the country
     * code and number with no separator, for example "+1" and "5550100" gives "+15550100".
     * addressBottomSheet must exist, because it is dismissed at the end.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSelectAddress(billingAddress: BillingAddressAdapter.AddressSelectedEvent) {
        this.billingAddress = billingAddress.address
        this.binding?.nameText!!.visibility = View.VISIBLE
        this.binding?.footerText!!.visibility = View.VISIBLE

        this.billingAddress?.addressType?.let {
            if (this.billingAddress?.addressType.equals("Office",true)) this.binding?.avatarImage?.setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.ic_billing_address_office_icon)
            ) else if (this.billingAddress?.addressType.equals("Other",true)) this.binding?.avatarImage?.setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.ic_billing_address_other)
            ) else if (this.billingAddress?.addressType.equals("Home",true)) this.binding?.avatarImage?.setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.home_address_new)
            )
            this.binding?.subtitleText!!.text = this.billingAddress?.addressType
        }
        this.binding?.footerText!!.text =
            this.billingAddress?.countryCode.toString() + this.billingAddress?.primaryPhone
        this.binding?.nameText!!.text =
            "${this.billingAddress?.city}, ${this.billingAddress?.state}, ${this.billingAddress?.country}"

        addressBottomSheet!!.dismiss()
    }

    /**
     * Only shows the chosen partners; it does not touch selectedPartnersList or the price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSelectPartnerEvent(selectPartnerEvent: PartnerSelectionHolder.SelectPartnerEvent) {

        showSelectedPartners(selectPartnerEvent.partners)
    }
    /**
     * Subscribes only once an address with an id is selected. slotId must hold an integer, because
     * an empty or non-numeric slot makes toInt throw. A successful response reaches
     * subscribePlanObserver, which opens Checkout.
     */
    override fun onRetry() {
        if (billingAddress != null && billingAddress!!.id != null) {
            val partnersIds: ArrayList<String> = arrayListOf()
            selectedPartnersList.forEach { partnersIds.add(it.id.toString()) }
            viewModel.subscribePlan(
                context!!,
                planId,
                slotId.toInt(),
                billingAddress!!.id.toInt(),
                partnersIds
            )
        }else
           AppUtils.showBanner(
               view,
               context,
               "Please select the address first.",
               Banner.WARNING
           )
    }

    /**
     * Marks retry mode first, so that onFinished also reopens the picker with the current
     * partners.
     */
    override fun onStartLoading() {
        try {
            partnerPickerRetry = true
            showPartnerPicker(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no addresses loaded, it goes straight to the add-address dialog. Otherwise it refetches
     * and sets the flag, so the sheet opens with the refreshed list.
     */
    override fun onStopLoading() {
        if (billingAddresses.size == 0) {
            showAddAddressDialogSafely()
        } else {
            pendingAddressSheet = true
            viewModel.fetchBillingAddresses()
        }
    }

    private fun showAddAddressDialogSafely() {
        try {

            showAddAddressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new sheet each time and replaces the stored sheet and adapter. The stored adapter
     * is the one that onDeleteEvent updates. The add link closes this sheet before opening the
     * add-address dialog.
     */
    private fun showAddressBottomSheet() {
        try {
            addressBottomSheet = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
            val contentView =
                requireActivity().layoutInflater.inflate(R.layout.billing_address_list, null)
            val recyclerView: RecyclerView =
                contentView.findViewById(R.id.billing_address_list_recycler_view)
            val addAddress: CustomFittrTextView = contentView.findViewById(R.id.add_address)
            addAddress.setOnClickListener {
                try {
                    addressBottomSheet!!.dismiss()
                    showAddAddressDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            billingAddressAdapter = BillingAddressAdapter(billingAddresses, context)
            recyclerView.adapter = billingAddressAdapter
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addressBottomSheet!!.setContentView(contentView)
            addressBottomSheet!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reopens the picker, pre-filled only if onStartLoading has already set the retry flag.
     */
    override fun onFinished() {
        try {
            showPartnerPicker(partnerPickerRetry)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no open dialog, the !! throws into the catch, which only prints the stack, so calling
     * it twice is harmless.
     */
    private fun dismissAlertDialog() {
        try {
            alertDialog!!.dismiss()
            alertDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun readArguments() {
        arguments?.let { args ->
            coachId = args.getString("coach_id", "")
            skillId = args.getInt("skill_id", -1)
            slotId = args.getString("slot_id", "")
        }
    }

    /**
     * Uses the partners-package SelectedPartnersAdapter, not the imported one used for the tags
     * list. The old list is cleared before the new one replaces it.
     */
    private fun showSelectedPartners(partners: ArrayList<Partner>) {
        selectedPartners.clear()
        selectedPartners = partners
        binding!!.reviewsList.visibility = View.VISIBLE
        val mAdapter =
            com.melmetra.fittr.partners.adapter.SelectedPartnersAdapter(selectedPartners, context)
        binding!!.reviewsList.adapter = mAdapter
        binding!!.reviewsList.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.reviewsList.layoutManager = mLayoutManager
    }

    private fun showAddAddressDialog() {
        // The saved address comes back later through onAddAddress as a sticky event. The context
        // must be a FragmentActivity for the cast to succeed.
        val addAddressDialogFragment = BillingAddressBottomSheet.createInstance()
        addAddressDialogFragment.show(
            (context as FragmentActivity).getSupportFragmentManager(),
            addAddressDialogFragment.getTag()
        )
    }

    /**
     * In retry mode the sheet starts from the current partners; otherwise it starts empty. Both
     * modes cap the choice at noOfClients - 1.
     */
    private fun showPartnerPicker(isRetry: Boolean) {
        val sheet = if (isRetry) SelectPartnerSheet.newInstanceWithPeople(
            selectedPartnersList,
            noOfClients - 1,
            slotId
        ) else SelectPartnerSheet.newInstanceForFitness(noOfClients - 1, slotId, false)
        sheet.setListener(object : SelectPartnerSheet.SelectionListener {
            // Replaces the partner list, builds a new tags adapter, refreshes the counts and asks
            // for a new price with the chosen ids and count.
            override fun onSelected(partners: ArrayList<Partner>) {
                this@PTPackageDetailsFragment.selectedPartnersList = partners
                partnerAdapter =
                    SelectedPartnersAdapter(this@PTPackageDetailsFragment, false)
                partnerAdapter!!.setPartners(selectedPartnersList)
                binding?.tagsList?.adapter = partnerAdapter
                updatePartnerViews()
                val tempPartnerIds = ArrayList<String>()
                for (partner in selectedPartnersList) {
                    tempPartnerIds.add(partner.id.toString())
                }
                viewModel.calculatePrice(
                    context!!,
                    skillId,
                    coachId,
                    slotId,
                    planId,
                    selectedPartnersList.size,
                    tempPartnerIds
                )
            }
        })
        sheet!!.show(
            (context as FragmentActivity).getSupportFragmentManager(),
            sheet.getTag()
        )
    }

    /**
     * Acts only when no address is selected. It restores the billing title and the home icon and
     * hides the address lines.
     */
    private fun resetBillingAddressView() {
        if (billingAddress == null) {
            binding!!.subtitleText.text = getString(R.string.billing)
            binding!!.titleText.visibility = View.VISIBLE
            binding!!.footerText.visibility = View.GONE
            binding!!.nameText.visibility = View.GONE
            binding?.avatarImage?.setImageDrawable(
                context!!.resources.getDrawable(
                    R.drawable.home_address_new
                )
            )
            return
        }
    }

    /**
     * A SUCCESS with null data is ignored. With addresses, the lines show and the action reads
     * "select address". A single address, or one just added, makes the last entry the selection
     * and switches the text to "Add address"; for example, after a third address is saved, the
     * pending flag selects that third entry. With no addresses, the placeholder title returns.
     */
    private fun observeBillingAddresses() {
        viewModel.billingAddresses
            .observe(viewLifecycleOwner) { data ->
                when (data.status ?: return@observe) {
                    ResponseData.DataStatus.SUCCESS -> {
                        if (data.data == null) return@observe
                        try {
                            billingAddresses = data.data!!
                            if (billingAddresses.size > 0) {
                                binding?.titleText!!.visibility = View.GONE
                                binding?.footerText!!.visibility = View.VISIBLE
                                binding?.nameText!!.visibility = View.VISIBLE
                                selectAddressView?.text = context!!.getString(R.string.select_address)
                                if (billingAddresses.size == 1 || addAddressPending) {
                                    addAddressPending = false
                                    updateBillingAddressView()
                                    selectAddressView?.text = "Add address"
                                }
                            } else {
                                binding?.titleText!!.visibility = View.VISIBLE
                                selectAddressView?.text = "Add address"
                                binding?.nameText?.visibility = View.GONE
                                binding?.footerText?.visibility = View.GONE
                            }
                            // Opens the sheet only after the list has been replaced, so it shows
                            // the refreshed addresses. The flag is then cleared so later responses
                            // do not reopen it.
                            if (pendingAddressSheet) {
                                showAddressBottomSheet()
                                pendingAddressSheet = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
    }

    /**
     * Stores noOfClients and planId before the first price request, which depends on planId. Glide
     * shows a placeholder while the image loads and a profile image on error. The rating is set
     * only when present, and the price falls back to "--" when its text is empty. A single-client
     * package hides the partner buttons and the divider.
     */
    private fun bindPackageDetails(p: PackageDetailsResponse) {
        noOfClients = p.NoOfClients
        binding?.dateText?.text = p.skillInfo.category
        binding?.timeText?.text = "Charged Weekly"
        binding?.reviewTitle?.text = p.trainerInfo.name
        binding?.slotTimeText?.text = AppUtils.convertTime24To12(p.slotInfo.slotTime)
        planId = p.planId
        Glide.with(this@PTPackageDetailsFragment.context!!)
            .load(p.trainerInfo.profilePicture)
            .apply(RequestOptions().placeholder(R.drawable.background).error(R.drawable.profile))
            .into(binding!!.trainerImage)
        if (p.trainerInfo.avgrating != null) {
            binding?.trainerRating?.rating = p.trainerInfo.avgrating.toFloat()
        }
        if(p.skillInfo.price!!.length > 0){
            binding?.capacityText?.text = "₹ ${p.skillInfo.price}"
        }else{
            binding?.capacityText?.text = "--"
        }
        if (noOfClients == 1) {
            binding?.buttonsLayout?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
        }
    }

    private fun observePackageDetails() {
        viewModel.packageDetails.observe(viewLifecycleOwner) { data ->
            when (data.status ?: return@observe) {
                ResponseData.DataStatus.SUCCESS -> {
                    if (data.data != null) {
                        try {
                            bindPackageDetails(data.data!!)
                            trainerInfo = data.data!!.trainerInfo
                            // The first price always uses zero partners and an empty id list.
                            // Partner changes repeat the request with real values.
                            viewModel.calculatePrice(
                                context!!,
                                skillId,
                                coachId,
                                slotId,
                                planId,
                                0,
                                arrayListOf()
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Always selects the last address in the list, so after a deletion or an addition the newest
     * remaining entry becomes the billing address. With an empty list it only sets the
     * select-address text, which needs that view to be non-null.
     */
    private fun updateBillingAddressView() {
        if (billingAddresses.size >= 1) {
            billingAddress = billingAddresses[billingAddresses.size - 1]
            billingAddress!!.addressType?.let {
                if (billingAddress!!.addressType.equals("Office",true)) binding?.avatarImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.ic_billing_address_office_icon
                    )
                ) else if (billingAddress!!.addressType.equals("Other",true)) binding?.avatarImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.ic_billing_address_other
                    )
                ) else if (billingAddress!!.addressType.equals("Home",true)) binding?.avatarImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.home_address_new
                    )
                )
                binding?.subtitleText!!.text = billingAddress!!.addressType
            }
            binding?.titleText!!.visibility = View.GONE
            binding?.footerText!!.visibility = View.VISIBLE
            binding?.nameText!!.visibility = View.VISIBLE
            binding?.nameText!!.text =
                billingAddress!!.city.toString() + ", " + billingAddress!!.state.toString() + ", " + billingAddress!!.country.toString()
            binding?.footerText!!.text =
                billingAddress!!.countryCode.toString() + billingAddress!!.primaryPhone.toString()
            return
        }
        selectAddressView!!.text = "Add address"
    }

    /**
     * With partners, it shows the list and a plural count, and keeps the add header visible while
     * the count is below noOfClients - 1 or while the limit is unknown. For example, with
     * noOfClients 3, one partner keeps the header and two hide it. With no partners, the tags
     * prompt returns.
     */
    private fun updatePartnerViews() {
        if (selectedPartnersList.size > 0) {
            binding?.infoLayout?.visibility = View.VISIBLE
            binding?.reviewCount?.text = this.resources.getQuantityString(
                R.plurals.members,
                selectedPartnersList.size,
                selectedPartnersList.size
            )
            binding?.tagsLayout?.visibility = View.GONE
            binding?.scrollView?.visibility = View.VISIBLE
            if (noOfClients == -1 || selectedPartnersList.size < noOfClients - 1) {
                binding?.headerLayout?.visibility = View.VISIBLE
            } else {
                binding?.headerLayout?.visibility = View.GONE
            }
            return
        }
        binding?.infoLayout?.visibility = View.GONE
        binding?.tagsLayout?.visibility = View.VISIBLE
        binding?.scrollView?.visibility = View.GONE
    }

    private fun showPaymentInfoSheet() {
        val view = this.layoutInflater.inflate(R.layout.payment_info_bottomsheet_layout, null)
        val dialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(view)
        dialog.show()
        // The behavior is read from the content view's parent after show, then forced to expanded
        // so the whole info sheet is visible.
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(view.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The bold black span runs from indexOf("My Plan") to that index plus its 7 characters, inside
     * the sentence built just above.
     */
    private fun setCancelSubscriptionText() {
        val boldSpan = "My Plan"
        val text =
            "You can cancel the subscription any time from " + boldSpan + " section"
        val signInText = SpannableString(text)
        signInText.setSpan(
            StyleSpan(Typeface.BOLD),
            text.indexOf(boldSpan),
            text.indexOf(boldSpan) + boldSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        signInText.setSpan(
            ForegroundColorSpan(Color.BLACK),
            text.indexOf(boldSpan),
            text.indexOf(boldSpan) + boldSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.reviewBody?.text = signInText
    }

    /**
     * Returns early while any dialog is tracked, so repeated failures do not stack. Retry
     * resubscribes only if a subscription response was ever received; otherwise it just closes.
     * The dismiss listener clears the field so the next failure can show again.
     */
    private fun showPaymentFailDialog() {
        try {
            if (alertDialog != null) {
                return
            }
            val builder = AlertDialog.Builder(
                context!!
            )
            val view = LayoutInflater.from(context!!).inflate(R.layout.pt_payment_fail, null)
            val retry: TextView = view.findViewById(R.id.retry)
            retry.setOnClickListener {
                if (this::subscribePlanResponse.isInitialized && subscribePlanResponse != null) onRetry() else dismissAlertDialog()
            }
            val close: ImageView = view.findViewById(R.id.btnCancel)
            close.setOnClickListener { dismissAlertDialog() }
            builder.setOnDismissListener { dialogInterface: DialogInterface? ->
                alertDialog = null
            }
            builder.setView(view)
            builder.setTitle("")
            builder.setPositiveButton("") { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.create()
            alertDialog = builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no open-dialog guard and replaces the tracked dialog. OK opens the group chat when there
     * are partners and a non-empty group id, and otherwise opens the trainer chat when the uuid is
     * known.
     */
    private fun showPaymentSuccessDialog() {
        try {
            val builder = AlertDialog.Builder(
                context!!
            )
            val view = LayoutInflater.from(context!!).inflate(R.layout.pt_payment_success, null)
            val ok: TextView = view.findViewById(R.id.ok)
            ok.setOnClickListener {
                dismissAlertDialog()
                if (context is Activity && selectedPartnersList.size > 0 && groupJIDResponse != null &&
                    groupJIDResponse.groupJID != null && !groupJIDResponse.groupJID.equals(
                        "",true
                    )
                )
                    AppUtils.openGroupChatWithBackStack(
                        context as Activity,
                        groupJIDResponse.groupJID
                    ) else if (context is Activity && trainerInfo != null && trainerInfo.uuid != null)
                    AppUtils.openChatWithBackStack(
                        context as Activity,
                        trainerInfo.uuid,
                        trainerInfo.name,
                        trainerInfo.profilePicture
                    )
            }
            builder.setView(view)
            builder.setTitle("")
            builder.setPositiveButton("") { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.create()
            alertDialog = builder.show()
            if (alertDialog?.window != null) {
                alertDialog?.window!!.setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order id goes into the description and into the notes, and the subscription id links the
     * payment. Prefill needs a billing address; without one the method returns and Checkout never
     * opens. Any exception ends the method without output, and the result comes back through
     * onPaymentSuccess or onPaymentError.
     */
    private fun openCheckout(subscribePlanResponse: SubscribePlanResponse) {
        try {
            Checkout.preload(context)
            val checkout = Checkout()
            checkout.setImage(R.drawable.fittr_logo)
            val options = JSONObject()
            val optionsNotes = JSONObject()
            optionsNotes.put("order_id", subscribePlanResponse.orderId)

            options.put("name", "Brightpath")
            options.put("description", subscribePlanResponse.orderId)
            options.put("subscription_id", subscribePlanResponse.subId)
            options.put(
                "notes",
                optionsNotes
            )
            val preFill = JSONObject()
            billingAddress?.let {
                preFill.put("email", it.emailAddress)
                preFill.put("contact", it.countryCode + it.primaryPhone)
                options.put("prefill", preFill)
            } ?: return

            checkout.open(getHostActivity(), options)
        } catch (e: Exception) {
        }
    }
}
