/*
 * Shows the purchase-success screen for a shop order: the order number, a message carrying the
 * user's name, and support contacts read from stored common data. The tell-your-friend button
 * opens a confirmation dialog, and confirming posts the order number to the server. A reply
 * carrying the matching request id moves the user to a fresh HomeActivity task. The phone and
 * email views launch the dialer or a mail chooser from whatever text they show, so they depend on
 * bindViews having filled them. Arguments must carry a parcelable under "extra_product" before the
 * view is created.
 */
package com.melmetra.fittr.fitshop.order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.appupdate.CommonData
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.fitshop.model.FitshopProductOrderId
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.json.JSONObject

/**
 * Contains all UI and Interaction Method related to TellFriend Page.
 */
class TellFriendFragment : BaseFragment(), View.OnClickListener {

    /**
     * holds textview for the product order id
     */
    private lateinit var productOrderId: CustomFittrTextView

    private lateinit var tellYourFriendButton: CustomButton

    /**
     * Its text, with hyphens removed, is the number offered to the dialer.
     */
    private lateinit var contactMobNo: CustomFittrTextView

    /**
     * Its text is used as the mail recipient.
     */
    private lateinit var contactEmailId: CustomFittrTextView

    private lateinit var fitshopPurchaseMessageTextView: CustomFittrTextView

    /**
     * Product Object
     */
    private lateinit var productId:FitshopProductOrderId

    /**
     * Request ID to identify the request
     */
    private val requestId = 1


    /**
     * trigger event to server to notify friend about application
     */
    private fun sendInvite() {
        // Any exception while building or sending the request is logged and printed, not rethrown.
        try {
            val map = HashMap<String, String>()


            // The order number is the only field sent.
            map["order_number"]=productId.product_order_id.toString()

            val jsonParam = JSONObject(map as Map<*, *>)
            val url = "https://api.app.example/v8/client/tellfriends"

            // The fragment is passed as the callback, so the reply comes back through onResponse
            // or onError tagged with requestId.
            ApiClient.sendJsonRequest(context, requestId, 1,
                    url,
                    jsonParam,this,
                    false)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    private fun bindViews() {

        // Returns early when there is no view; it is run from onViewCreated, where the view
        // exists.
        val view = view?:return

        productOrderId = view.findViewById(R.id.product_order_id)
        tellYourFriendButton = view.findViewById(R.id.tell_your_friend_button)
        contactMobNo = view.findViewById(R.id.contact_no)
        contactEmailId = view.findViewById(R.id.email_id)
        fitshopPurchaseMessageTextView=view.findViewById(R.id.tv_fitshop_purchase_msg)

        tellYourFriendButton.setOnClickListener(this)
        contactMobNo.setOnClickListener(this)
        contactEmailId.setOnClickListener(this)

        fitshopPurchaseMessageTextView.text=ResourceUtils.getFormattedString(R.string.fitshop_purchase_msg_string,FittrPreferences.getName(context))
        // productId has to be set before this point, which onViewCreated does first.
        productOrderId.text=productId.product_order_id

        //set ContactInfo
        val commonDataString: String = FittrPreferences.getCommonData(context)

        // The stored JSON is mapped with lower-case-with-underscores naming, so a key such as
        // support_email fills supportEmail.
        if (commonDataString.isNotEmpty()) {
            try {
                val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

                val commonData = gson.fromJson(commonDataString,CommonData::class.java)

                // Each contact keeps its layout text unless the stored value is non-empty.
                if (commonData?.supportEmail!=null && commonData.supportEmail.isNotEmpty()){
                    contactEmailId.text=commonData.supportEmail
                }

                // This return only skips setting the phone, which is the last step.
                if (commonData?.supportPhone==null || commonData.supportPhone.isEmpty()){
                    return
                }
                contactMobNo.text=commonData.supportPhone

            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }

    }

    private fun showConfirmDialog() {

        val alertDialog = AlertDialogHelper(context)
        alertDialog.setTitle(ResourceUtils.getString4(R.string.confirmation))
        alertDialog.setDescription(ResourceUtils.getString4(R.string.tell_ur_friend_confirmation_msg))

        alertDialog.setPositiveButton(ResourceUtils.getString4(R.string.prompt_yes), object : AlertDialogHelper.PositiveListener {
            override fun onAction() {
                sendInvite()
            }
        })

        alertDialog.setCancelButton(ResourceUtils.getString4(R.string.cancel), object : AlertDialogHelper.CancelListener {
            override fun onAction() {
            }
        })

        alertDialog.show()

    }


    /**
     * dial contact number
     */
    private fun dialPhone() {
        // Example: "1800-123-456" becomes "1800123456" and is handed over as tel:1800123456;
        // ACTION_DIAL fills in the dialer but does not place the call.
        val contactNo=contactMobNo.text.toString().replace("-","")
        if (contactNo.isNotEmpty()){
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$contactNo")
            context!!.startActivity(intent)
        }
    }

    /**
     * compose email
     */
    private fun composeEmail() {

        val email =contactEmailId.text.toString()

        if (email.isNotEmpty()){
            // SENDTO with a mailto URI offers only apps that handle email.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            context!!.startActivity(Intent.createChooser(intent, "Compose mail"))
        }


    }

    /**
     * Send user back to home activity
     */
    override fun onResponse(requestCode: Int, response: JSONObject?) {

        // Only the invite reply is handled: CLEAR_TASK with NEW_TASK replaces the activities of
        // the old task with HomeActivity, and the host is also finished when it is an
        // AppCompatActivity.
        if(requestCode==requestId){
            val homeIntent = Intent(context, HomeActivity::class.java)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(homeIntent)

            (context as? AppCompatActivity)?.finish()

        }
    }

    override fun onError(requestCode: Int, errorResponse: JSONObject) {
        super.onError(requestCode, errorResponse)
        // After the base error handling the fragment runs its back handling, and the result is
        // ignored.
        isBackHandled()
    }

    override fun onClick(v: View?) {

        // Dispatches by view id, and the !! makes a null view throw.
        when(v!!.id){
            R.id.tell_your_friend_button->{
                showConfirmDialog()
            }
            R.id.contact_no->{
                dialPhone()
            }
            R.id.email_id->{
                composeEmail()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fitshop_successful_purchase_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must hold a FitshopProductOrderId under "extra_product", or the cast that
        // follows throws; productId must be set before bindViews reads it.
        super.onViewCreated(view, savedInstanceState)

        /**
         * get Product Object
         */
        productId = arguments?.getParcelable<FitshopProductOrderId>("extra_product") as FitshopProductOrderId
        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
