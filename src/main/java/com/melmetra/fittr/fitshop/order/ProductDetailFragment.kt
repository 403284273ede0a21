/*
 * Shows one shop product and lets the user start buying it with fitcoins. The product comes from
 * one of two places: a parcelable in the fragment arguments, or a JSON fetch by id whose reply
 * arrives in onResponse and is parsed with Gson. Either way, the product is set first, then
 * bindViews looks up the views and wires the click listeners, then populateViews fills them in.
 * populateViews compares the price with the stored fitcoin balance to choose between the buy
 * button and an insufficient-balance link. The buy button opens a dialog helper, and only its
 * granted callback starts the payment screen.
 */
package com.melmetra.fittr.fitshop.order

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.robohorse.pagerbullet.PagerBullet
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.credit.activity.CreditDetailsActivity
import com.melmetra.fittr.fitshop.activity.FitShopPaymentActivity
import com.melmetra.fittr.fitshop.model.FitShopProduct
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.rewards.CreditDetailsFragment
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.melmetra.fittr.widgets.SquareImageAdapter
import org.json.JSONObject

class ProductDetailFragment : BaseFragment(), View.OnClickListener {

    private lateinit var productImages: PagerBullet
    private lateinit var productDetailTitle: CustomFittrTextView
    private lateinit var tvProductSubtitle: CustomFittrTextView
    private lateinit var tvDescDescription: CustomFittrTextView
    private lateinit var tvDisclaimerDescription: CustomFittrTextView
    private lateinit var tvFeaturesDescription: CustomFittrTextView
    private lateinit var tvProductPrice: CustomFittrTextView
    private lateinit var tvBalanceFitcoin: CustomFittrTextView
    private lateinit var buyNowBtn: CustomButton

    /**
     * Both load paths assign this before calling bindViews, so the buy-button listener never runs
     * while it is unset.
     */
    private lateinit var product: FitShopProduct
    private lateinit var backImage: AppCompatImageView
    private lateinit var seeMoreDes: CustomFittrTextView
    private lateinit var seeMoreFeaturesDes: CustomFittrTextView
    private lateinit var tvInsufficientBalance: CustomFittrTextView
    private lateinit var llBalanceContainer: LinearLayout
    private lateinit var seeMoreDisclaimer: CustomFittrTextView

    /**
     * Sent with the fetch so that onResponse can tell this reply apart from others.
     */
    private val requestProductId = 1
    // Number of lines shown while a text section is collapsed
    private val collapsedLines = 2

    /**
     * Flips the description between collapsed and expanded. When maxLines equals collapsedLines,
     * the label becomes see-less and maxLines becomes the current lineCount. Otherwise the label
     * becomes see-more and maxLines drops back to 2.
     */
    private fun toggleDescription() {
        val maxLines = tvDescDescription.lineCount
        if(tvDescDescription.maxLines > collapsedLines) {
            seeMoreDes.text = ResourceUtils.getString(R.string.see_more)
        } else {
            seeMoreDes.text = ResourceUtils.getString(R.string.see_less)
        }
        tvDescDescription.maxLines = if(tvDescDescription.maxLines == collapsedLines) maxLines else collapsedLines
    }

    /**
     * Same collapse and expand switch as toggleDescription, applied to the disclaimer text and its
     * link.
     */
    private fun toggleDisclaimer() {
        val maxLines = tvDisclaimerDescription.lineCount
        if(tvDisclaimerDescription.maxLines > collapsedLines) {
            seeMoreDisclaimer.text = ResourceUtils.getString(R.string.see_more)
        } else {
            seeMoreDisclaimer.text = ResourceUtils.getString(R.string.see_less)
        }
        tvDisclaimerDescription.maxLines = if(tvDisclaimerDescription.maxLines == collapsedLines) maxLines else collapsedLines
    }

    /**
     * Same collapse and expand switch as toggleDescription, applied to the features text and its
     * link.
     */
    private fun toggleFeatures() {
        val maxLines = tvFeaturesDescription.lineCount
        if(tvFeaturesDescription.maxLines > collapsedLines) {
            seeMoreFeaturesDes.text = ResourceUtils.getString(R.string.see_more)
        } else {
            seeMoreFeaturesDes.text = ResourceUtils.getString(R.string.see_less)
        }
        tvFeaturesDescription.maxLines = if(tvFeaturesDescription.maxLines == collapsedLines) maxLines else collapsedLines
    }

