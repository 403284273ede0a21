/*
 * Shows one pager page of a personal-training plan: the coach or primary client, their partners,
 * the schedule, and buttons to call, chat, mail, get help, give feedback or unsubscribe. Two
 * streams from the activity-scoped SlotViewModel fill the page: packageList (coach-side packages)
 * and coachWithPartnerDataList (group details with partners). Both are indexed by
 * viewPagerPosition, which also arrives through the view model. bindPackageDetails and
 * bindCoachDetails write the same name, message, schedule and picture views, so whichever runs
 * last decides what is shown. Tapping a partner swaps that partner's fields with the primary group
 * detail in the shared model and redraws.
 */
package com.melmetra.fittr.timeslot.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.clientcall.SingleClientCallDialog
import com.melmetra.fittr.consultant.model.pt.PTCategory
import com.melmetra.fittr.consultant.model.pt.Package
import com.melmetra.fittr.databinding.ProfileDetailBinding
import com.melmetra.fittr.databinding.SelectPeopleToCallBinding
import com.melmetra.fittr.feedback.feedback_views.FeedbackActivity
import com.melmetra.fittr.helpandsupport.activity.HelpAndSupportActivity
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.time_slot.model.GetGroupDetailModel
import com.melmetra.fittr.time_slot.model.GroupDetail
import com.melmetra.fittr.time_slot.model.GroupDetails
import com.melmetra.fittr.time_slot.model.Partner
import com.melmetra.fittr.time_slot.model.UpdateUI
import com.melmetra.fittr.attendance.adapter.PartnerAdapter
import com.melmetra.fittr.attendance.adapter.UserAdapter
import com.melmetra.fittr.viewmodel.SlotViewModel
import com.melmetra.fittr.viewmodel.UserPlanViewModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources

/**
 * Receives UnsubscribeDialog results through onUnsubscribe and handles the four header buttons in
 * one onClick.
 */
class CoachPartnerFragment() : BaseFragment(), UnsubscribeDialog.UnsubscribeListener , View.OnClickListener {

    /**
     * Rebuilt by every bindCoachDetails call for the current group's partners, so setupPartnerList
     * must run after it is assigned.
     */
    private lateinit var partnerProfileListAdapter: PartnerAdapter
    /**
     * Stays null until the chat button first builds a sheet; each build replaces it with a new
     * dialog.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned in buildCallBottomSheet before setupUserList reads it; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var bottomsheetView: SelectPeopleToCallBinding
    private lateinit var binding: ProfileDetailBinding
    /**
     * Index of the tapped partner inside groupDetails[viewPagerPosition].partners; the sync and
     * swap helpers read it.
     */
    private var listViewPosition = 0
    /**
     * Shared index into both packageList and coachWithPartnerDataList.groupDetails; it is set from
     * UpdateUI.pos.
     */
    private var viewPagerPosition = 0
    /**
     * Starts expanded; setExpandedViews reads it and the updateUiData observer overwrites it.
     */
    private var isExpanded = true
    private var packageList: List<Package>? = null
    /**
     * Set only by the groupDetail observer; the call, chat and mail handlers check isInitialized,
     * but the bind and list builders read it directly.
     */
    lateinit var coachWithPartnerDataList: GetGroupDetailModel
    lateinit var viewModel: UserPlanViewModel

