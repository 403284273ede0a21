/*
 * Runs a checkout screen that pays for one shop product with fitcoins, showing the product, the
 * user's fitcoin balance and a billing address before placing the order. onViewCreated reads the
 * product from the arguments, binds views, fills in the product details and requests the address
 * list, which onArrayResponse parses and may use to pick an address or open a bottom sheet of
 * addresses. Sticky EventBus events, subscribed between onAttach and onDetach, report saved,
 * selected and deleted addresses and update billingAddresses and billingAddressObject. The payment
 * button sends the product and selected address ids, and onResponse opens the success screen when
 * the server returns a non-empty order id.
 */
package com.melmetra.fittr.fitshop.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.adapter.BillingAddressAdapter
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.enrolment.activity.BillingAddressActivity
import com.melmetra.fittr.enrolment.fragment.BillingAddressFragment
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress
import com.melmetra.fittr.fitshop.activity.FitShopSuccessfulPurchaseActivity
import com.melmetra.fittr.fitshop.model.FitShopProduct
import com.melmetra.fittr.fitshop.model.FitshopProductOrderId
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class FitShopPaymentFragment : BaseFragment(), View.OnClickListener {
    lateinit var mContext: Context
    lateinit var billingAddressRecyclerViewAdapter: BillingAddressAdapter
    /**
     * Addresses from the latest list response; each response replaces the whole list rather than
     * merging into it.
     */
    private var billingAddresses: ArrayList<BillingAddress> = ArrayList()
    /**
     * The address the order will use; it starts non-null, so showEmptyState does nothing until a
     * deletion sets it to null, and placeOrder checks its id rather than the object itself.
     */
    private var billingAddressObject: BillingAddress? = BillingAddress()
    /**
     * Set by onAddAddress so that the next list response selects the last entry even when more
     * than one address exists; cleared once used.
     */
    private var addressAdded: Boolean = false
    /**
     * Request codes passed to ApiClient and matched again in onArrayResponse and onResponse to
     * tell the two calls apart.
     */
    private val addressListRequest = 2
    private val placeOrderRequest = 3

    private lateinit var productImage: ImageView
    private lateinit var productTitle: CustomFittrTextView
    private lateinit var productPrice: CustomFittrTextView
    private lateinit var totalFitcoins: CustomFittrTextView
    private lateinit var deductedFitcoins: CustomFittrTextView
    private lateinit var paymentFitcoins: CustomFittrTextView

    private lateinit var billingAddressType: CustomFittrTextView
    private lateinit var billingAddress: CustomFittrTextView
    private lateinit var emptyBillingAddress: CustomFittrTextView
    private lateinit var billingAddressTypeImage: ImageView
    private lateinit var mobileNo: CustomFittrTextView
    private lateinit var changeAddressLink: CustomFittrTextView
    private lateinit var makePaymentButton: CustomButton
    private lateinit var mBottomSheetDialog: BottomSheetDialog
    private lateinit var billingAddressRecyclerView: RecyclerView
    private lateinit var addAddressLabel: CustomFittrTextView
    private lateinit var product: FitShopProduct
    private lateinit var productOrderId: FitshopProductOrderId

    /**
     * Set when the change link is tapped with addresses already loaded, so the sheet opens only
     * after the refreshed list arrives; cleared right after it is shown.
     */
    private var openSheetAfterLoad = false

    /**
     * Opens the address form in add mode; a saved address reaches this fragment only through
     * onAddAddress when a BillingSavedEvent is posted.
     */
    private fun openBillingAddressScreen() {
        try {
            val bundle = Bundle()
            bundle.putBoolean("EDIT_MODE", false)
            val billingAddressActivity = Intent(context, BillingAddressActivity::class.java)
            billingAddressActivity.putExtras(bundle)
            context!!.startActivity(billingAddressActivity)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    private fun showAddressBottomSheet() {
        try {
            // A new dialog is built on every call and replaces the field, so later dismiss calls
            // act on the most recently shown sheet.
            mBottomSheetDialog = BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme)
            val inflater = activity!!.layoutInflater
            //Inflate the bottom sheet view
            val sheetView = inflater.inflate(R.layout.billing_address_list, null)
            billingAddressRecyclerView = sheetView.findViewById(R.id.billing_address_list_recycler_view)
            addAddressLabel = sheetView.findViewById(R.id.add_address)
            addAddressLabel.setOnClickListener(this)
            // A fresh adapter is created on the list held at this moment, so each opening shows
            // the most recently fetched addresses.
            billingAddressRecyclerViewAdapter = BillingAddressAdapter(billingAddresses, context)
            billingAddressRecyclerView.adapter = billingAddressRecyclerViewAdapter
            billingAddressRecyclerView.hasFixedSize()
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            billingAddressRecyclerView.layoutManager = layoutManager

            //Set the bottomsheet content view
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
        if (requestCode == addressListRequest) {
            try {
                val res = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                // The snake_case policy maps JSON keys such as country_code onto camelCase fields
                // such as countryCode; the parsed list replaces billingAddresses entirely.
                billingAddresses = res.fromJson(response.toString(), object : TypeToken<ArrayList<BillingAddress>>() {

                }.type)
                if (billingAddresses.size > 0) {
                    emptyBillingAddress.visibility = View.GONE
                    mobileNo.visibility = View.VISIBLE
                    changeAddressLink.text = ResourceUtils.getString(R.string.select_address)
                    // With exactly one address it is selected automatically; with, say, three and
                    // no new save, the current selection is kept and the link only invites the
                    // user to choose, unless addressAdded forces the last entry to be selected.
                    if (billingAddresses.size == 1 || addressAdded) {
                        addressAdded = false
                        updateSelectedAddressViews()
                        changeAddressLink.text = "Add address"
                    }
                } else {
                    emptyBillingAddress.visibility = View.VISIBLE
                    billingAddress.visibility = View.GONE
                    changeAddressLink.text = "Add address"
                    mobileNo.visibility = View.GONE
                }
                // The sheet is opened here, after parsing, so it is built on the fresh list rather
                // than the one from before the request.
                if(openSheetAfterLoad) {
                    showAddressBottomSheet()
                    openSheetAfterLoad = false
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends an empty JSON body; the addressListRequest code routes the reply to onArrayResponse.
     */
    private fun fetchBillingAddresses() {
        val postParams: MutableMap<String, Any> = HashMap()
        val billingAddressRequest = JSONObject(postParams)
        ApiClient.sendJsonRequest(mContext, addressListRequest, 0, "https://api.shop.example/v8/client/billiingaddress", billingAddressRequest, this, false)
    }

    private fun placeOrder() {
        try {
            // Without a selected address id an error banner is shown and no request is sent.
            if (billingAddressObject?.id == null) {
                AppUtils.showBanner(view, mContext, ResourceUtils.getString(R.string.select_address_error_msg), com.shasin.notificationbanner.Banner.ERROR)
                return
            }
            // product.id!! throws when the product has no id; the catch below logs it and no order
            // is sent.
            productOrderId = FitshopProductOrderId(product.id!!, billingAddressObject!!.id)
            val postParams: MutableMap<String, Any> = HashMap()
            // The ids are serialized with a default Gson and nested under "order_info", so the
            // body has the shape {"order_info": {…ids…}}.
            val orderRequestObject = JSONObject(Gson().toJson(productOrderId))
            postParams["order_info"] = orderRequestObject
            val orderDetails = JSONObject(postParams)

            ApiClient.sendJsonRequest(mContext, placeOrderRequest, 1, "https://api.shop.example/v8/client/placeorder", orderDetails, this, false)
        } catch(e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    /**
     * Looks every widget up from the fragment's root view and routes the payment button and change
     * link to this fragment's onClick; with no view it returns and leaves the fields unset.
     */
    private fun bindViews() {
        if (view == null) {
            return
        }
        productImage = view!!.findViewById(R.id.iv_product)
        productTitle = view!!.findViewById(R.id.tv_product_name)
        productPrice = view!!.findViewById(R.id.tv_fitcoin)
        totalFitcoins = view!!.findViewById(R.id.total_fitcoins)
        billingAddressType = view!!.findViewById(R.id.billing_address_type)
        billingAddress = view!!.findViewById(R.id.billing_address)
        emptyBillingAddress = view!!.findViewById(R.id.address_not_added)
        billingAddressTypeImage = view!!.findViewById(R.id.address_type_image)
        mobileNo = view!!.findViewById(R.id.tv_mobile_number)
        changeAddressLink = view!!.findViewById(R.id.change_address)
        makePaymentButton = view!!.findViewById(R.id.make_payment_button)
        deductedFitcoins = view!!.findViewById(R.id.deducted_fitcoins)
        paymentFitcoins = view!!.findViewById(R.id.payment_fitcoins)
        makePaymentButton.setOnClickListener(this)
        changeAddressLink.setOnClickListener(this)
    }

    /**
     * Acts only after onDeleteEvent has cleared the selection, resetting the header to the generic
     * billing label and the home icon.
     */
    private fun showEmptyState() {
        if (billingAddressObject == null) {
            billingAddressType.text = getString(R.string.billing)
            emptyBillingAddress.visibility = View.VISIBLE
            mobileNo.visibility = View.GONE
            billingAddress.visibility = View.GONE
            billingAddressTypeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_address_new))
        }
    }

    /**
     * product.images[0] needs at least one image. For a price of 500 the price and payment rows
     * show 500 and the deducted row shows "- 500" followed by the fitcoins label, while the total
     * shows the balance stored in preferences.
     */
    private fun populateProductDetails() {
        productTitle.text = product.title
        Glide.with(mContext).load(product.images[0]).into(productImage)
        productPrice.text = product.price.toString()
        deductedFitcoins.text = "- ${product.price} ${ResourceUtils.getString(R.string.fitcoins)}"
        paymentFitcoins.text = product.price.toString()
        totalFitcoins.text = "${FittrPreferences.getFitPoints(mContext)}${ResourceUtils.getString(R.string.fitcoins)}"
    }

    /**
     * Always selects the last address in the list; with three addresses that is index 2. With an
     * empty list only the link text changes and the previous selection stays.
     */
    private fun updateSelectedAddressViews() {
        if (1 <= billingAddresses.size) {
            billingAddressObject = billingAddresses[billingAddresses.size - 1]
            if (billingAddressObject != null && billingAddressObject?.addressType != null) {
                // Address types are compared case-insensitively with the office, other and home
                // strings; any other type keeps whatever icon was shown before.
                if (billingAddressObject?.addressType.equals(ResourceUtils.getString(R.string.address_type_office), true)) {
                    billingAddressTypeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_billing_address_office_icon))
                } else if (billingAddressObject?.addressType.equals(ResourceUtils.getString(R.string.address_type_other), true)) {
                    billingAddressTypeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_billing_address_other))
                } else if (billingAddressObject?.addressType.equals(ResourceUtils.getString(R.string.address_type_home), true)) {
                    billingAddressTypeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_address_new))
                }
            }
            billingAddressType.text = billingAddressObject?.addressType
            emptyBillingAddress.visibility = View.GONE
            mobileNo.visibility = View.VISIBLE
            billingAddress.visibility = View.VISIBLE
            billingAddress.text = "${billingAddressObject?.city}, ${billingAddressObject?.state}, ${billingAddressObject?.country}"
            mobileNo.text = "${billingAddressObject?.countryCode}${billingAddressObject?.primaryPhone}"
        } else {
            changeAddressLink.text = "Add address"
        }
    }

    /**
     * With addresses already loaded, the change link fetches them again and lets onArrayResponse
     * open the sheet; with none it goes straight to the add form.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.change_address -> {
                if (billingAddresses.isEmpty()) {
                    openBillingAddressScreen()
                } else {
                    openSheetAfterLoad = true
                    fetchBillingAddresses()
                }
            }
            R.id.make_payment_button -> {
                placeOrder()
            }
            R.id.add_address -> {
                // The sheet is closed before the add form opens, so the list is rebuilt on the
                // next opening.
                mBottomSheetDialog.dismiss()
                val bundle = Bundle()
                bundle.putBoolean("EDIT_MODE", false)
                val addNewAddressActivity = Intent(context, BillingAddressActivity::class.java)
                addNewAddressActivity.putExtras(bundle)
                context!!.startActivity(addNewAddressActivity)
            }
        }
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        if (requestCode == placeOrderRequest) {
            try {
                val res = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                // The reply is parsed into the same type that was sent, and only its
                // product_order_id is checked below.
                productOrderId = res.fromJson(response.toString(), FitshopProductOrderId::class.java)
                // The response may arrive after the fragment has left its activity; in that case
                // nothing is started.
                if (!isAdded || activity == null) {
                    return
                }
                // The success screen opens only for a non-empty order id with an address still
                // selected; otherwise nothing happens on screen.
                if (productOrderId.product_order_id != null && (productOrderId.product_order_id?.length ?: 0) > 0 && billingAddressObject != null) {
                    val intent = FitShopSuccessfulPurchaseActivity.companion.createIntent(mContext, productOrderId)
                    startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Being sticky, these subscriptions receive the last posted event of each type as soon as
     * register runs in onAttach, even if it was posted before this fragment existed, and nothing
     * here removes those events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAddAddress(addAddress: BillingAddressFragment.BillingSavedEvent) {
        // Marks that the next list response should select the last address, then refreshes the
        // list.
        addressAdded = true
        fetchBillingAddresses()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onHideAddressBottomSheet(hideAddress: BillingAddressAdapter.BillingAddressRefreshEvent) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSelectAddress(billingAddressobj: BillingAddressAdapter.AddressSelectedEvent) {
        // Replaces the selection with the tapped address and fills the same views as
        // updateSelectedAddressViews, without changing billingAddresses, then closes the sheet.
        billingAddressObject = billingAddressobj.address
        billingAddress.visibility = View.VISIBLE
        mobileNo.visibility = View.VISIBLE
        if (billingAddressObject?.addressType != null) {
            if (billingAddressObject?.addressType.equals(ResourceUtils.getString(R.string.address_type_office), true)) {
                billingAddressTypeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_billing_address_office_icon))
            } else if (billingAddressObject?.addressType.equals(ResourceUtils.getString(R.string.address_type_other), true)) {
                billingAddressTypeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_billing_address_other))
            } else if (billingAddressObject?.addressType.equals(ResourceUtils.getString(R.string.address_type_home), true)) {
                billingAddressTypeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_address_new))
            }
        }
        billingAddressType.text = billingAddressObject?.addressType
        mobileNo.text = "${billingAddressObject?.countryCode}${billingAddressObject?.primaryPhone}"
        billingAddress.text = "${billingAddressObject?.city}, ${billingAddressObject?.state}, ${billingAddressObject?.country}"
        mBottomSheetDialog.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDeleteEvent(deleteAddress: BillingAddressAdapter.AddressDeletedEvent) {
        // Clearing the selection first makes showEmptyState reset the header;
        // updateSelectedAddressViews then selects the last remaining address, so with two
        // addresses, deleting the selected one selects the other.
        if (billingAddressObject?.id == deleteAddress.address.id) {
            billingAddressObject = null
            showEmptyState()
        }
        // Removal relies on BillingAddress equality, and the adapter is handed the shortened list
        // before it redraws.
        billingAddresses.remove(deleteAddress.address)
        billingAddressRecyclerViewAdapter.setAddresses(billingAddresses)
        billingAddressRecyclerViewAdapter.notifyDataSetChanged()
        updateSelectedAddressViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The stored context is used later for Glide, dialogs, drawables and ApiClient calls;
        // registering here pairs with unregistering in onDetach.
        this.mContext = context
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_fitshop_payment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = this.arguments
        // The cast throws if the "extra_product" argument is missing, so the fragment has to be
        // created with a product.
        this.product = args?.getParcelable<FitShopProduct>("extra_product") as FitShopProduct
        bindViews()
        populateProductDetails()
        // The fetch comes after bindViews and populateProductDetails because its response writes
        // into the bound address views.
        fetchBillingAddresses()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