    /**
     * The request passes this fragment as the callback, so the parsed product is handled in
     * onResponse under requestProductId.
     */
    private fun fetchProduct(productId: String) {
        val url = "https://api.fitness-app.example/v8/client/shopproductinfo?product_id=" + productId
        ApiClient.sendJsonRequest(context, requestProductId,
                0, url, null, this, true)
    }

    /**
     * Uses view!!, so callers must make sure the fragment's view exists. onResponse checks for
     * this before calling it.
     */
    private fun bindViews() {
        productImages = view!!.findViewById(R.id.product_detail_image)
        productDetailTitle = view!!.findViewById(R.id.product_detail_title)
        tvProductSubtitle = view!!.findViewById(R.id.tv_subtitle)

        val tvStartCount: CustomFittrTextView = view!!.findViewById(R.id.tv_start_count)
        val tvEndCount: CustomFittrTextView = view!!.findViewById(R.id.tv_end_count)

        tvDescDescription = view!!.findViewById(R.id.tv_description_desc)
        tvDisclaimerDescription = view!!.findViewById(R.id.tv_disclaimer_desc)
        tvFeaturesDescription = view!!.findViewById(R.id.tv_features_desc)

        tvInsufficientBalance = view!!.findViewById(R.id.tv_insufficient_balance)
        llBalanceContainer = view!!.findViewById(R.id.ll_balance_container)
        tvBalanceFitcoin = view!!.findViewById(R.id.tv_balance_fitcoin)
        tvProductPrice= view!!.findViewById(R.id.tv_fitcoin_price)
        buyNowBtn = view!!.findViewById(R.id.buy_now_btn)
        buyNowBtn.setOnClickListener(this)
        backImage = view!!.findViewById(R.id.back_arrow)
        // The back arrow hands control to the host activity's back handling instead of popping the
        // fragment here.
        backImage.setOnClickListener{
            hostActivity!!.onBackPressed()
        }

        seeMoreDes = view!!.findViewById(R.id.text_more_desc)
        seeMoreFeaturesDes = view!!.findViewById(R.id.text_more_features_desc)
        seeMoreDisclaimer = view!!.findViewById(R.id.text_more_disclaimer)

        // The see-more link and the text body both toggle the same section, so tapping either one
        // expands or collapses it.
        seeMoreDes.setOnClickListener {
            toggleDescription()
        }

        tvDescDescription.setOnClickListener {
            toggleDescription()
        }

        seeMoreFeaturesDes.setOnClickListener {
            toggleFeatures()
        }

        tvFeaturesDescription.setOnClickListener {
            toggleFeatures()
        }
        // Shown only when the balance is too low, so this is the user's way to learn about getting
        // more credit.
        tvInsufficientBalance.setOnClickListener{
            openCreditDetails()
        }

        tvDisclaimerDescription.setOnClickListener {
            toggleDisclaimer()
        }

        seeMoreDisclaimer.setOnClickListener {
            toggleDisclaimer()
        }
    }

    private fun openCreditDetails() {
        val intent = Intent(context, CreditDetailsActivity::class.java)
        // Passes true under KEY_SHOW_INFO to the credit details screen.
        intent.putExtra(CreditDetailsFragment.KEY_SHOW_INFO, true)
        startActivity(intent)
    }