    companion object {
        /**
         * Stores the category under "EXTRA_PT_CATEGORY"; bindPackageDetails reads the same key
         * back, and its cast fails if the fragment was created without it.
         */
        fun newInstance(ptCategory: PTCategory): CoachPartnerFragment {
            val bundle = Bundle()
            val fragment = CoachPartnerFragment()

            bundle.apply {
                putParcelable("EXTRA_PT_CATEGORY", ptCategory)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Applies isExpanded to the two layouts and flips the arrow 180 degrees when expanded; it
     * reads the flag and never changes it.
     */
    private fun setExpandedViews() {
        if (isExpanded) {
            binding.collapsed.visibility = View.GONE
            binding.expandView.visibility = View.VISIBLE
            binding.moreLess.rotation = 180f
        } else {
            binding.collapsed.visibility = View.VISIBLE
            binding.expandView.visibility = View.GONE
            binding.moreLess.rotation = 0f
        }
    }

    /**
     * Builds the chat list for the bottom sheet from one of two sources and never merges them.
     */
    private fun buildUserList(): ArrayList<GroupDetails> {
        val users = ArrayList<GroupDetails>()

        // Package path: if the current package has partners, the list is the coach followed by
        // each partner. For example, a coach with two partners gives three entries.
        packageList?.let {
            if (it[viewPagerPosition].partners.size > 0) {
                users.add(
                    GroupDetails(
                        it[viewPagerPosition].coach_email,
                        it[viewPagerPosition].coach_name,
                        it[viewPagerPosition].coach_phone ?: "",
                        it[viewPagerPosition].coach_picture ?: "",
                        it[viewPagerPosition].coach_id,
                        it[viewPagerPosition].coach_uuid,
                        false
                    )
                )
                it[viewPagerPosition].apply {
                    partners.forEach {
                        users.add(
                            GroupDetails(
                                it.email,
                                it.name,
                                it.phone ?: "",
                                it.profile_picture ?: "",
                                it.user_id,
                                it.uuid,
                                false
                            )
                        )
                    }
                }

                // Returning here skips the group-detail path entirely.
                return users
            }
        }

        // Fallback path walks every group, not only the current page, adding each primary followed
        // by its partners; it throws if the group model has not arrived yet.
        coachWithPartnerDataList.groupDetails.forEach { group ->
            users.add(
                GroupDetails(
                    group.email,
                    group.name,
                    group.phone ?: "",
                    group.profile_picture ?: "",
                    group.user_id,
                    group.uuid,
                    false
                )
            )
            group.partners.forEach {
                users.add(
                    GroupDetails(
                        it.email,
                        it.name,
                        it.phone ?: "",
                        it.profile_picture ?: "",
                        it.user_id,
                        it.uuid,
                        false
                    )
                )
            }
        }

        return users
    }

    /**
     * Creates a fresh sheet each time. Tapping the header opens the group chat, and tapping a row
     * opens a one-to-one chat.
     */
    private fun buildCallBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        val inflater = LayoutInflater.from(requireContext())
        // Inflated with no parent, so the sheet's content view decides the layout.
        bottomsheetView = DataBindingUtil.inflate(inflater, R.layout.select_people_to_call, null, false)
        bottomsheetView.txtTile.text = AppResources.getString(R.string.select_person_or_group_to_call)

        bottomsheetView.rootLayout.setOnClickListener {
            val packages = packageList
            // A package with partners takes precedence and uses the package's group_jid.
            if (requireActivity() != null && packages != null && packages[viewPagerPosition].partners.size > 0) {
                AppUtils.openGroupChat(
                    requireActivity(),
                    packages[viewPagerPosition].group_jid
                )
                bottomSheetDialog?.dismiss()
            } else if (requireActivity() != null) {
                // Otherwise the group detail's jid is used, and a banner is shown if it is null or
                // empty instead of opening a chat.
                val jid = getGroupDetailModel().groupDetails[viewPagerPosition].group_jid

                if (!jid.isNullOrEmpty()) {
                    AppUtils.openGroupChat(
                        requireActivity(),
                        getGroupDetailModel().groupDetails[viewPagerPosition].group_jid
                    )
                    bottomSheetDialog?.dismiss()
                } else {
                    AppUtils.showBanner(
                        view,
                        requireContext(),
                        AppResources.getString(R.string.group_not_found),
                        com.shasin.notificationbanner.Banner.ERROR
                    )
                }
            } else {
                AppUtils.showBanner(
                    view,
                    requireContext(),
                    AppResources.getString(R.string.group_not_found),
                    com.shasin.notificationbanner.Banner.ERROR
                )
            }
        }

        // Must run after bottomsheetView is assigned because it sets the adapter on that binding.
        setupUserList(buildUserList())
        bottomSheetDialog?.setContentView(bottomsheetView.root)
        bottomSheetDialog?.show()
    }

    /**
     * Opens a profile screen keyed by uuid under the extra "profile_uuid".
     */
    private fun startProfileActivity(uuid: String) {
        val intent = Intent(requireActivity(), ProfileActivity::class.java)
        intent.putExtra("profile_uuid", uuid)
        startActivity(intent)
    }


    /**
     * Returns the live current group detail, not a copy; assigning each field to itself changes
     * only phone and profile_picture, where null becomes "".
     */
    private fun syncCurrentDetail(): GroupDetail {
        return coachWithPartnerDataList.groupDetails[viewPagerPosition].apply {
            name = coachWithPartnerDataList.groupDetails[viewPagerPosition].name
            email = coachWithPartnerDataList.groupDetails[viewPagerPosition].email
            phone = coachWithPartnerDataList.groupDetails[viewPagerPosition].phone ?: ""
            profile_picture =  coachWithPartnerDataList.groupDetails[viewPagerPosition].profile_picture ?: ""
            user_id = coachWithPartnerDataList.groupDetails[viewPagerPosition].user_id
            uuid = coachWithPartnerDataList.groupDetails[viewPagerPosition].uuid
        }
    }

    /**
     * Same in-place step for the tapped partner, so the swap below never carries a null phone into
     * updateDetailFromPartner.
     */
    private fun syncCurrentPartner(): Partner {
        return coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].apply {
            name = coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].name
            email = coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].email
            phone = coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].phone ?: ""
            profile_picture =  coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].profile_picture ?: ""
            user_id = coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].user_id
            uuid = coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].uuid
        }
    }

    /**
     * Opens a mail chooser for a mailto address; a null or empty address shows an error banner
     * instead.
     */
    private fun sendEmail(email: String?) {
        if (email != null && email.length > 0) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
            startActivity(Intent.createChooser(intent, "Compose mail"))
        } else {
            AppUtils.showBanner(
                view,
                requireActivity(),
                AppResources.getString(R.string.email_not_found),
                com.shasin.notificationbanner.Banner.ERROR
            )
        }
    }

    /**
     * Binds the package for the current page; nothing happens when packageList is null or
     * viewPagerPosition is past its end.
     */
    private fun bindPackageDetails() {
        packageList?.let {
            if (it.size > viewPagerPosition) {
                // The unsubscribe button is shown only while unsubscribed_flag is 0.
                if (it[viewPagerPosition].unsubscribed_flag == 0) {
                    binding.btnUnSubscribe.visibility = View.VISIBLE
                } else {
                    binding.btnUnSubscribe.visibility = View.GONE
                }
                binding.btnHelp.visibility = View.VISIBLE
                binding.btnFeedback.visibility = View.VISIBLE
                binding.coachLabel.visibility = View.VISIBLE
                // Feedback is hidden when the package marks the user as a partner (is_partner ==
                // 1).
                if(it[viewPagerPosition].is_partner==1){
                    binding.btnFeedback.visibility = View.GONE
                }
                // Each button first goes through PermissionDialogHelper with request code 1; the
                // action runs only in onGranted, and a denial does nothing.
                binding.btnHelp.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val activity = context
                            PermissionDialogHelper.showDialog(
                                activity as AppCompatActivity?,
                                1,
                                object : ResultCallback {
                                    override fun onGranted(requestCode: Int?) {
                                        // Any failure while starting the help screen is printed
                                        // and swallowed.
                                        try {

                                            val context =
                                                binding.profile.context
                                            val intent = Intent(
                                                context,
                                                HelpAndSupportActivity::class.java
                                            )
                                            startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }

                                    override fun onDenied(requestCode: Int?) {}
                                })
                        }
                    }
                )
                binding.scheduleTime.text = it[viewPagerPosition].time
                binding.tvSubscribeOnValue.text = it[viewPagerPosition].subscribed_date
                // Read at bind time, so the category and coach id in the feedback listener stay
                // fixed until the next bind.
                val category = requireArguments().getParcelable<Parcelable>("EXTRA_PT_CATEGORY") as PTCategory
                val id = it[viewPagerPosition].fittr_coach_id
                binding.btnFeedback.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val activity = context
                        PermissionDialogHelper.showDialog(
                            activity as AppCompatActivity?,
                            1,
                            object : ResultCallback {
                                override fun onGranted(requestCode: Int?) {
                                    val intent =
                                        Intent(requireActivity(), FeedbackActivity::class.java)
                                    intent.putExtra("profile_id",id.toString())
                                    intent.putExtra("pt_skill",category.id.toString())
                                    startActivity(intent)
                                }

                                override fun onDenied(requestCode: Int?) {}
                            })
                    }
                })
                // Captured now, so the dialog unsubscribes the slot of the page as it was when
                // last bound, even if the index changes later.
                val slotId = it[viewPagerPosition].slot_id
                binding.btnUnSubscribe.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val activity = context
                        PermissionDialogHelper.showDialog(
                            activity as AppCompatActivity?,
                            1,
                            object : ResultCallback {
                                override fun onGranted(requestCode: Int?) {
                                    // The fragment becomes the dialog's listener, so a confirmed
                                    // unsubscribe comes back through onUnsubscribe.
                                    val unsubscribeDialog = UnsubscribeDialog.companion.newInstance(slotId.toString())
                                    unsubscribeDialog.setListener(this@CoachPartnerFragment)
                                    unsubscribeDialog.show(childFragmentManager, "UnSubscribePopUp")
                                }

                                override fun onDenied(requestCode: Int?) {}
                            })
                    }
                })

                // Text and image are skipped when the fragment is not visible; the button setup
                // above still runs.
                if (isVisible) {
                    // The posted block reads packageList and viewPagerPosition again when it runs,
                    // not at posting time.
                    binding.coachName.post {
                        binding.coachName.text = packageList!![viewPagerPosition].coach_name
                        binding.txtContent.text = packageList!![viewPagerPosition].renewal_msg
                        binding.packageNameLess.text = packageList!![viewPagerPosition].renewal_msg

                        Glide.with(this@CoachPartnerFragment)
                            .load(packageList!![viewPagerPosition].coach_picture)
                            .apply(
                                RequestOptions()
                                    .placeholder(R.drawable.profile)
                                    .centerCrop()
                                    .error(R.drawable.profile)
                                    .centerCrop()
                            )
                            .into(binding.profile)

                        // Both the name and the picture open the coach profile; the coach_uuid
                        // value must not be null.
                        binding.coachName.setOnClickListener {
                            val uuid = packageList!![viewPagerPosition].coach_uuid!!
                            startProfileActivity(uuid)
                        }
                        binding.profile.setOnClickListener {
                            val uuid = packageList!![viewPagerPosition].coach_uuid!!
                            startProfileActivity(uuid)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the current group detail and its partners; it does nothing unless visible, and it
     * throws if the group model or index is missing.
     */
    private fun bindCoachDetails() {

        if (isVisible) {

            // A new adapter per bind, so partner selection flags are drawn from the model's
            // current select values.
            partnerProfileListAdapter =
                PartnerAdapter(coachWithPartnerDataList.groupDetails[viewPagerPosition].partners)
            binding.rvUserProfile.setAdapter(partnerProfileListAdapter)
            setupPartnerList(coachWithPartnerDataList.groupDetails[viewPagerPosition])

            binding.apply {
                coachName.text = coachWithPartnerDataList.groupDetails[viewPagerPosition].name
                txtContent.text =
                    coachWithPartnerDataList.groupDetails[viewPagerPosition].renewal_msg
                packageNameLess.text = coachWithPartnerDataList.groupDetails[viewPagerPosition].renewal_msg
                scheduleTime.text =
                    coachWithPartnerDataList.groupDetails[viewPagerPosition].time
                tvSubscribeOnValue.text =
                    coachWithPartnerDataList.groupDetails[viewPagerPosition].subscribed_date

                // The uuid is read at tap time, so after a partner swap it opens whoever is now
                // stored as the primary.
                binding.coachName.setOnClickListener {
                    val uuid = getGroupDetailModel().groupDetails[viewPagerPosition].uuid!!
                    startProfileActivity(uuid)
                }
                binding.profile.setOnClickListener {
                    val uuid = getGroupDetailModel().groupDetails[viewPagerPosition].uuid!!
                    startProfileActivity(uuid)
                }

                // Hidden here, while bindPackageDetails makes it visible, so the label follows
                // whichever bind ran last.
                binding.coachLabel.visibility = View.GONE

                Glide.with(binding.profile.context)
                    .load(coachWithPartnerDataList.groupDetails[viewPagerPosition].profile_picture)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop()
                    )
                    .into(binding.profile)

            }
        }
    }

    /**
     * Wires the sheet's rows to one-to-one chats; the list passed in is the same one the adapter
     * shows, so positions line up.
     */
    private fun setupUserList(users: ArrayList<GroupDetails>) {
        val adapter = UserAdapter(users)
        bottomsheetView.rvUserList.adapter = adapter
        adapter.setListener(object : UserAdapter.UserListener {
            override fun onUserSelected(position: Int) {
                if (position <= users.size) {
                    val user = users[position]

                    // A user with a null or blank uuid gets a banner, and the sheet stays open.
                    if (user != null && !user.uuid.isNullOrBlank()) {
                        AppUtils.openChat(
                            requireActivity(),
                            user.uuid,
                            user.name,
                            user.profile_picture
                        )
                        bottomSheetDialog?.dismiss()
                    } else {
                        AppUtils.showBanner(
                            view,
                            requireContext(),
                            AppResources.getString(R.string.user_not_found),
                            com.shasin.notificationbanner.Banner.ERROR
                        )
                    }
                }
            }
        })
    }

    /**
     * Tapping a partner makes that partner the primary and moves the old primary into the
     * partner's slot.
     */
    private fun setupPartnerList(clientPrimaryDetails: GroupDetail) {
        partnerProfileListAdapter.setListener(object : PartnerAdapter.PartnerListener {
            override fun onPartnerSelected(position: Int) {

                // Must be set first, because the sync and update helpers all index with it.
                listViewPosition = position

                // Clears null phone and picture on both live records before they are copied.
                val clientPrimaryDetailsObj = syncCurrentDetail()
                val clientPartnerObj = syncCurrentPartner()

                // before swap data
                val clientDetail = clientPrimaryDetailsObj.copy()
                // The copies matter because updateDetailFromPartner overwrites the live detail
                // first; without the copy, the partner would receive its own values back.
                val clientPartner = clientPartnerObj.copy()

                // after swap data
                val user = updateDetailFromPartner(clientPartner)
                // Example: primary A and partner B at index 1; afterwards groupDetails[pos] holds
                // B's fields and partners[1] holds A's.
                val partner = updatePartnerFromDetail(clientDetail)


                // Only the tapped index gets select = true; every other partner in the group is
                // cleared.
                for (i in 0 until getGroupDetailModel().groupDetails[viewPagerPosition].partners.size) {
                    getGroupDetailModel().groupDetails[viewPagerPosition].partners[i].select =
                        i == listViewPosition
                }

                // Redraws from the mutated model, which rebuilds the adapter and its listener.
                bindCoachDetails()
            }

        })
    }

/**
 * SlotViewModel is scoped to the activity and shared with the other pages. The observers follow
 * this page's view, which the pager drops and rebuilds, so each view has one set.
 */
private fun observeViewModel() {
    // Uses the activity as owner, so this page shares its instance with the other pages.
    val viewModel: SlotViewModel? = activity?.let {
        ViewModelProvider(it).get(
            SlotViewModel::class.java
        )
    }
    // Expand state and page index arrive together; the package view is redrawn, but the group view
    // waits for its own stream.
    viewModel?.updateUiData?.observe(viewLifecycleOwner, object : Observer<UpdateUI> {
        override fun onChanged(list: UpdateUI) {
            isExpanded = list.isExpand
            viewPagerPosition = list.pos
            setExpandedViews()
            bindPackageDetails()
        }
    })

    // Replaces the whole group model reference; earlier in-place swaps remain only if the view
    // model emits the same objects.
    viewModel?.groupDetail?.observe(viewLifecycleOwner, object : Observer<GetGroupDetailModel> {
        override fun onChanged(list: GetGroupDetailModel) {
            coachWithPartnerDataList = list
            bindCoachDetails()
        }
    })

    // Any new package list rebinds the page at the current index.
    viewModel?.packages?.observe(viewLifecycleOwner, object : Observer<List<Package>> {
        override fun onChanged(p: List<Package>) {
            packageList = p
            bindPackageDetails()
        }
    })
}


    /**
     * Writes a detail's fields into the live partner at listViewPosition and returns that same
     * object.
     */
    private fun updatePartnerFromDetail(groupDetail: GroupDetail): Partner {
        return coachWithPartnerDataList.groupDetails[viewPagerPosition].partners[listViewPosition].apply {
            name = groupDetail.name
            email = groupDetail.email
            phone = groupDetail.phone ?: ""
            profile_picture = groupDetail.profile_picture ?: ""
            user_id = groupDetail.user_id
            uuid = groupDetail.uuid
        }
    }

    /**
     * Writes a partner's fields into the live group detail for the current page and returns it.
     */
    private fun updateDetailFromPartner(partner: Partner): GroupDetail {
        return coachWithPartnerDataList.groupDetails[viewPagerPosition].apply {
            name = partner.name
            email = partner.email
            // Throws on a null phone; the swap path avoids this because syncCurrentPartner
            // replaced null with "".
            phone = partner.phone!!
            profile_picture = partner.profile_picture ?: ""
            user_id = partner.user_id
            uuid = partner.uuid
        }
    }

   /**
    * Throws if the group model has not been received, since the field is lateinit.
    */
   fun getGroupDetailModel(): GetGroupDetailModel {
        return coachWithPartnerDataList
    }

    /**
     * Sends the slot id from UnsubscribeDialog to UserPlanViewModel; a null id throws.
     */
    override fun onUnsubscribe(slotId: String?) {
        viewModel.unsubscribeSlot(requireContext(),slotId!!)
    }

    /**
     * Runs after onCreateView, so binding is already inflated when it is used here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Activity-scoped UserPlanViewModel, assigned to the binding's layout variable and later
        // used by onUnsubscribe.
        viewModel = ViewModelProvider(requireActivity()).get(UserPlanViewModel::class.java)
        binding.viewModel = viewModel
        // Observers must be registered before the clicks depend on the data they fill.
        observeViewModel()
        binding.moreLess.setOnClickListener(this)
        binding.callCoach.setOnClickListener(this)
        binding.whatsAppClient.setOnClickListener(this)
        binding.mailCoach.setOnClickListener(this)
    }

    /**
     * Dispatches on view id; v must not be null.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.more_less) {
            // Reapplies the current state, then requests the opposite state through the view
            // model; the updateUiData observer applies it.
            setExpandedViews()
            var viewModel: SlotViewModel? = null
            activity?.apply { viewModel = ViewModelProvider(this).get(SlotViewModel::class.java) }
            // A visible expanded view means the request is to collapse (false), otherwise to
            // expand (true).
            if (binding.expandView.visibility == View.VISIBLE) {
                viewModel!!.postMessage(UpdateUI(false,listViewPosition))
            } else {
                viewModel!!.postMessage(UpdateUI(true,listViewPosition))
            }

        }else if(v.id==R.id.call_coach){
            val activity = context
            PermissionDialogHelper.showDialog(
                activity as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(requestCode: Int?) {
                        // Group path: a group with partners gets the group call dialog, and one
                        // without partners gets the single-select call dialog.
                        if (this@CoachPartnerFragment::coachWithPartnerDataList.isInitialized) {
                            when {
                                getGroupDetailModel().groupDetails[viewPagerPosition].partners.size > 0 -> {
                                    SingleClientCallDialog
                                        .newGroupInstance(getGroupDetailModel().groupDetails[viewPagerPosition],
                                            true,requireActivity())
                                        .show(
                                            requireActivity().supportFragmentManager,
                                            "ClientCallPopup"
                                        )
                                }

                                this@CoachPartnerFragment::coachWithPartnerDataList.isInitialized && getGroupDetailModel().groupDetails[viewPagerPosition].partners.size == 0 -> {
                                    SelectCallDialogFragment.newInstance(
                                        getGroupDetailModel().groupDetails,viewPagerPosition,context!!
                                    )
                                        .show(childFragmentManager, "MyClientCallPopup")
                                }
                            }
                        }

                        // The package path runs regardless of the group path; the cast requires
                        // the observed list to be an ArrayList at runtime.
                        packageList?.let{
                            SelectCallDialog.newPackagesInstance(it as ArrayList<Package>, viewPagerPosition, context!!).show(childFragmentManager, "CallPopup")
                        }
                    }

                    override fun onDenied(requestCode: Int?) {}
                })
        }else if(v.id==R.id.whats_app_client){
            val activity = context
            PermissionDialogHelper.showDialog(
                activity as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(requestCode: Int?) {
                        // Group path: partners mean a choice sheet, and no partners means a direct
                        // chat with the group detail's person.
                        if (this@CoachPartnerFragment::coachWithPartnerDataList.isInitialized) {
                            when {
                                getGroupDetailModel().groupDetails[viewPagerPosition].partners.size > 0 ->
                                    buildCallBottomSheet()
                                else ->
                                    AppUtils.openChat(
                                        requireActivity(),
                                        getGroupDetailModel().groupDetails[viewPagerPosition].uuid,
                                        getGroupDetailModel().groupDetails[viewPagerPosition].name,
                                        getGroupDetailModel().groupDetails[viewPagerPosition].profile_picture
                                    )
                            }
                        }
                        // The return leaves onGranted, so a package with partners shows the sheet
                        // and skips the coach chat below.
                        packageList?.let {
                            if(it[viewPagerPosition].partners.size > 0){
                                buildCallBottomSheet()
                                return
                            }}

                        // Reached only when the current package has no partners; it opens a chat
                        // with the coach.
                        packageList?.let {
                            AppUtils.openChat(requireActivity(),
                                it[viewPagerPosition].coach_uuid,
                                it[viewPagerPosition].coach_name,
                                it[viewPagerPosition].coach_picture)
                        }
                    }
                    override fun onDenied(requestCode: Int?) {}
                })
        }else if(v.id==R.id.mail_coach){
            val activity = context
            PermissionDialogHelper.showDialog(
                activity as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(requestCode: Int?) {

                        // Package path is bounds-checked against the list size before reading
                        // coach_email.
                        packageList?.let {
                            if(it.size > viewPagerPosition ){
                               sendEmail(it[viewPagerPosition].coach_email)
                            }
                        }
                        // Group path reads the current group's email without a bounds check.
                        if (this@CoachPartnerFragment::coachWithPartnerDataList.isInitialized) {
                            val email = getGroupDetailModel().groupDetails[viewPagerPosition].email
                            sendEmail(email)
                        }

                    }

                    override fun onDenied(requestCode: Int?) {}
                })
        }
    }

    /**
     * Inflates plan_coach_cell into the binding that every other method uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.plan_coach_cell, container, false)
        return binding.root
    }

    /**
     * Calls only the superclass; binding and the adapters keep their references after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
