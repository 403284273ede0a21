/*
 * Shows a contact dialog for one coach, client or trainer and turns each tap into a contact
 * screen, a dial, a group call or a dismissal. One of three factories stores a single payload in
 * the arguments and saves the caller's context in a static field, which onAttach refreshes.
 * onViewCreated then runs readArguments before setupViews, because the header and every click
 * handler read the fields that readArguments fills. The three payload fields act as exclusive
 * modes, checked wherever more than one applies in the same order: package list, then client data,
 * then trainer package. Dialling, banners and group calls go through the static context, while
 * contact screens use the hosting activity.
 */
package com.melmetra.fittr.timeslot.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvotra.utils.Constants
import com.melmetra.fittr.R
import com.melmetra.fittr.consultant.model.pt.Package
import com.melmetra.fittr.databinding.SelectCallBinding
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.model.Profile
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.shasin.notificationbanner.Banner
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Each handler that closes the dialog uses dismissAllowingStateLoss, so the dialog can still close
 * after the host activity has saved its state.
 */
class SelectCallDialog : DialogFragment() {
    /**
     * Set only in package mode. position indexes into this list, so it must lie between 0 and size
     * minus 1, or reading packages[position] in setupViews throws.
     */
    private var packages: List<Package>? = null
    private var position: Int = 0
    /**
     * readArguments fills at most one of these three fields because its checks are chained with
     * else-if. If the arguments held both a package list and client data, the list would win.
     */
    private var clientData: UserPackageData? = null
    private var trainerPackage: UserPackage? = null
    /**
     * Assigned in onCreateView. setupViews must not run before that, or the lateinit access
     * throws.
     */
    lateinit var binding : SelectCallBinding