    /**
     * Expects both bindViews and product to be set already, because every view and product field
     * here is lateinit.
     */
    private fun populateViews() {
        productDetailTitle.text = product.title
        tvProductSubtitle.text = product.shortDescription
        tvDescDescription.text = product.fullDescription
        tvFeaturesDescription.text = product.features
        productImages.setAdapter(SquareImageAdapter(context, product.images))
        // Paging indicators are shown only when there is more than one image to swipe through.
        productImages.setIndicatorVisibility(product.images.size > 1)
        // "%.0f" rounds to a whole number in the default locale, so a price of 149.6 shows as
        // "150".
        tvProductPrice.text = String.format("%.0f", product.price)
        val fitcoinBalance = FittrPreferences.getFitPoints(context)
        tvBalanceFitcoin.text = fitcoinBalance.toString()
        // A strict comparison, so a price equal to the balance still counts as affordable. For
        // example, price 150 with balance 120 hides the buy button and the balance row and shows
        // the insufficient-balance link. Price 120 with balance 120 shows the buy button.
        if(product.price > fitcoinBalance) {
            buyNowBtn.visibility = View.GONE
            llBalanceContainer.visibility = View.GONE
            tvInsufficientBalance.visibility = View.VISIBLE
        } else {
            buyNowBtn.visibility = View.VISIBLE
            llBalanceContainer.visibility = View.VISIBLE
            tvInsufficientBalance.visibility = View.GONE
        }
        // These calls replace the plain text set above with HTML-rendered text. API 24 and up uses
        // compact mode, and older versions fall back to the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvFeaturesDescription.text = Html.fromHtml(product.features, Html.FROM_HTML_MODE_COMPACT)
            tvDescDescription.text = Html.fromHtml(product.fullDescription, Html.FROM_HTML_MODE_COMPACT)
            tvDisclaimerDescription.text = Html.fromHtml(product.disclaimer, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            tvFeaturesDescription.text = Html.fromHtml(product.features)
            @Suppress("DEPRECATION")
            tvDescDescription.text = Html.fromHtml(product.fullDescription)
            @Suppress("DEPRECATION")
            tvDisclaimerDescription.text = Html.fromHtml(product.disclaimer)
        }
        // Posting defers the check until after layout, when lineCount reflects the rendered text.
        // Read right away, it would not yet match the new text. Each link is shown only when its
        // section wraps past two lines.
        tvDescDescription.post{
            if(tvDescDescription.lineCount > collapsedLines) {
                seeMoreDes.visibility = View.VISIBLE
            } else {
                seeMoreDes.visibility = View.GONE
            }
        }

        tvDisclaimerDescription.post{
            if(tvDisclaimerDescription.lineCount > collapsedLines) {
                seeMoreDisclaimer.visibility = View.VISIBLE
            } else {
                seeMoreDisclaimer.visibility = View.GONE
            }
        }
        tvFeaturesDescription.post {
            if(tvFeaturesDescription.lineCount > collapsedLines){
                seeMoreFeaturesDes.visibility = View.VISIBLE
            } else {
                seeMoreFeaturesDes.visibility = View.GONE
            }
        }
    }

    /**
     * Handles the reply to fetchProduct, then binds and fills the views the same way the
     * parcelable path in onViewCreated does.
     */
    override fun onResponse(requestCode: Int, response: JSONObject?) {
        super.onResponse(requestCode, response)
        when(requestCode) {
            requestProductId -> {
                val productResponse = response?.getJSONObject("product").toString()
                // The naming policy maps snake_case JSON keys onto camelCase fields, so
                // "full_description" fills fullDescription.
                val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                product = gson.fromJson(productResponse, FitShopProduct::class.java)
                // The reply can arrive after the view has been destroyed. bindViews would then
                // fail on view!!, so the product is kept but nothing is bound.
                if (view == null) return
                bindViews()
                populateViews()
            }
        }
    }

    override fun onClick(v: View?) {
        // The context is captured up front so that the dialog callback below uses a non-null
        // value.
        val ctx = context ?: return
        when(v?.id) {
            R.id.buy_now_btn -> {
                // Assumes the context is an AppCompatActivity. The payment screen opens only from
                // onGranted, and a denial leaves the screen as it is.
                PermissionDialogHelper.showDialog(context as AppCompatActivity, 1,object : ResultCallback {
                    override fun onGranted(integer: Int?) {
                        val intent = FitShopPaymentActivity.companion.createIntent(ctx, product)
                        startActivity(intent)
                    }

                    override fun onDenied(integer: Int?) {}

                })

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_product_item_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An id argument takes precedence over a parcelable product. If neither key is present,
        // nothing is bound or populated.
        arguments?.let {
            if(it.containsKey("extra_product_id")) {
                // The fetch path binds views only later, in onResponse. Until then, none of the
                // lateinit views are assigned.
                fetchProduct(it.getString("extra_product_id") as String)
            } else if(it.containsKey("extra_product")) {
                product = it.getParcelable<FitShopProduct>("extra_product") as FitShopProduct
                bindViews()
                populateViews()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
