/*
 * Runs an article composer screen: the user writes a title and a description that can hold
 * @mentions, picks a category from a bottom sheet, and adds media through a picker and a filter
 * screen. The built Post then goes to a foreground upload service. readArguments must run before
 * setupViews, which uses the group and, for a new article (action 0), restores one Realm-stored
 * JSON draft; for an edit (action 1) loadEditingPost binds the passed post instead. Mention
 * queries go from the tokenizer to the view model, and its mentionList observer fills a balloon
 * list; taps come back as sticky EventBus events. buildPost serves drafts, publishing and updates
 * alike.
 */
package com.melmetra.fittr.articlepost

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.skydoves.balloon.balloon
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.listeners.DismissListener
import com.melmetra.fittr.createpost.model.Category
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.selection.CategoryAdapter
import com.melmetra.fittr.selection.MediaPreviewAdapter
import com.melmetra.fittr.databinding.MentionsCommentBinding
import com.melmetra.fittr.databinding.PresenterListBinding
import com.melmetra.fittr.event.PostEvent
import com.melmetra.fittr.event.PostUpdatedEvent
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.SharedLink
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.home.activity.CommunityActivity
import com.melmetra.fittr.image_filters.SingleImageFilterActivity
import com.melmetra.fittr.imagepicker.ImagePicker
import com.melmetra.fittr.media.MediaMimeType
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.profile.model.LocalResponseModel
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrUploadService
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.StorageDirs
import com.melmetra.fittr.widgets.GlideImageLoader

import io.realm.Realm
import io.realm.kotlin.deleteFromRealm

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Arrays

/**
 * Acts as the media adapter's selection and remove listener, as the mention field's query receiver
 * and suggestion visibility manager, and as a DismissListener, so all of these callbacks land in
 * this fragment.
 */