    companion object {
        val CLIENT_DATA_KEY = "CLIENT_DATA"
        val TRAINER_DATA_KEY = "TRAINER_DATA"
        val VIEW_PAGER_POSITION_KEY = "ViewPagerPosition"
        /**
         * Held statically and replaced by each factory call, and by onAttach when the system
         * rebuilds the dialog. The dialler, the banners and the group calls all use this context
         * rather than the fragment's own.
         */
        private var appContext: Context? = null

        fun getAppContext(): Context? {
            return Companion.appContext
        }

        fun setAppContext(appContext: Context?) {
            Companion.appContext = appContext
        }

        /**
         * The list is stored as a Serializable under the literal key "slot_id", which
         * readArguments checks first. position picks the page whose package the dialog shows; for
         * example, 2 shows the third package.
         */
        fun newPackagesInstance(
            timeSlotId: ArrayList<Package>,
            position: Int,
            context: Context
        ): SelectCallDialog {
            setAppContext(context)
            val dialog = SelectCallDialog()
            val bundle = Bundle()
            bundle.putSerializable("slot_id", timeSlotId)
            bundle.putInt(VIEW_PAGER_POSITION_KEY, position)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Stored as a Parcelable, this payload is chosen by readArguments only when no "slot_id"
         * list is present; the trainer factory below works the same way with its own key.
         */
        fun newClientInstance(
            coachPackageData: UserPackageData,
            context: Context
        ): SelectCallDialog {
            setAppContext(context)
            val dialog = SelectCallDialog()
            val bundle = Bundle()
            bundle.putParcelable(CLIENT_DATA_KEY, coachPackageData)
            dialog.arguments = bundle
            return dialog
        }

        fun newTrainerInstance(
            coachPackageData: UserPackage,
            context: Context
        ): SelectCallDialog {
            setAppContext(context)
            val dialog = SelectCallDialog()
            val bundle = Bundle()
            bundle.putParcelable(TRAINER_DATA_KEY, coachPackageData)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * With no arguments, all three modes stay unset. The header then shows an empty name and the
     * placeholder image, and the contact rows do nothing when tapped.
     */
    private fun readArguments() {
        val arguments = this.arguments
        if (arguments != null) {
            if (arguments.getSerializable("slot_id") != null) {
                packages =
                    arguments.getSerializable("slot_id") as ArrayList<Package>
                // getInt falls back to 0 when the position key is absent.
                position = arguments.getInt(VIEW_PAGER_POSITION_KEY)
            } else if (arguments.getParcelable<UserPackageData>(CLIENT_DATA_KEY) != null) {
                clientData = arguments.getParcelable(CLIENT_DATA_KEY)
            } else if (arguments.getParcelable<UserPackage>(TRAINER_DATA_KEY) != null) {
                trainerPackage = arguments.getParcelable(TRAINER_DATA_KEY)
            }
        }
    }

    private fun setupViews() {
        var imageUrl = ""
        var title = ""
        // coach_name is asserted non-null here, and in client mode so is the profile, so a missing
        // value throws instead of leaving the header blank.
        if (packages != null && packages!!.isNotEmpty()) {
            val currentPackage = packages!![position]
            imageUrl = currentPackage.coach_picture ?: ""
            title = currentPackage.coach_name!!
        } else if (clientData != null) {
            val data: UserPackageData = clientData!!
            val title1: Profile = data.profile!!
            imageUrl = title1.profilePicture
            title = title1.name
        } else if (trainerPackage != null) {
            imageUrl = "${trainerPackage!!.trainerPicture}"
            title = "${trainerPackage!!.trainerName}"
        }

        binding.coachName.text = title
        // The request is tied to firstImage's lifecycle but draws into profileImage. The profile
        // drawable shows while loading and again after a failed load.
        Glide.with(binding.firstImage)
            .load(imageUrl)
            .apply(
                RequestOptions().placeholder(R.drawable.profile)
                    .centerCrop()
                    .error(R.drawable.profile)
                    .centerCrop()
            )
            .into(binding.profileImage)

        // Tapping secondImage only closes the dialog.
        binding.secondImage.setOnClickListener { view -> dismissAllowingStateLoss() }

        // The group call options are only shown when the package has partners
        if (packages != null && packages!!.isNotEmpty()) {
            // An empty partners list leaves both group rows at whatever visibility the layout
            // gives them.
            if (packages!![position].partners.size>0){
                binding.groupAudioCallLayout.visibility = View.VISIBLE
                binding.groupVideoCallLayout.visibility = View.VISIBLE
            }
        }
        // In client mode, this tap also reports the contact to the server; the other modes only
        // open the contact screen. This handler does not close the dialog.
        binding.rootLayout.setOnClickListener {
            val eventAttributes = HashMap<String, String?>()
            eventAttributes["CALL_TYPE"] = "AUDIO_CALL"
            if (packages != null && packages!!.isNotEmpty()) {
                AppUtils.openContactDetails(
                    requireActivity(),
                    packages!![position].coach_uuid,
                    packages!![position].coach_name,
                    packages!![position].coach_picture
                )
            } else if (clientData != null) {
                val clientData: UserPackageData = clientData!!
                val profile: Profile = clientData.profile!!
                AppUtils.openContactDetails(
                    requireActivity(),
                    profile.uuid,
                    profile.name,
                    profile.profilePicture
                )
                // view is non-null here because the tap comes from this fragment's attached view.
                postLastContactRequest(clientData, view!!)
            } else if (trainerPackage != null) {
                val trainerPackage: UserPackage = trainerPackage!!
                AppUtils.openContactDetails(
                    requireActivity(),
                    trainerPackage.trainerUUID,
                    trainerPackage.trainerName,
                    trainerPackage.trainerPicture
                )
            }
        }

        // This handler follows the same mode order and server report as the root handler, but
        // routes to openContactInfo. It also leaves the dialog open.
        binding.extraLayout.setOnClickListener(View.OnClickListener {
            val eventAttributes = HashMap<String, String?>()
            eventAttributes["CALL_TYPE"] = "VIDEO_CALL"
            if (packages != null && packages!!.isNotEmpty()) {
                AppUtils.openContactInfo(
                    requireActivity(),
                    packages!![position].coach_uuid,
                    packages!![position].coach_name,
                    packages!![position].coach_picture
                )
            } else if (clientData != null) {
                val clientData: UserPackageData = clientData!!
                val profile: Profile = clientData.profile!!
                AppUtils.openContactInfo(
                    requireActivity(),
                    profile.uuid,
                    profile.name,
                    profile.profilePicture
                )
                postLastContactRequest(clientData, view!!)
            } else if (trainerPackage != null) {
                val trainerPackage: UserPackage = trainerPackage!!
                AppUtils.openContactInfo(
                    requireActivity(),
                    trainerPackage.trainerUUID,
                    trainerPackage.trainerName,
                    trainerPackage.trainerPicture
                )
            }
        })

        binding.bottomLayout.setOnClickListener(View.OnClickListener {
            val eventAttributes = HashMap<String, String?>()
            eventAttributes["CALL_TYPE"] = "PHONE_CALL"
            // In package mode, a null or empty coach phone falls through to the client check. That
            // check fails because only one mode is ever set, so the final else shows the banner
            // and the dialog closes.
            if (packages != null && packages!!.isNotEmpty()) {
                if (packages!![position].coach_phone != null && !packages!![position].coach_phone!!.equals(
                        "",
                        ignoreCase = true
                    )
                ) {
                    dialNumber(packages!![position].coach_phone!!)
                    dismissAllowingStateLoss()
                    return@OnClickListener
                }
            }
            if (clientData != null && clientData!!.profile != null && clientData!!.profile!!.phone != null && !clientData!!.profile!!.phone!!.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                val profile = clientData!!.profile

                // Numbers that already carry an international prefix are dialled as they are
                if (profile!!.phone != null && profile.phone!!.startsWith("+")) {
                    dialNumber(profile.phone!!)
                    dismissAllowingStateLoss()
                    return@OnClickListener
                }
                // Otherwise the country code is joined to the number with no separator; for
                // example, code 44 and phone 7700900123 dial 447700900123.
                dialNumber(profile.countryCode.toString() + profile.phone)
                dismissAllowingStateLoss()
                return@OnClickListener
            } else if (trainerPackage != null) {
                // An empty trainer number shows the banner. A null one passes this test, then
                // fails the inner null check, so nothing is dialled and the dialog only closes.
                if (!trainerPackage!!.trainerTel.equals("", ignoreCase = true)) {
                    if (trainerPackage!!.trainerTel != null && !trainerPackage!!.trainerTel.equals(
                            "",
                            ignoreCase = true
                        )
                    ) {
                        dialNumber(trainerPackage!!.trainerTel!!)
                    }
                } else
                    AppUtils.showBanner(
                        view, getAppContext(),
                        ResourceUtils.getString(R.string.could_not_dial_number), Banner.SUCCESS
                    )
            } else {
                AppUtils.showBanner(
                    view, getAppContext(),
                    ResourceUtils.getString(R.string.could_not_dial_number), Banner.SUCCESS
                )
            }
            // Every path that did not return early reaches this line, so the dialog closes whether
            // or not a number was dialled.
            dismissAllowingStateLoss()
        })

        // One address is built per participant as uuid@domain, with the coach first and then each
        // partner; with two partners the list holds three addresses. The static context must be an
        // Activity, or the cast throws.
        binding.groupAudioCallLayout.setOnClickListener(View.OnClickListener { view ->
            val partnerList = ArrayList<String>()
            if (packages != null && packages!!.isNotEmpty()) {
                if (packages!![position].partners.size > 0) {
                    partnerList.add(packages!![position].coach_uuid + "@" + Constants.getDomain(context))
                    val packages = packages
                    for (partner in packages!![position].partners) {
                        partnerList.add(partner?.uuid + "@" + Constants.getDomain(context))
                    }
                    AppUtils.startGroupCall(getAppContext() as Activity, partnerList, "audio")
                }

            }
            dismissAllowingStateLoss()
        })

        // Same as the audio handler but passes "video". The dialog closes even when no call was
        // started.
        binding.groupVideoCallLayout.setOnClickListener(View.OnClickListener { view ->
            val partnerList = ArrayList<String>()
            if (packages != null && packages!!.isNotEmpty()) {
                if (packages!![position].partners.size > 0) {
                    partnerList.add(packages!![position].coach_uuid + "@" + Constants.getDomain(context))
                    val packages = packages
                    for (partner in packages!![position].partners) {
                        partnerList.add(partner?.uuid + "@" + Constants.getDomain(context))
                    }
                    AppUtils.startGroupCall(getAppContext() as Activity, partnerList, "video")
                }

            }
            dismissAllowingStateLoss()
        })
    }

    /**
     * ACTION_DIAL opens a dialler with the number filled in rather than placing the call.
     * resolveActivity checks that some app handles tel: URIs, and the static context must be set,
     * or the !! throws.
     */
    private fun dialNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        if (intent.resolveActivity(getAppContext()!!.packageManager) != null) {
            getAppContext()!!.startActivity(intent)
        } else {
            AppUtils.showBanner(
                view, getAppContext(),
                ResourceUtils.getString(R.string.could_not_dial_number), Banner.SUCCESS
            )
        }
    }

    /**
     * The body sent is a JSON object whose "client" member holds user_id, email and order_id. Any
     * exception while building or sending it, including a missing profile, is printed and
     * swallowed, so the click handler finishes normally.
     */
    private fun postLastContactRequest(clientData: UserPackageData, view: View) {
        try {
            val clientParams = mutableMapOf<String, Any?>()
            clientParams["user_id"] = clientData.profile!!.userId.toString()
            clientParams["email"] = clientData.profile!!.email
            clientParams["order_id"] = clientData.activePackageInvoiceId
            val params = mutableMapOf<String, Any?>()
            params["client"] = JSONObject(clientParams)
            val body: JSONObject = JSONObject(params)
            val endPoint: String = "https://api.consultants.example/api/client/last_contact"
            ApiClient.sendJsonRequest(
                getAppContext(),
                1,
                1, endPoint, body, LastContactCallback(), false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like getClientData, getTrainerPackage and getPosition, this getter reflects what
     * readArguments set. Before the view is created it returns null, or 0 in the case of the
     * position.
     */
    fun getPackages(): List<Package>? {
        return packages
    }

    /**
     * All three callbacks are empty, so neither a success nor an error response has any effect on
     * the dialog.
     */
    class LastContactCallback internal constructor() : ResponseListener {

        override fun onErrorResponse(code: Int, errorResponse: JSONObject) {
        }

        override fun onArrayResponse(code: Int, response: JSONArray) {
        }

        override fun onResponse(code: Int, response: JSONObject) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A dialog rebuilt after a rotation or a restart acts through its new activity.
        setAppContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate<SelectCallBinding>(inflater,
            R.layout.select_call, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the window background means only what the layout itself draws is visible around
        // the content.
        if (dialog != null && dialog!!.window != null) {
            dialog?.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // readArguments must come first, since setupViews reads the fields it fills.
        readArguments()
        setupViews()
    }

    fun getClientData(): UserPackageData? {
        return this.clientData
    }

    fun getTrainerPackage(): UserPackage? {
        return this.trainerPackage
    }

    fun getPosition(): Int {
        return position
    }
}
