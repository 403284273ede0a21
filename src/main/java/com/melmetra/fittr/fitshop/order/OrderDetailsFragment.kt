/*
 * Shows one shop order passed in the fragment arguments, then fetches and shows that order's
 * billing address. onViewCreated reads the order, binds the views, fills in the order fields and
 * sends a request through ApiClient with this fragment as the listener. The reply arrives in
 * onResponse, is matched by requestCode, parsed with Gson into a BillingAddress and written into
 * the address views. Every view field is lateinit, so bindViews must run before either fill
 * method.
 */
package com.melmetra.fittr.fitshop.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress
import com.melmetra.fittr.fitshop.model.FitShopOrder
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.json.JSONArray
import org.json.JSONObject

class OrderDetailsFragment : BaseFragment() {
    /**
     * Tags the billing-address request so that onResponse can tell its reply apart from others.
     */
    private val requestCode = 2
    private lateinit var orderDateText: CustomFittrTextView
    private lateinit var orderIdText: CustomFittrTextView
    private lateinit var productImage: ImageView
    private lateinit var productNameText: CustomFittrTextView
    private lateinit var productPriceText: CustomFittrTextView

    /**
     * Read from the "fitshop_order" argument; the later `!!` uses depend on the null check in
     * onViewCreated.
     */
    private var order: FitShopOrder? = null

    /**
     * Assigned only in onResponse, so showBillingAddress must not run before a reply arrives or
     * the lateinit read throws.
     */
    private lateinit var billingAddress: BillingAddress

    private lateinit var userNameText: CustomFittrTextView
    private lateinit var flatNumberText: CustomFittrTextView
    private lateinit var streetNameText: CustomFittrTextView
    private lateinit var cityText: CustomFittrTextView
    private lateinit var pincodeText: CustomFittrTextView
    private lateinit var stateText: CustomFittrTextView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        order = arguments?.getParcelable<FitShopOrder>("fitshop_order") as FitShopOrder
        // bindViews comes first because both calls after it write into the lateinit views it sets.
        if (order != null) {
            bindViews()
            showOrderDetails()
            loadBillingAddress()
        }
    }

    /**
     * The request body is an empty object and the order's billing address id is appended to the
     * URL path.
     */
    private fun loadBillingAddress() {
        // Prepare JSON data (empty object)
        val jsonData = JSONObject()

        // Passing this fragment as the listener routes the reply to onResponse under requestCode.
        ApiClient.sendJsonRequest(
            context,
            requestCode,
            0,
            "https://api.shop.example/v8/client/billiingaddress/" + order!!.billingAddressID,
            jsonData,
            this,
            false
        )
    }

    /**
     * Uses view!!, which holds only when called after onCreateView has returned a layout, as
     * onViewCreated does.
     */
    private fun bindViews() {
        orderDateText = view!!.findViewById(R.id.tv_order_date_value)
        orderIdText = view!!.findViewById(R.id.tv_order_id_value)
        productImage = view!!.findViewById(R.id.iv_shipped_product_img)
        productNameText = view!!.findViewById(R.id.tv_shipped_product_name)
        productPriceText = view!!.findViewById(R.id.tv_price)

        userNameText = view!!.findViewById(R.id.tv_user_name)
        flatNumberText = view!!.findViewById(R.id.tv_flat_number)
        streetNameText = view!!.findViewById(R.id.tv_street_name)
        cityText = view!!.findViewById(R.id.tv_city)
        pincodeText = view!!.findViewById(R.id.tv_pincode)
        stateText = view!!.findViewById(R.id.tv_state)
        val emptyView: LinearLayout = view!!.findViewById(R.id.empty_view)
    }

    override fun onResponse(responseCode: Int, response: JSONObject?) {
        // Replies carrying any other code are ignored.
        when (responseCode) {
            requestCode -> {
                // The underscore policy maps JSON keys such as user_name onto camelCase fields
                // such as userName.
                val gson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                billingAddress = gson.fromJson(response.toString(), BillingAddress::class.java)
                showBillingAddress()
            }
        }
    }


    /**
     * This screen expects no array replies, so they are ignored.
     */
    override fun onArrayResponse(responseCode: Int, response: JSONArray?) {

    }


    fun showBillingAddress() {

        userNameText.text = billingAddress.userName
        flatNumberText.text = billingAddress.flatNumber
        streetNameText.text = billingAddress.streetName
        cityText.text = billingAddress.city
        pincodeText.text = billingAddress.pincode
        stateText.text = billingAddress.state

    }

    fun showOrderDetails() {

        orderDateText.text = order?.createdAt

        // createdAt must match the "yyyy-MM-dd HH:mm:ss" pattern, and it is shown again in "dd MMM
        // yyyy" form, with day, short month name and year.
        var date1 = AppUtils.parseDate(order!!.createdAt, "yyyy-MM-dd HH:mm:ss")
        orderDateText.text = AppUtils.formatDate(date1, "dd MMM yyyy")

        orderIdText.text = order?.orderId
        productNameText.text = order?.title
        productPriceText.text = order?.price.toString()

        // The image is loaded only while the fragment has a context, which avoids calling Glide
        // without one.
        context?.let {
            Glide.with(it)
                .load(order?.image)
                .into(productImage)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
