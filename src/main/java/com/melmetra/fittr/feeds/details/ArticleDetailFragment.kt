/*
 * Shows one article post in full and lets the user like, comment on, share, bookmark, report,
 * edit, delete or award it. onCreate builds the PostDetailViewModel and starts loading the post
 * named in the arguments, onCreateView inflates the data-bound layout, and onViewCreated wires the
 * click handlers and observes the view model. The media adapter is built on the first media
 * emission for each view, and the description with its mentions is bound at that point. Each
 * network action goes through ApiClient.sendJsonRequest with a ResponseListener that writes the
 * result back into the post held by the view model. EventBus events carry changes to other
 * screens, and sticky events coming in while the fragment is between onStart and onStop update
 * comment counts, post data and award state.
 */
package com.melmetra.fittr.feeds.details

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.createpost.activity.CreatePostActivity
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess
import com.melmetra.fittr.databinding.RecipeDetailBinding
import com.melmetra.fittr.event.LikeModifiedEvent
import com.melmetra.fittr.event.PostCommentEvent
import com.melmetra.fittr.event.PostUpdatedEvent
import com.melmetra.fittr.event.TextHolder
import com.melmetra.fittr.feeds.adapter.MediaFeedAdapter
import com.melmetra.fittr.feeds.adapter.ObjectListWrapper
import com.melmetra.fittr.feeds.adapter.OnToggleListener
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.Report
import com.melmetra.fittr.feeds.models.ReportPost
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.postdetail.PostDetailViewModel
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet
import com.melmetra.fittr.profile.model.LikesObject
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.widgets.CustomFittrTextView
import im.ene.toro.PlayerSelector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the single View.OnClickListener for the detail views, and as the OnToggleListener that
 * MediaFeedAdapter calls to switch video playback on or off.
 */
class ArticleDetailFragment : BaseFragment(), View.OnClickListener, OnToggleListener {

    /**
     * Assigned in onCreateView, so any code that reaches it before the view exists throws on the
     * uninitialised lateinit.
     */
    private lateinit var binding: RecipeDetailBinding
    private lateinit var viewModel: PostDetailViewModel
    /**
     * Set when the first media emission builds the adapter, and cleared in onDestroyView and
     * onDestroy so that a recreated view builds it again.
     */
    private var dataLoaded = false
    /**
     * Holds the post menu dialog so the click handlers inside its layout can dismiss it; it is
     * assigned before the dialog is shown, so those handlers find it set.
     */
    private var popupDialog: AlertDialog? = null
    /**
     * Text of the radio button last checked in the report sheet, or null until one is chosen. As a
     * field it outlives a single sheet, so a choice made earlier still counts when the sheet is
     * opened again.
     */
    private var reportType: String? = null
    /**
     * Attached to the media list so that each swipe settles on exactly one item, which the "n of
     * total" counter relies on.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()
    /**
     * DEFAULT lets the media list pick videos to play and NONE stops it; setUserVisibleHint
     * changes it, and onToggle reapplies it.
     */
    private var playerSelector: PlayerSelector = PlayerSelector.DEFAULT
    private var actionBar: ActionBar? = null
    /**
     * Kept in a field so that its own OK button can dismiss it.
     */
    private var categoryAlertDialog: AlertDialog? = null

    /**
     * Uses the action bar stored in onActivityCreated, and does nothing while the fragment has no
     * activity.
     */
    private fun setBackIcon(drawableId: Int) {
        if (activity != null) {
            val backArrow = ContextCompat.getDrawable(activity!!, drawableId)
            actionBar!!.setHomeAsUpIndicator(backArrow)
        }
    }