class NewArticleCreatePostFragment : BaseFragment(),
    MediaPreviewAdapter.MediaSelectionListener,
    MediaPreviewAdapter.MediaRemoveListener,
    QueryTokenReceiver,
    SuggestionsVisibilityManager,
    DismissListener {

    /**
     * Created only in setupSuggestionList; while it is null, the reset in onMentionQuery does
     * nothing.
     */
    private var endlessScrollListener: EndlessScrollListener? = null
    /**
     * Set in onAttach; many methods dereference it with !!, so they need the fragment to be
     * attached.
     */
    private var mContext: Context? = null
    /**
     * Set by loadDraft when a stored draft is parsed. It makes observeCategories map the stored
     * category id back to a name, and it stops bindArticleCategory from writing the field.
     */
    private var loadedFromDraft = false
    /**
     * Set only by the back dialog's discard button, so the onPause that follows does not write
     * back the draft that was just deleted.
     */
    private var draftSaved = false
    /**
     * Tokenizer settings for the description field. "@" makes a token explicit, and only explicit
     * tokens start a mention search in onQueryReceived.
     */
    private val params = WordTokenizerConfig.Builder().apply {
        setWordBreakChars(", " + System.lineSeparator())
        setExplicitChars("@")
        setMaxNumKeywords(2)
        setThreshold(1)
    }.build()

    /**
     * Opens the category sheet only after observeCategories has filled categoryList; before the
     * categories arrive, or if the list comes back empty, it shows a toast.
     */
    override fun onDismiss() {
        if (categoryList.isNotEmpty()) {
            showCategoryBottomSheet()
        } else {
            Toast.makeText(mContext, ResourceUtils.getString(R.string.could_not_load_category_list), Toast.LENGTH_SHORT).show()
        }
    }

    companion object Factory {
        /**
         * Creates a fragment for a new article. Action 0 and no post argument mean readArguments
         * leaves post null and setupViews tries to restore the draft.
         */
        fun newInstance(
            launchMode: NewFeedsCreatePostFragment.LaunchMode,
            selectedGrp: Group
        ): NewArticleCreatePostFragment {
            val fragment = NewArticleCreatePostFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_LAUNCH_MODE", launchMode)
            args.putParcelable("EXTRA_SELECTED_GRP", selectedGrp)
            args.putInt("EXTRA_ACTION", 0)
            fragment.arguments = args
            return fragment
        }


        /**
         * Creates a fragment for editing, with action 1. The post is optional here, but
         * loadEditingPost dereferences it with !!, so action 1 needs a non-null post.
         */
        fun newEditInstance(
            launchMode: NewFeedsCreatePostFragment.LaunchMode,
            selectedGrp: Group,
            post: Post?
        ): NewArticleCreatePostFragment {
            val fragment = NewArticleCreatePostFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_LAUNCH_MODE", launchMode)
            args.putParcelable("EXTRA_SELECTED_GRP", selectedGrp)
            args.putInt("EXTRA_ACTION", 1)
            if (post != null) {
                args.putParcelable("EXTRA_POST_DETAIL", post)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Used both as the key and as the second field of LocalResponseModel, so there is one draft
     * slot: saveDraft overwrites it, while loadDraft and deleteLocalDraft find it by this value.
     */
    private val identifier = "article_post_identifier"
    /**
     * Set only by uploadPost for a new article. It stops the back dialog from appearing during
     * posting and lets onEvent(PostEvent) clear the draft.
     */
    private var isPosting = false
    private var mediaAdapter: MediaPreviewAdapter? = null
    /**
     * Backing list given to the media adapter; bindPost appends to it, and clearForm empties it
     * before building a new adapter.
     */
    private val mediaList = ArrayList<media.picker.model.MediaModel>()
    // File names of media removed while editing
    private var deletedImages: ArrayList<String> = ArrayList()
    /**
     * Video file names, kept like deletedImages; buildPost sends both lists only when update is
     * true and the list is non-empty.
     */
    private var deletedVideos: ArrayList<String> = ArrayList()
    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var binding: MentionsCommentBinding
    private var launchMode: NewFeedsCreatePostFragment.LaunchMode? = null
    private var group: Group? = null
    private var post: Post? = null
    private var action: Int = 0
    /**
     * Balloon whose content view holds the mention suggestion list; displaySuggestions shows and
     * hides it.
     */
    private val balloonWindow by balloon(MentionsDialogBalloonFactory::class)
    private lateinit var viewModel: PostDataViewModel
    private var mentionAdapter: MentionPeopleAdapter? = null
    /**
     * Rebuilt from the edit text's mention spans by collectMentions and onSuggestionTapEvent;
     * buildPost assigns this same list object to the post.
     */
    private val mentionedUsers = ArrayList<Person>()
    /**
     * Replaced as a whole by the categories observer; the bottom sheet and the name lookup in
     * buildPost read it.
     */
    private var categoryList: ArrayList<Category> = ArrayList()
    /**
     * Category id chosen in the bottom sheet. buildPost prefers it over looking up the field's
     * text by name, and clearForm resets it to null.
     */
    private var articleCategory: String? = null
    private var sharedLink: SharedLink? = null

    /**
     * Edit mode shows the done menu and every other mode shows the post menu;
     * onFragmentOptionsItemSelected treats action_done and action_post the same way.
     */
    override fun getMenuResId(): Int {
        return if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
            R.menu.menu_done
        } else {
            R.menu.menu_post
        }
    }

    /**
     * Consumes back only for a new article that is not posting and has some content; an empty form
     * or an edit returns false and leaves back to the caller. Each dialog button logs a "Selected"
     * value under M_Draft_Message before finishing the activity.
     */
    override fun isBackHandled(): Boolean {
        if (!isPosting && action == 0 && !isFormEmpty()) {
            AppUtils.showConfirmDialog(mContext,
                    ResourceUtils.getString(R.string.do_you_want_to_save_this_post_as_a_draft),
                    ResourceUtils.getString(R.string.save_button_text),
                    ResourceUtils.getString(R.string.discard),
                    DialogInterface.OnClickListener { dialog, _ ->
                        saveDraft()
                        val eventProperties = HashMap<String, Any>()
                        eventProperties["Selected"] = "Discard"
                        AnalyticsTracker.trackEventWithParams(
                                mContext!!,
                                "Add_Update",
                                "M_Draft_Message",
                                eventProperties)
                        parentActivity?.finish()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        draftSaved = true
                        deleteLocalDraft()
                        val eventProperties = HashMap<String, Any>()
                        eventProperties["Selected"] = "Save"
                        AnalyticsTracker.trackEventWithParams(
                                mContext!!,
                                "Add_Update",
                                "M_Draft_Message",
                                eventProperties)
                        dialog.dismiss()
                        parentActivity?.finish()
                    }
            )
            // The dialog buttons finish the activity themselves, so back is reported as handled
            // while the dialog is open.
            return true
        }
        return false
    }

    /**
     * The order matters. readArguments comes before setupViews, which uses group!! and action.
     * setupViewModel comes after loadDraft (inside setupViews), so the category observer can see
     * loadedFromDraft. loadEditingPost needs the mediaAdapter that setupViews creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PostDataViewModel::class.java)
        viewModel.setContext(mContext)
        readArguments()
        setupViews()
        StorageDirs.createDirectories()
        setupViewModel()
        setupListeners()
        loadEditingPost()
        // If the balloon has no content view, mentionAdapter and endlessScrollListener stay null;
        // mention results then only toggle the balloon.
        val balloonView = balloonWindow?.getContentView()
        if (balloonView != null) {
            setupSuggestionList(balloonView)
        }
        observeMentions()
    }

    /**
     * Handles two result stages: the image picker, answering the shared image request code, and
     * the filter screen, answering request code 5.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picked media goes to the filter screen, filtered media goes to the preview adapter
        if (resultCode == Activity.RESULT_OK && requestCode == NewFeedsCreatePostFragment.getImageRequestCode()) {
            // Paths and URIs are read by the same index, so item i takes its path from the first
            // list and its mime type from the content resolver lookup of the i-th URI.
            val imageFilaPath = ImagePicker.obtainPathResult(data!!)
            val imageUri = ImagePicker.obtainResult(data)
            val imagesList = ArrayList<media.picker.model.MediaModel>()
            for (i in imageFilaPath!!.indices) {
                val medisModel = media.picker.model.MediaModel()
                medisModel.url = imageFilaPath!![i]
                medisModel.mimeType = mContext?.getContentResolver()?.getType(imageUri!![i])
                imagesList.add(medisModel)
                val eventParams = HashMap<String, Any>()
                eventParams["Type"] = "${mContext?.getContentResolver()?.getType(imageUri!![i])}"
                AnalyticsTracker.trackEventWithParams(mContext!!, "Add_Article", "M_Pick_Media", eventParams)
            }
            val intent = Intent(mContext, SingleImageFilterActivity::class.java)
            intent.putParcelableArrayListExtra(NewFeedsCreatePostFragment.getImagePathArrayKey(), imagesList)
            // Request code 5 sends the filter screen's result to the second branch below.
            startActivityForResult(intent, 5)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            // The filtered list is handed to the adapter through updateMedia.
            val updateFiler = data!!.getParcelableArrayListExtra<media.picker.model.MediaModel>(NewFeedsCreatePostFragment.getImagePathArrayKey())
            mediaAdapter?.updateMedia(updateFiler)
        }
    }

    /**
     * Registers for EventBus as soon as the fragment is attached; the sticky subscribers below
     * therefore also receive the last matching sticky events at this point.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters here, which pairs the EventBus registration with the attach lifetime.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(getMenuResId(), menu)
        val actionBtn = menu.findItem(R.id.action_post)
        // A menu item with a custom action view does not send its clicks to the options-item
        // callback, so the click is forwarded here by hand.
        actionBtn?.let { item ->
            item.actionView?.setOnClickListener { onFragmentOptionsItemSelected(item) }
        }
    }

    /**
     * Post and done both check the group first: a group with isPostingEnabled 0 blocks posting
     * with a toast. Otherwise edit mode updates and every other mode publishes. Any exception
     * shows an error banner, when a view exists, and falls through to the superclass; clear resets
     * the form.
     */
    override fun onFragmentOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_post || menuItem.itemId == R.id.action_done) {
            try {
                if (group != null && group?.isPostingEnabled == 0) {
                    Toast.makeText(mContext, ResourceUtils.getString(R.string.cannot_post_to_this_group), Toast.LENGTH_SHORT).show()
                    return true
                }
                if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                    updatePost()
                } else {
                    publishPost()
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                if (mContext != null && view != null)
                    AppUtils.showBanner(view, mContext,
                            ResourceUtils.getString(R.string.something_went_wrong_message),
                            com.shasin.notificationbanner.Banner.ERROR)
            }
        } else if (menuItem.itemId == R.id.action_clear) {
            clearForm()
        }
        return super.onFragmentOptionsItemSelected(menuItem)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_article_create_post, container, false)
        return binding.root
    }

    /**
     * Records the removed item's file name in the list that matches its mime type, so an update
     * can report it; for example "dir/pic.jpg" is stored as "pic.jpg". It then removes the item
     * from the adapter.
     */
    override fun onMediaRemoved(position: Int, model: media.picker.model.MediaModel) {
        if (model.mimeType.startsWith("video")) deletedVideos.add(fileNameOf(model.url)) else deletedImages.add(fileNameOf(model.url))
        mediaAdapter?.removeMedia(position, model)
    }

    override fun onMediaSelectionChanged(type: Int, total: media.picker.model.MediaModel) {
    }
    /**
     * Media is added only through the permission check, which opens the picker when permission is
     * granted.
     */
    override fun onAddMediaClicked() {
        requestMediaPermission()
    }

    /**
     * Only explicit "@" tokens start a mention search. Both branches return the same bucket list
     * to the tokenizer.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        if (queryToken.isExplicit) {
            onMentionQuery(queryToken)
            return Arrays.asList(RecipeCreatePostFragment.BUCKET)
        } else {
            return Arrays.asList(RecipeCreatePostFragment.BUCKET)
        }
    }

    /**
     * Suggestions count as displayed exactly while the balloon window is showing.
     */
    override fun isDisplayingSuggestions(): Boolean {
        return balloonWindow?.isShowing == true
    }

    /**
     * Hiding dismisses the balloon. Showing anchors it below the edit text at the cursor: x is the
     * cursor's horizontal position, and y is the line baseline plus its negative ascent, which is
     * the line's top. For example, baseline 120 with ascent -30 gives 90.
     */
    override fun displaySuggestions(visibility: Boolean) {
        if (!visibility) {
            balloonWindow?.dismiss()
            return
        }
        binding.edittextPostData?.run {
            val cursorIndex = selectionStart
            val textLayout = layout
            val line = textLayout.getLineForOffset(cursorIndex)
            val baseline = textLayout.getLineBaseline(line) + textLayout.getLineAscent(line)
            val offset = textLayout.getPrimaryHorizontal(cursorIndex).toInt()
            balloonWindow?.showAlignBottom(this,
                    offset,
                    baseline)
        }
    }

    /**
     * Needs group to be non-null, which readArguments provides. The adapter's limits come from the
     * group's mediaLimit and image_limit. The community guideline counter is shown only when the
     * preference asks for it, and a draft is restored only for a new article.
     */
    private fun setupViews() {
        mediaAdapter = MediaPreviewAdapter(mContext!!, group!!.mediaLimit,
                true,
                mediaList, this, this)
        mediaAdapter!!.setImageLimit(group?.image_limit ?: 0)
        binding.imagePreviewRecycler.adapter = mediaAdapter
        binding?.edittextPostData?.setTokenizer(WordTokenizer(params))
        binding?.edittextPostData?.setQueryTokenReceiver(this)
        binding?.edittextPostData?.setSuggestionsVisibilityManager(this)
        binding.counter.setOnClickListener {
            openCommunity()
        }
        binding.counter.visibility = if (FittrPreferences.shouldShowCommunityGuideline(context)) View.VISIBLE else View.GONE
        if (action == 0) {
            loadDraft()
        }
    }

    private fun openCommunity() {
        val intent = Intent(context, CommunityActivity::class.java)
        context?.startActivity(intent)
    }

    /**
     * Checks group, title, description, category and media in that order; the first failure shows
     * its toast and returns false. A null text or a null adapter fails none of the blank checks,
     * because each one compares with == true.
     */
    private fun validateForm(): Boolean {
        if (group == null) {
            Toast.makeText(mContext, ResourceUtils.getString(R.string.select_article_group), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.titleInput?.text?.trim()?.isEmpty() == true) {
            Toast.makeText(mContext, ResourceUtils.getString(R.string.enter_article_title), Toast.LENGTH_SHORT).show()
            return false
        } else if (binding.edittextPostData?.text?.trim()?.isEmpty() == true) {
            Toast.makeText(mContext, ResourceUtils.getString(R.string.enter_article_description), Toast.LENGTH_SHORT).show()
            return false
        } else if (binding.articleCategory?.text?.trim()?.isEmpty() == true) {
            Toast.makeText(mContext, ResourceUtils.getString(R.string.enter_article_category), Toast.LENGTH_SHORT).show()
            return false
        } else if (mediaAdapter?.getMediaModels()?.isEmpty() == true) {
            Toast.makeText(mContext, ResourceUtils.getString(R.string.select_an_image), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun isFormValid() = validateForm()


    /**
     * Any non-blank text field or any media item makes the form non-empty; this decides whether
     * back shows the draft dialog.
     */
    private fun isFormEmpty(): Boolean {
         if (!binding.edittextPostData?.text.toString().trim().isEmpty())
             return false
        if (!binding.articleCategory?.text.toString().trim().isEmpty())
            return false
        if (!binding.titleInput?.text.toString().trim().isEmpty())
            return false
        if (!mediaAdapter?.getMediaModels().isNullOrEmpty())
            return false
        return true
    }




    /**
     * Builds a new adapter over the emptied mediaList instead of clearing the old one, and resets
     * articleCategory so buildPost falls back to the blank field text.
     */
    private fun clearForm() {
        binding.edittextPostData?.setText("")
        mediaList.clear()
        mediaAdapter = MediaPreviewAdapter(mContext!!, group!!.mediaLimit,
                false, mediaList, this, this)
        mediaAdapter!!.setImageLimit(group?.image_limit ?: 0)
        binding.imagePreviewRecycler.adapter = mediaAdapter
        binding.titleInput.setText("")
        binding.articleCategory.setText("")
        articleCategory = null
    }

    /**
     * The observer is attached before the fetch so that the fetched categories are not missed.
     */
    private fun setupViewModel() {
        observeCategories()
        viewModel.fetchArticleCategories()
    }

    /**
     * isPosting is set only for new articles, which enables the PostEvent cleanup. On Android O
     * and later a foreground service start is used; older versions use a plain service start. It
     * then calls back press, and isBackHandled returns false for it, because isPosting is set for
     * a new article and action is 1 for an edit.
     */
    private fun uploadPost(requestUrls: List<String?>?, update: Boolean) {
        if (!update) {
            isPosting = true
        }
        AnalyticsTracker.trackEvent(mContext!!, "Add_Article", "M_Post_Click")
        val intent = Intent(parentActivity, FittrUploadService::class.java)
        intent.putExtra(FittrUploadService.postDataKey, buildPost(update))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext?.startForegroundService(intent)
        } else {
            mContext?.startService(intent)
        }
        parentActivity!!.onBackPressed()
    }

    /**
     * Unlike publishPost, this checks the media count before the form: a mediaLimit of 0 means no
     * cap, while a limit of 3 with 4 items shows the toast and stops. The update does not save a
     * draft.
     */
    private fun updatePost() {
        if (group!!.mediaLimit > 0 && mediaAdapter?.getMediaModels()!!.size > group!!.mediaLimit) {
            (ResourceUtils.getString(R.string.you_can_add_only) + " " + group!!.mediaLimit + " " + ResourceUtils.getString(R.string.image_in_this_group)).also {
                Toast.makeText(
                    mContext, it,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (!isFormValid()) return

        uploadPost(null, true)
    }

    /**
     * Android M and later check permissions through PermUtil and open the picker from its
     * callback; older versions have no runtime permission step and open it directly.
     */
    private fun requestMediaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(parentActivity,
                    media.picker.callback.OnMPermissionCallBacks {
                        openMediaPicker()
                    })
        } else {
            openMediaPicker()
        }
    }

    /**
     * Works out the remaining room for each type. With image_limit 5 and 2 images, and video_limit
     * 1 with 1 video, there is room for 3 images and 0 videos, so the picker is image-only, allows
     * 3 and enables camera capture. With no room for either type it returns without opening.
     */
    private fun openMediaPicker() {
        mediaAdapter?.let { adapter ->
            group?.let { selectedGroup ->
                val imageLimit = selectedGroup.image_limit
                val videoLimit = selectedGroup.video_limit - adapter.getVideoCount()
                val imageOnlyMode = imageLimit - adapter.getImageCount()
                val mimeTypes: Set<MediaMimeType>
                if (videoLimit > 0 && imageOnlyMode > 0) {
                    mimeTypes = MediaMimeType.ofAll()
                } else if (videoLimit > 0) {
                    mimeTypes = MediaMimeType.ofVideo()
                } else if (imageOnlyMode > 0) {
                    mimeTypes = MediaMimeType.ofImage()
                } else {
                    return
                }
                val creator = ImagePicker.from(this).choose(mimeTypes)
                creator.countable(true)
                creator.restrictOrientation(1)
                creator.thumbnailScale(0.85f)
                creator.imageEngine(GlideImageLoader())
                if (videoLimit > 0 && imageOnlyMode > 0) {
                    // Both types are allowed, so each gets its own cap and the picker shows mixed
                    // media.
                    creator.maxSelectablePerMediaType(imageOnlyMode, videoLimit)
                    creator.showSingleMediaType(false)
                } else if (videoLimit > 0) {
                    creator.maxSelectable(videoLimit)
                    creator.showSingleMediaType(true)
                } else if (imageOnlyMode > 0) {
                    creator.showSingleMediaType(true)
                    creator.maxSelectable(imageOnlyMode)
                    creator.capture(true)
                    creator.captureStrategy(CaptureStrategy(false, mContext?.packageName + ".fileprovider"))
                }
                // The shared request code sends the picked media to the first branch of
                // onActivityResult.
                creator.forResult(NewFeedsCreatePostFragment.getImageRequestCode())
            }
        }
    }

    /**
     * Only the first grant result is checked; any other request code is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 9921) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMediaPicker()
            } else {
                Toast.makeText(parentActivity, ResourceUtils.getString(R.string.image_permission_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Takes the text after the last slash; a URL with no slash gives -1 + 1 = 0 and returns the
     * whole string.
     */
    private fun fileNameOf(url: String): String {
        val idx = url.lastIndexOf("/") + 1
        return url.substring(idx)
    }

    /**
     * Serializes the form as built for a new post, using underscore-style field names, and stores
     * it under the one draft key. When the Realm is already in a transaction it writes directly,
     * because opening a nested transaction would fail.
     */
    fun saveDraft() {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val responseText = gson.toJson(buildPost(false))
        val responseObj = LocalResponseModel(identifier, identifier, responseText)
        Realm.getDefaultInstance().use { realm ->
            if (realm.isInTransaction) {
                realm.copyToRealmOrUpdate(responseObj)
            } else {
                realm.executeTransaction { r -> r.copyToRealmOrUpdate(responseObj) }
            }
        }
    }

    /**
     * When no row exists, json is null and Gson returns null, so nothing is bound and
     * loadedFromDraft stays false.
     */
    private fun loadDraft() {
        val json = Realm.getDefaultInstance().use { store ->
            val localResponse: LocalResponseModel? = store.where(LocalResponseModel::class.java).equalTo("identifier", identifier).findFirst()
            localResponse?.response
        }
        val loaded = Gson().fromJson(json, Post::class.java)
        if (loaded != null) {
            loadedFromDraft = true
            post = loaded
            bindPost(post!!)
        }
    }

    /**
     * When no draft row exists, the safe call makes the delete do nothing in both transaction
     * branches.
     */
    private fun deleteLocalDraft() {
        Realm.getDefaultInstance().use { realm ->
            val localResponse = realm.where(LocalResponseModel::class.java).equalTo("identifier", identifier).findFirst()
            if (realm.isInTransaction) {
                localResponse?.deleteFromRealm()
            } else {
                realm.executeTransaction { _ -> localResponse?.deleteFromRealm() }
            }
        }
    }

    /**
     * Uses the description first, with mention spans applied, and falls back to postStatus. It
     * then sets the title and category, appends the post's media to mediaList and pushes the list
     * to the adapter.
     */
    private fun bindPost(post: Post) {
        if (!TextUtils.isEmpty(post.description)) {
            binding.edittextPostData.setText(post.description)
            applyMentionSpans(post)
        } else if (!TextUtils.isEmpty(post.postStatus)) {
            binding.edittextPostData.setText(post.postStatus)
        }
        if (!TextUtils.isEmpty(post.title)) {
            binding.titleInput?.setText(post.title)
        }
        bindArticleCategory(post)
        mediaList.addAll(buildMediaItems(post))
        mediaAdapter?.updateMedia(mediaList)
    }

    /**
     * Only for a post that was not loaded from a draft: it clears the key listener so the category
     * cannot be typed, and writes the fragment's own post category value as it is.
     */
    private fun bindArticleCategory(post: Post) {
        if (post.articleCategory != null && !loadedFromDraft) {
            val existingCategory = this.post?.articleCategory
            binding.articleCategory?.setKeyListener(null)
            binding?.articleCategory?.setText(existingCategory)
        }
    }

    /**
     * Videos come first, with their cover images. Images come from originalImageUrls when that
     * list is non-empty, otherwise from imageUrls; unknown mime types fall back to video/mp4 or
     * image/jpeg.
     */
    private fun buildMediaItems(post: Post): ArrayList<media.picker.model.MediaModel> {
        val list = ArrayList<media.picker.model.MediaModel>()
        val videoUrls = post.videoUrls
        videoUrls?.forEach { video ->
            val media = media.picker.model.MediaModel()
            media.url = video.video
            media.thumbnail = video.coverImage
            media.mimeType = AppUtils.getMimeType(video.video) ?: "video/mp4"
            list.add(media)
        }
        if (!post.originalImageUrls.isNullOrEmpty()) {
            post.originalImageUrls?.forEach { imageUrl ->
                val media = media.picker.model.MediaModel()
                media.url = imageUrl
                media.mimeType = AppUtils.getMimeType(imageUrl) ?: "image/jpeg"
                list.add(media)
            }
        } else if (!post.imageUrls.isNullOrEmpty()) {
            post.imageUrls?.forEach { imageUrl ->
                val media = media.picker.model.MediaModel()
                media.url = imageUrl
                media.mimeType = AppUtils.getMimeType(imageUrl) ?: "image/jpeg"
                list.add(media)
            }
        }
        return list
    }

    private fun applyMentionSpans(post: Post) {
        val spannable = SpannableStringBuilder(post.description)
        for (i in 0 until post.mentionedUsers!!.size) {
            val person = post.mentionedUsers!![i]
            person.name = person.text
            binding?.edittextPostData?.insertMention(person)
            displaySuggestions(false)
            if (person.text != null) {
                spannable.setSpan(person.text, post.description!!.indexOf(person.text!!),
                        post.description!!.indexOf(person.text!!) + person.text!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(MentionSpan(person),
                        post.description!!.indexOf(person.text!!),
                        post.description!!.indexOf(person.text!!) + person.text!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.edittextPostData.requestFocus()
        }
        binding.edittextPostData.setText(spannable)
    }

    /**
     * Stores the keyword for paging, resets the endless scroll state, and requests page 1.
     */
    private fun onMentionQuery(queryToken: QueryToken) {
        viewModel.keyword.postValue(queryToken.keywords)
        endlessScrollListener?.reset()
        viewModel.searchMentions(queryToken.keywords, 1)
    }

    /**
     * A non-empty result shows the balloon and an empty one hides it; the adapter is refreshed
     * only when setupSuggestionList created it.
     */
    private fun observeMentions() {
        viewModel.mentionList.observe(this, Observer<ArrayList<Person>> { persons ->
            mentionAdapter?.let {
                it.setPeople(persons)
                it.notifyDataSetChanged()
            }
            displaySuggestions(persons.size > 0)
        })
    }

    /**
     * For a restored draft, the stored category id is mapped to its name; without a matching id
     * the field is left as it is.
     */
    private fun observeCategories() {
        viewModel.categories.observe(this, Observer<ArrayList<Category>> {category ->
            categoryList = category
            if (loadedFromDraft)
            {
                val existingCategory = post?.articleCategory
                category.forEach {
                    if (it.id == existingCategory){
                        binding.articleCategory?.setText(it.name)
                    }
                }
            }

        })
    }

    /**
     * Action 1 is the edit path built by newEditInstance, so post must have been passed.
     */
    private fun loadEditingPost() {
        if (action == 1) {
            bindPostSafely(post!!)
        }
    }

    /**
     * Any exception during binding is printed and swallowed, so a bad post leaves the form partly
     * filled instead of ending the screen.
     */
    private fun bindPostSafely(post: Post) {
        try {
            bindPost(post)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The keys match those written by both factory methods; missing keys keep the field defaults.
     */
    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("EXTRA_POST_DETAIL")) {
                post = bundle.getParcelable("EXTRA_POST_DETAIL")
            }
            if (bundle.containsKey("EXTRA_LAUNCH_MODE")) {
                launchMode = bundle.getSerializable("EXTRA_LAUNCH_MODE") as NewFeedsCreatePostFragment.LaunchMode
            }
            if (bundle.containsKey("EXTRA_SELECTED_GRP")) {
                group = bundle.getParcelable("EXTRA_SELECTED_GRP")
            }
            if (bundle.containsKey("EXTRA_ACTION")) {
                action = bundle.getInt("EXTRA_ACTION")
            }
        }
    }

    private fun setupListeners() {
        // Hands this fragment to the layout's data-binding variable mentionAdapter.
        binding.mentionAdapter = this
    }

    /**
     * Each load-more request asks for the next page with the stored keyword, or an empty string
     * once a tap has cleared it.
     */
    private fun setupSuggestionList(contentView: View) {
        val suggestionsList = contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        mentionAdapter = MentionPeopleAdapter(mContext, viewModel.mentionList.value ?: ArrayList())
        suggestionsList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        suggestionsList.layoutManager = layoutManager
        suggestionsList.adapter = mentionAdapter
        endlessScrollListener = object: EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                this@NewArticleCreatePostFragment.viewModel.searchMentions(this@NewArticleCreatePostFragment.viewModel.keyword.value ?: "", page + 1)
            }
        }
        suggestionsList.addOnScrollListener(endlessScrollListener!!)
    }

    /**
     * Runs on the main thread for sticky tap events. It inserts the mention, clears the keyword
     * and the results, hides the balloon, and rebuilds mentionedUsers from the spans just as
     * collectMentions does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSuggestionTapEvent(event: MentionPeopleAdapter.MentionClickEvent) {
        binding?.edittextPostData?.insertMention(event.person)
        viewModel.keyword.postValue(null)
        viewModel.mentionList.value?.clear()
        displaySuggestions(false)
        // Keep mentionedUsers in sync immediately when a user selects a mention
        val spans = binding?.edittextPostData?.mentionsText?.mentionSpans
        mentionedUsers.clear()
        spans!!.forEach {
            val person = it.mention as Person
            person.text = it.displayString
            person.startPosition = binding?.edittextPostData?.mentionsText!!.getSpanStart(it)
            person.length = it.displayString.length
            mentionedUsers.add(person)
        }
        binding.edittextPostData.requestFocus()
    }

    /**
     * Validates the form before checking the media count. The draft is saved before the upload, so
     * it survives until the articles PostEvent deletes it.
     */
    private fun publishPost() {
        if (!validateForm()) return
        if (group!!.mediaLimit > 0 && mediaAdapter?.getMediaModels()!!.size > group!!.mediaLimit) {
            (ResourceUtils.getString(R.string.you_can_add_only) + " " + group!!.mediaLimit.toString() + " " + ResourceUtils.getString(R.string.image_in_this_group)).also {
                Toast.makeText(
                    mContext, it,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        saveDraft()
        uploadPost(null, false)
    }

    /**
     * Splits the adapter's media by mime type and refreshes mentions from the spans. For an update
     * it copies the id and userId and attaches the deleted lists. The category is the sheet's id
     * when one was picked, otherwise a case-insensitive name match in categoryList; an unmatched
     * name gives null.
     */
    private fun buildPost(update: Boolean): Post {
        val videos = ArrayList<VideoUrl>()
        val images = ArrayList<String>()
        for (item in mediaAdapter!!.getMediaItems()) {
            if (item.mimeType.startsWith("video")) {
                videos.add(VideoUrl(item.url, item.thumbnail))
            } else {
                images.add(item.url)
            }
        }
        val p = Post()
        val dataMap = HashMap<String, String?>()
        collectMentions()
        p.mentionedUsers = mentionedUsers
        p.videoUrls = videos
        p.imageUrls = images
        p.title = binding?.titleInput?.text.toString().trim()
        p.description = binding?.edittextPostData?.text.toString().trim()
        if (update) {
            p.id = post?.id
            p.userId = post?.userId
            if (deletedImages.size > 0) {
                p.deletedImages = deletedImages
            }
            if (deletedVideos.size > 0) {
                p.deletedVideos = deletedVideos
            }
        }
        if (group != null) {
            p.groupId = group?.id
        }
        sharedLink?.let {
            p.sharedLink = it
        }
        p.isEditing = update
        if (articleCategory != null) {
            p.articleCategory = articleCategory
        }else if (binding.articleCategory?.text?.isNullOrEmpty() == false){
            val selectedCategoryName = binding.articleCategory?.text?.toString() ?: ""
            val category = categoryList.find { it.name.equals(selectedCategoryName, ignoreCase = true) }
            p.articleCategory = category?.id
        }
        return p
    }

    private fun collectMentions() {
        val spans = binding?.edittextPostData?.mentionsText!!.mentionSpans
        mentionedUsers.clear()
        spans.forEach {
            val person = it.mention as Person
            person.text = it.displayString
            person.startPosition = binding?.edittextPostData?.mentionsText!!.getSpanStart(it)
            person.length = it.displayString.length
            mentionedUsers.add(person)
        }
    }

    /**
     * Preselects the category whose name matches the field text. Picking an item closes the sheet,
     * shows that item's name and stores the adapter's selected id for buildPost.
     */
    private fun showCategoryBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(mContext!!, R.style.CustomBottomSheetDialogTheme)
        val bottomSheetBinding: PresenterListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.select_article_category_bottomsheet_layout, null, false)
        val categoryAdapter = CategoryAdapter()
        bottomSheetBinding.presenter = categoryAdapter
        categoryAdapter.setCategories(categoryList)
        categoryAdapter.setListener(object : CategoryAdapter.OnCategorySelectedListener {


            override fun onItemSelected(position: Int) {
                bottomSheetDialog?.dismiss()
                binding?.articleCategory?.setText(categoryList[position].name)
                articleCategory = categoryAdapter.selectedCategoryId
            }
        })
        if (!binding.articleCategory?.text.isNullOrEmpty()) {
            categoryAdapter.selectCategory("${binding.articleCategory?.text}")
        }
        bottomSheetDialog?.setContentView(bottomSheetBinding.root)
        bottomSheetDialog?.show()
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PostEvent) {
        val logMessage = "PostAddedEvent in NewArticleCreatePostFragment ${event.post}"
        // Only an article this composer posted clears the draft and temp folders. Other groups'
        // events, and an earlier article's sticky event met on registering, are ignored.
        if (isPosting && event.post.groupId.toInt() == GroupEnum.ARTICLES.value) {
            deleteLocalDraft()
            AppUtils.clearTempFolders(mContext)
        }
    }

    /**
     * Unlike the PostEvent handler, this does not check isPosting, so any articles-group update,
     * including a sticky one received on registering, clears the temp folders.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PostUpdatedEvent) {
        val logMessage = "PostUpdatedEvent in NewArticleCreatePostFragment ${event.post}"
        if (event.post.groupId.toInt() == GroupEnum.ARTICLES.value) {
            // Clear temp folders after an article update
            AppUtils.clearTempFolders(mContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a page view for every view creation.
        AnalyticsTracker.trackEvent(mContext!!, "Add_Article", "M_Page_View")
    }

    override fun onPause() {
        super.onPause()
        // A new article is saved on every pause unless the discard path has set draftSaved.
        if (!draftSaved && action == 0) {
            saveDraft()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