    private fun bindDescriptionWithMentions() {
        val post = viewModel.postData.value ?: return
        val context = context ?: return
        try {
            val postToUse = post
            val sb = SpannableStringBuilder(postToUse.description)
            for (user in postToUse.mentionedUsers) {
                val cs: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        try {
                            // The tap opens the profile only when the mention has a user id;
                            // otherwise a short error toast is shown.
                            if (user.userId != null) openProfile(user.userId)
                            else Toast.makeText(context, AppResources.getString4(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                    // Runs on every draw of the span, giving the link color with no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.app_link_color)
                        ds.isUnderlineText = false
                    }
                }
                // A mention without text gets no span, and no tap target.
                if (user.text != null) {
                    val s1 = postToUse.description.indexOf(user.text)
                    sb.setSpan(cs, s1, s1 + user.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val typefaceSpan = StyleSpan(Typeface.BOLD)
                    sb.setSpan(typefaceSpan, s1, s1 + user.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
            binding.articleDescription.isClickable = true
            binding.articleDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.articleDescription.setText(sb)
            // Runs after setText so the hashtag links are added to the final mention-styled text.
            AppUtils.linkifyHashtags(context, binding.articleDescription)
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Sends the post id to the hide endpoint and does nothing for an empty id. On success it marks
     * the post hidden and leaves the screen; on error the flag is set back to false.
     */
    private fun hidePost(post: Post) {
        if (post.id.isEmpty()) return
        val context = context ?: return
        val body = JSONObject()
        try {
            body.put("post_id", post.id)
            ApiClient.sendJsonRequest(
                context, 1, 1,
                "https://api.service.example/v8/client/hidepost", body,
                object : ResponseListener {
                    override fun onResponse(type: Int, response: JSONObject) {
                        post.isHidden = true
                        activity?.onBackPressed()
                    }
                    override fun onError2(type: Int, errorResponse: JSONObject) { post.isHidden = false }
                    override fun onArrayResponse(type: Int, response: JSONArray) {}
                }, true
            )
        } catch (e: JSONException) { e.printStackTrace() }
    }

    /**
     * Called from onViewCreated before the observers are set. It needs the fragment's view,
     * because setupCollapsingToolbar dereferences it. Each click listener set here routes to
     * onClick.
     */
    private fun setupViews() {
        binding.textComment.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.likeButton.setOnClickListener(this)
        binding.backgroundImage.setOnClickListener(this)
        binding.textComment.setOnClickListener(this)
        binding.profileImage.setOnClickListener(this)
        binding.userName.setOnClickListener(this)
        binding.likesText.setOnClickListener(this)
        binding.likeLayout.setOnClickListener(this)
        binding.commentsText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.moreActionsLink.setOnClickListener(this)

        // An empty category label takes no space.
        binding.articleCategory.visibility = if (binding.articleCategory.text.isNullOrEmpty()) GONE else VISIBLE

        // Setup for playback
        binding.nestedVideoList.setPlayerSelector(playerSelector)

        setupCollapsingToolbar()

        // Use the cached report types if present, else fetch them
        val reportTypes = FittrPreferences.getReportType(context)
        // Report types cached in preferences are used directly; otherwise the view model fetches
        // them. showReportSheet reads the cache again when it opens.
        if (reportTypes == null) viewModel.fetchReportTypes() else viewModel.reportTypes = reportTypes

        snapHelper.attachToRecyclerView(binding.nestedVideoList)

        // Before the media list loads, the total falls back to 1, so the label reads 1 of 1; with
        // three items it is formatted with 1 and 3.
        val totalImages = viewModel.mediaList.value?.size ?: 1
        binding.tvStartCount.text = AppResources.getFormattedString(
            R.string.post_detail_media_count_format, 1, totalImages
        ) ?: ""

        // Recomputes the counter only when scrolling stops, after the snap has settled on one
        // item. With that item filling the list, the last completely visible index is the current
        // item: swiping to the third item gives index 2, shown as 3.
        binding.nestedVideoList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.nestedVideoList.layoutManager as LinearLayoutManager? ?: return
                    val firstVisible = layoutManager.findLastCompletelyVisibleItemPosition() + 1
                    val total = viewModel.mediaList.value?.size ?: 1
                    binding.tvStartCount.text = AppResources.getFormattedString(
                        R.string.post_detail_media_count_format, firstVisible, total
                    ) ?: ""
                }
            }
        })

        // Behind the permission dialog, the icon is set to the state the toggle will produce: a
        // bookmarked post (1) gets the outline icon, any other gets the filled one. The
        // bookmarkIcon observer can then replace it.
        binding.bookmark.setOnClickListener {
            PermissionDialogHelper
                .showDialog(context as AppCompatActivity?, 1,
                    object : ResultCallback {
                        override fun onGranted(requestCode: Int?) {
                            if (viewModel.postData.value?.isBookMarked == 1) binding.bookmark.setImageResource(R.drawable.ic_bookmark)
                            else binding.bookmark.setImageResource(R.drawable.ic_bookmark_filled)
                            viewModel.toggleBookmark()
                        }
                        override fun onDenied(requestCode: Int?) {}
                    })
        }
    }

    /**
     * Compares the stored user id with the author in userProfile; the post must be non-null or the
     * !! throws.
     */
    private fun isOwnPost(post: Post?): Boolean {
        val currentUserId = FittrPreferences.getUserId(context)
        return currentUserId == post!!.userProfile.userId
    }

    /**
     * Sends a like toggle for the shown post. The response's is_liked and likes_count are written
     * into the post, the post is pushed back into the live data, and the values are broadcast so
     * other screens can match them.
     */
    private fun toggleLike() {
        val context = context ?: return
        val post = viewModel.postData.value ?: return
        binding.likeButton.onClick(binding.likeButton)
        val requestMap = HashMap<String, String>()
        requestMap["like_object"] = "POST"
        requestMap["id"] = post.id

        ApiClient.sendJsonRequest(context, 1, 1, "https://api.service.example/v8/client/like", JSONObject(requestMap as Map<*, *>),
            object : ResponseListener {
                override fun onResponse(type: Int, response: JSONObject) {
                    try {
                        val isLiked = response.getInt("is_liked")
                        val likesCount = response.getInt("likes_count")
                        post.likesCount = likesCount
                        post.isLiked = isLiked
                        // postValue can be called from any thread and delivers the value on the
                        // main thread.
                        viewModel.postData.postValue(post)
                        // Sticky, so a screen that registers later still receives the latest like
                        // state for this post.
                        EventBus.getDefault().postSticky(LikeModifiedEvent(post.id, likesCount, isLiked))

                        // Missing ids or names are sent as empty strings so the tracker always
                        // gets non-null values.
                        AnalyticsTracker.events
                            .trackPostLike(context, post.id ?: "",
                                post.groupName ?: "", post.userId ?: "",
                                isLiked == 1, post.groupId ?: "")
                    } catch (e: JSONException) { e.printStackTrace() }
                }
                // A failed like request sets the button back from the post data, which it leaves
                // unchanged.
                override fun onError2(type: Int, errorResponse: JSONObject) { binding.likeButton.setChecked(post.isLiked == 1) }
                override fun onArrayResponse(type: Int, response: JSONArray) {}
            }, false
        )
    }

    /**
     * Builds the comments sheet from the current post, which may be null, and shows it after 500
     * ms. It is shown only if the UI can still be updated and no fragment with the sheet's tag is
     * attached.
     */
    private fun showComments() {
        try {
            val fragment = LikesCommentsSheet.newPostInstance("PAGE_COMMENTS", viewModel.postData.value)
            if (activity == null) return
            Handler().postDelayed({
                if (AppUtils.canUpdateUi(context, activity, this@ArticleDetailFragment)) {
                    if (activity!!.supportFragmentManager
                            .findFragmentByTag(LikesCommentsSheet::class.simpleName) == null) {
                        fragment.show(
                            activity!!.supportFragmentManager,
                            LikesCommentsSheet::class.simpleName
                        )
                    }

                }
            }, 500)
        } catch (e: NumberFormatException) { e.printStackTrace() }
    }

    /**
     * Opens the likes sheet for the shown post with an empty tag, so no duplicate check is made
     * here.
     */
    private fun showLikes() {
        val post = viewModel.postData.value ?: return
        val likesFragment = LikesCommentsSheet.newPostLikesInstance(
            "PAGE_LIKES", post.id,
            post, LikesObject.POST
        )
        val activity = activity
        if (activity != null)
            likesFragment.show(activity.supportFragmentManager, "")
    }

    /**
     * Builds the media adapter from the view model's media lists, using empty lists for nulls, and
     * sets a cache manager only if none exists. It then sets the counter and binds the
     * description, so the description appears only once media has been emitted.
     */
    private fun setupVideoList() {
        val context = context ?: return
        val adapter = MediaFeedAdapter(context, viewModel.mediaList.value ?: arrayListOf(), viewModel.originalMedia.value ?: arrayListOf(), this)
        binding.nestedVideoList.setAdapter(adapter)
        if (binding.nestedVideoList.cacheManager == null) { binding.nestedVideoList.cacheManager = ObjectListWrapper(viewModel.mediaList.value) }

        // Update media start count
        val firstVisible = (binding.nestedVideoList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // Before layout, findFirstVisibleItemPosition returns -1, which is clamped to 0, so the
        // label starts at 1.
        val first = (if (firstVisible < 0) 0 else firstVisible) + 1
        val total = viewModel.mediaList.value?.size ?: 1
        binding.tvStartCount.text = AppResources.getFormattedString(
            R.string.post_detail_media_count_format, first, total
        ) ?: ""

        bindDescriptionWithMentions()
    }

    /**
     * With preview sharing enabled (1), only the external link is shared. Otherwise the title, the
     * first 200 characters of the description and the link are joined by " \n"; a 500-character
     * description is cut to 200.
     */
    private fun shareArticle() {
        val post = viewModel.postData.value ?: return
        // A null preview flag counts as 0, so the long text is shared.
        val previewEnabled = post.previewShareLinkEnable?.let { post.previewShareLinkEnable } ?: 0
        if (previewEnabled == 1) {
            AppUtils.shareText(context, post.externalShareLink ?: "", null)
        } else {
            val text = post.title + " \n" + post.description.take(200) + " \n" + (post.externalShareLink ?: "")
            AppUtils.shareText(context, text, null)
        }
    }

    /**
     * Passes the post as an extra to the award screen; any failure to start it is only printed.
     */
    private fun openAwardFitcoin(post: Post?) {
        try {
            val intent = Intent(context, AwardFitcoinActivity::class.java)
            intent.putExtra("post", post)
            context?.startActivity(intent)
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Builds and shows the post action menu. Own posts get edit and delete; other posts get
     * report; the hide row is GONE in both cases. The award row is shown only to admins, on posts
     * not yet awarded and not written by the current user. Setup failures are caught and only
     * printed.
     */
    private fun showPostMenu() {
        val context = context ?: return
        val post = viewModel.postData.value ?: return

        try {
            val builder = AlertDialog.Builder(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.profile_feeds_edit_popup, null)
            val layoutEdit = view.findViewById<LinearLayout>(R.id.layout_edit_post)
            val layoutDelete = view.findViewById<LinearLayout>(R.id.layout_delete_post)
            val layoutReport = view.findViewById<LinearLayout>(R.id.layout_report_post)
            val layoutHide = view.findViewById<LinearLayout>(R.id.layout_hide_post)
            val awardFitcoin = view.findViewById<LinearLayout>(R.id.layout_award_fitcoin)
            val edit = view.findViewById<CustomFittrTextView>(R.id.edit_post)

            // This author check uses post.userId, while isOwnPost uses post.userProfile.userId.
            if (FittrPreferences.getIsAdmin(context) == 1 && post.isFitcoinAwarded == 0 && FittrPreferences.getUserId(context) != post.userId) awardFitcoin.visibility = VISIBLE
            else awardFitcoin.visibility = GONE
            awardFitcoin.setOnClickListener { popupDialog!!.dismiss(); openAwardFitcoin(post) }

            val delete = view.findViewById<CustomFittrTextView>(R.id.delete_post)
            delete.setOnClickListener {
                // The post id must parse as an Int to build the delete path.
                val apiDeleteURL = "https://api.service.example/v8/client/post/" + post.id.toInt()
                ApiClient.sendJsonRequest(context, 1, 3,
                    apiDeleteURL, null,
                    object : ResponseListener {
                        override fun onResponse(type: Int, response: JSONObject) {
                            AppUtils.showLongToast(
                                context, AppResources.getString4(R.string.post_delete_msg)
                            )
                            // Tells registered listeners, without a sticky event, that this post
                            // id is gone, and then the screen closes.
                            EventBus.getDefault().post(TextHolder(viewModel.postId))
                            if (activity != null) activity!!.onBackPressed()
                        }

                        override fun onError2(type: Int, errorResponse: JSONObject) {}
                        override fun onArrayResponse(type: Int, response: JSONArray) {}
                    }, true
                )
                popupDialog!!.dismiss()
            }
            delete.isClickable = false

            val hidePost = view.findViewById<CustomFittrTextView>(R.id.hide_post)
            hidePost.setOnClickListener { this@ArticleDetailFragment.hidePost(post) }
            val cancel = view.findViewById<CustomFittrTextView>(R.id.cancel_button)
            cancel.setOnClickListener { popupDialog!!.dismiss() }

            // Own posts show edit and delete; other posts show only report.
            if (isOwnPost(post)) {
                layoutEdit.visibility = VISIBLE
                layoutDelete.visibility = VISIBLE
                layoutHide.visibility = GONE
                layoutReport.visibility = GONE
            } else {
                layoutEdit.visibility = GONE
                layoutDelete.visibility = GONE
                layoutHide.visibility = GONE
                layoutReport.visibility = VISIBLE
            }

            layoutEdit.setOnClickListener {
                popupDialog!!.dismiss()
                try {
                    val intent = Intent(context, CreatePostActivity::class.java)
                    intent.putExtra("post", post)
                    context.startActivity(intent)
                } catch (e: Exception) { e.printStackTrace() }
            }

            // Dismisses the menu first, then opens the report sheet behind the permission dialog.
            layoutReport.setOnClickListener { view ->
                popupDialog!!.dismiss()
                PermissionDialogHelper
                    .showDialog(this@ArticleDetailFragment.context as AppCompatActivity?, 1,
                        object : ResultCallback {
                            override fun onGranted(requestCode: Int?) { showReportSheet(view) }
                            override fun onDenied(requestCode: Int?) {}
                        })
            }

            // The title and the positive button get empty labels, and the window background is
            // made transparent so that only the inflated layout is visible.
            builder.setView(view)
            builder.setTitle("")
            builder.setPositiveButton("") { dialogInterface, _ -> dialogInterface.dismiss() }
            popupDialog = builder.create()
            val window = popupDialog!!.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupDialog!!.show()

            // This listener is set after show(), which still works because taps come later. Delete
            // asks for confirmation, and the request is sent only on the yes button.
            layoutDelete.setOnClickListener {
                popupDialog!!.dismiss()
                val alertDialog = AlertDialogHelper(context)
                alertDialog.setTitle(AppResources.getString4(R.string.delete_post))
                alertDialog.setDescription(AppResources.getString4( R.string.delete_post_confirmation_msg ))
                alertDialog.setPositiveButton(AppResources.getString4(R.string.prompt_yes),
                    object : AlertDialogHelper.PositiveListener {
                        override fun onAction() {
                            val apiDeleteURL = "https://api.service.example/v8/client/post/" + post.id.toInt()
                            ApiClient.sendJsonRequest(context, 1,
                                3, apiDeleteURL,null,
                                object : ResponseListener {
                                    override fun onResponse(type: Int, response: JSONObject) {
                                        // On success, shows a success banner over this fragment's
                                        // view instead of the toast used by the direct delete
                                        // path.
                                        AppUtils.showBanner(this@ArticleDetailFragment.view, context,
                                            AppResources.getString4( R.string.post_delete_msg ),
                                            com.shasin.notificationbanner.Banner.SUCCESS )
                                        EventBus.getDefault().post(TextHolder(viewModel.postId))
                                        if (activity != null) activity!!.onBackPressed()
                                    }
                                    override fun onError2(type: Int, errorResponse: JSONObject) {}
                                    override fun onArrayResponse(type: Int, response: JSONArray) {}
                                }, true
                            )
                        }
                    })
                alertDialog.setNegativeButton( AppResources.getString4( R.string.prompt_no ) ) { }
                alertDialog.show()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Builds the report sheet from the cached report types: four radio buttons in a fixed order
     * (nudity, harassment, violence, spam). If the cache is empty, the !! throws, the outer catch
     * prints it and no sheet appears.
     */
    private fun showReportSheet(view: View) {
        val context = context ?: return
        val reportTypes = FittrPreferences.getReportType(context)
        try {
            val bottomSheetDialog =
                BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bottomSheetView = inflater.inflate(R.layout.report_post_bottomsheet_layout, null)
            val radioGroup = bottomSheetView.findViewById<RadioGroup>(R.id.radio_group)

            val nudity = RadioButton(context)
            nudity.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            reportTypes!!.let {
                nudity.text = reportTypes.typeNudity
                radioGroup.addView(nudity)
                val harassment = RadioButton(context)
                harassment.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
                harassment.text = reportTypes.typeHarassment
                radioGroup.addView(harassment)
                val violence = RadioButton(context)
                violence.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
                violence.text = reportTypes.typeViolence
                radioGroup.addView(violence)
                val spam = RadioButton(context)
                spam.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
                spam.text = reportTypes.typeSpam
                radioGroup.addView(spam)

                // Stores the checked button's visible text, which is mapped back to a type when
                // the report is sent.
                radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    val radioButton = group.findViewById<RadioButton>(checkedId)
                    reportType = radioButton.text.toString()
                }

                val reportPostEditText = bottomSheetView.findViewById<EditText>(R.id.report_post_edit_text)
                val sendReportButton = bottomSheetView.findViewById<CustomFittrTextView>(R.id.report_button)
                sendReportButton.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    // The sheet is already dismissed here, so without a choice the user only sees
                    // the alert and must open the sheet again.
                    if (reportType == null) {
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage(AppResources.getString4(R.string.select_category_msg))
                        builder.setPositiveButton( AppResources.getString4( R.string.ok ),
                            DialogInterface.OnClickListener { dialogInterface, i_2 ->
                                categoryAlertDialog!!.dismiss()
                            } )
                        categoryAlertDialog = builder.create()
                        categoryAlertDialog?.show()
                        return@setOnClickListener
                    }
                    val reportPostMessage = reportPostEditText.text.toString()
                    try {
                        val reportPost = ReportPost()
                        val report = Report()
                        report.postId = viewModel.postId
                        report.description = reportPostMessage
                        var type = ""
                        // The chosen text is matched case-insensitively against the four cached
                        // labels and replaced by the matching string resource. For example, a
                        // button labelled with typeSpam yields spam_report_type. A text matching
                        // none of them leaves the type as "".
                        if (!TextUtils.isEmpty(reportType)) {
                            if (reportTypes.typeNudity.equals(reportType, true))
                                type = AppResources.getString4( R.string.nudity_report_type )
                            else if (reportTypes.typeHarassment.equals(reportType, true))
                                type = AppResources.getString4(R.string.harrasment_report_type)
                            else if (reportTypes.typeSpam.equals(reportType, true))
                                type = AppResources.getString4(R.string.spam_report_type)
                            else if (reportTypes.typeViolence.equals(reportType, true))
                                type = AppResources.getString4(R.string.violence_report_type)
                            report.reportType = type
                        }
                        reportPost.report = report
                        // Gson serialises the ReportPost, and JSONObject re-parses it into the
                        // body ApiClient expects.
                        val reportPostMap = Gson().toJson(reportPost)
                        ApiClient.sendJsonRequest(context, 1,
                            1, "https://api.service.example/v8/client/reportpost",
                            JSONObject(reportPostMap), object : ResponseListener {
                                // A response without result.message only skips the toast. The post
                                // is still marked reported, the removal is broadcast and the host
                                // activity finishes.
                                override fun onResponse(type: Int, response: JSONObject) {
                                    try {
                                        val result = response.getJSONObject("result")
                                        val msg = result.getString("message")
                                        AppUtils.showLongToast(context, msg)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    viewModel.postData.value?.isReported = true
                                    EventBus.getDefault().post(TextHolder(viewModel.postId))
                                    (context as BaseActivity?)!!.finish()
                                }

                                // A failed report leaves the post marked as not reported.
                                override fun onError2(type: Int, errorResponse: JSONObject) { viewModel.postData.value?.isReported = false }
                                override fun onArrayResponse(type: Int, response: JSONArray) {}
                            }, true
                        )
                    } catch (e: JSONException) { e.printStackTrace() }
                }

                bottomSheetDialog.setContentView(bottomSheetView)
                bottomSheetDialog.show()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Switches between the collapsed and expanded toolbar. When fully collapsed, the toolbar shows
     * the view model's title, or a default text, and the in-content title is hidden. On the first
     * offset after leaving that state, the toolbar title is blanked and the in-content title and
     * category reappear if they have text.
     */
    private fun setupCollapsingToolbar() {
        val collapsingToolbarLayout = view!!.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK)

        val appbar = view!!.findViewById<AppBarLayout>(R.id.app_bar)
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts as true, so the first offset that is not fully collapsed runs the expanded
            // branch once.
            private var isCollapsed = true
            private var totalScrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The scroll range is read once, on the first callback; later changes to it are
                // not seen.
                if (totalScrollRange == -1) totalScrollRange = appBarLayout.totalScrollRange
                // Fully collapsed means the offset equals minus the range, e.g. a range of 300 and
                // an offset of -300.
                if (totalScrollRange + verticalOffset == 0) {
                    // Collapsed
                    var title = AppResources.getString4( R.string.article_details )
                    if (!viewModel.title.value.isNullOrEmpty()) title = viewModel.title.value!!
                    collapsingToolbarLayout.title = title
                    isCollapsed = true
                    binding.articleTitle.visibility = GONE
                    setBackIcon(R.drawable.back_button_black)
                } else if (isCollapsed) {
                    // Expanded
                    collapsingToolbarLayout.title = " "
                    isCollapsed = false
                    binding.articleTitle.visibility = if (binding.articleTitle.text.isNullOrEmpty()) GONE else VISIBLE
                    binding.articleCategory.visibility = if (binding.articleCategory.text.isNullOrEmpty()) GONE else VISIBLE
                    setBackIcon(R.drawable.back_button_black)
                }
            }
        })

    }

    /**
     * Returns quietly if the post, its profile or the user id is missing.
     */
    fun openAuthorProfile() {
        val post = viewModel.postData.value ?: return
        val userProfile = post.userProfile ?: return
        val id = userProfile.userId ?: return
        openProfile(id)
    }

    /**
     * Called by the media adapter. True reapplies the current selector, which is NONE while the
     * fragment is not visible to the user; false stops video selection.
     */
    @Override
    override fun onToggle(toggleState: Boolean) {
        binding.nestedVideoList.setPlayerSelector(if (toggleState) playerSelector else PlayerSelector.NONE)
    }

    /**
     * Makes the toolbar the activity's support action bar and stores the action bar for
     * setBackIcon. The navigation icon finishes the host activity.
     */
    @Override
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view!!
        toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { (activity as? AppCompatActivity)?.finish() }
    }

    /**
     * Sticky, so an award made on another screen reaches this fragment on its next start. Only an
     * event for the shown post updates the awarded flag, which controls whether the award row
     * appears in the menu.
     */
    @Subscribe(sticky = true)
    fun onAwardSuccess(event: FitcoinAwardedSuccess) {
        val awardedPost = event.post
        if (awardedPost!!.id == viewModel.postId) viewModel.postData.value?.isFitcoinAwarded = event.post.isFitcoinAwarded
    }

    /**
     * Routes clicks by view id. Like and share first pass the permission dialog with request code
     * 1, the same code used by bookmark and report.
     */
    @Override
    override fun onClick(v: View) {
        when (v.id) {
            R.id.action_more ->
                showPostMenu()
            R.id.like_button, R.id.like_layout ->
                PermissionDialogHelper
                    .showDialog(context as AppCompatActivity?, 1,
                        object : ResultCallback {
                            override fun onGranted(requestCode: Int?) { toggleLike() }
                            override fun onDenied(requestCode: Int?) {}
                        })

            R.id.likes_text -> showLikes()
            R.id.add_comment_view, R.id.comments_text, R.id.text_comment -> showComments()
            R.id.fail_ok_button -> activity?.onBackPressed()
            R.id.user_more_actions_link -> showPostMenu()
            R.id.profile_image, R.id.user_name -> openAuthorProfile()
            R.id.iv_share -> PermissionDialogHelper
                .showDialog(context as AppCompatActivity?, 1,
                    object : ResultCallback {
                        override fun onGranted(requestCode: Int?) { shareArticle() }
                        override fun onDenied(requestCode: Int?) {}
                    })
        }
    }

    /**
     * Scopes the view model to this fragment, and loads the post only when a non-null
     * EXTRA_POST_ID is present; otherwise nothing is loaded.
     */
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PostDetailViewModel::class.java]
        if (arguments != null && requireArguments().containsKey("EXTRA_POST_ID")) {
            val postId = requireArguments().getString("EXTRA_POST_ID")
            if (postId != null) {
                viewModel.postId = postId
                viewModel.loadPost()
            }
        }
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner lets LiveData expressions in the layout update as the view
        // model changes.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_article_new_detail, container, false
        )
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Clears the flag so that a later view built by this instance builds its adapter again.
     */
    @Override
    override fun onDestroy() {
        dataLoaded = false
        super.onDestroy()
    }

    /**
     * Sticky, on the default poster thread. The event's position field is read as the new comment
     * count; a count of 0 gives an empty comments label. The post in the view model must be
     * loaded, or the !! throws. Its reply count is reset to 0 and the comment count stored.
     */
    @Subscribe(sticky = true)
    fun onEvent(commentEvent: PostCommentEvent) {
        val commentCount = commentEvent.position
        val commentsFormat = if (commentCount > 0) context?.resources?.getQuantityString(
            R.plurals.prettyNumberOfComments, commentCount,
            AppUtils.formatCompactCount(commentCount)
        ) ?: "" else ""

        binding.commentsText.text = commentsFormat
        binding.textComment.text = AppUtils.formatCompactCount(commentCount)
        viewModel.postData.value!!.repliesCount = 0
        viewModel.postData.value!!.commentsCount = commentCount
    }

    /**
     * Registered only between onStart and onStop. Sticky events sent while stopped are delivered
     * on the next start.
     */
    @Override
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    @Override
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets up the views first, then observes with viewLifecycleOwner, so observers end with the
     * view, not with the fragment.
     */
    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // The observer uses the view lifecycle as owner. dataLoaded makes sure the adapter is built
        // only on the first emission.
        viewModel.mediaList.observe(viewLifecycleOwner,
            Observer { images ->
                if (!dataLoaded) {
                    dataLoaded = true
                    setupVideoList()
                }
            }
        )
        // The view model provides the bookmark drawable id directly.
        viewModel.bookmarkIcon.observe(viewLifecycleOwner, Observer {
            binding.bookmark.setImageResource(it)
        })
        viewModel.isLiked.observe(viewLifecycleOwner,
            Observer {
                binding.likeButton.setChecked(it)
        })
    }

    /**
     * Clears the flag so the next view's first media emission rebuilds the adapter.
     */
    @Override
    override fun onDestroyView() {
        dataLoaded = false
        super.onDestroyView()
    }

    /**
     * Stores the selector so that later onToggle calls reuse it, and applies it at once. This
     * assumes the binding already exists.
     */
    @Override
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        playerSelector = if (isVisibleToUser) PlayerSelector.DEFAULT else PlayerSelector.NONE
        binding.nestedVideoList.setPlayerSelector(playerSelector)
    }

    /**
     * Starts the profile screen with the id under profile_id.
     */
    fun openProfile(id: String) {
        val profileIntent = Intent(context, ProfileActivity::class.java)
        profileIntent.putExtra("profile_id", id)
        context?.startActivity(profileIntent)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(updatedEvent: PostUpdatedEvent) {
        // Only updates for the shown post in the articles group replace the data shown here, and
        // groupId must be numeric.
        if (updatedEvent.post!!.groupId.toInt() == GroupEnum.ARTICLES.value && updatedEvent.post!!.id == viewModel.postId) {
            // postValue here matches the other update paths and delivers to observers on the main
            // thread.
            viewModel.postData.postValue(updatedEvent.post)
        }
    }

    /**
     * Packs the post id and the user-details flag into arguments; a null post id means onCreate
     * loads no post.
     */
    companion object Factory {
        fun newInstance(
            postId: String?,
            showUserDetails: Boolean
        ): ArticleDetailFragment = ArticleDetailFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_POST_ID", postId)
                putBoolean("EXTRA_SHOW_USER_DETAILS", showUserDetails)
            }

        }
    }
}
