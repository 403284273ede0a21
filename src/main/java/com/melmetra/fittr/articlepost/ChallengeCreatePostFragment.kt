/*
 * Runs the screen for writing a new challenge post or editing an existing one. It reads its mode,
 * group, challenge and optional post from the arguments, then lets the user pick media within the
 * group's image and video limits and type text with @-mentions. The built Post goes to
 * FittrUploadService. Typing an @ query sends it through the tokenizer to the view model, whose
 * mention list fills a balloon popup. A new post (action 0) keeps one JSON draft in Realm: it is
 * written on pause and on leaving with save, restored on open when its challenge id matches, and
 * deleted on discard or when a challenge PostEvent arrives over EventBus.
 */
package com.melmetra.fittr.articlepost

import io.realm.kotlin.deleteFromRealm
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
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.balloon
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.RootResult
import com.melmetra.fittr.selection.MediaPreviewAdapter
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment.LaunchMode
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.databinding.NewChallengeCreatePostFragmentLayoutBinding
import com.melmetra.fittr.event.PostEvent
import com.melmetra.fittr.event.PostUpdatedEvent
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.feeds.models.challenge.Challenge
import com.melmetra.fittr.image_filters.SingleImageFilterActivity
import com.melmetra.fittr.imagepicker.ImagePicker
import com.melmetra.fittr.media.MediaMimeType
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.profile.model.LocalResponseModel
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrUploadService
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.StorageDirs
import com.melmetra.fittr.widgets.GlideImageLoader
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Arrays

/**
 * Acts as the media adapter's pick and remove listener and as the mentions edit text's query
 * receiver and suggestion visibility manager, so those widgets call back into the overrides below.
 */
class ChallengeCreatePostFragment : BaseFragment(),
    MediaPreviewAdapter.MediaSelectionListener,
    MediaPreviewAdapter.MediaRemoveListener, QueryTokenReceiver,
    SuggestionsVisibilityManager {
    /**
     * Assigned in onActivityCreated; any method that touches it before then throws because the
     * property is lateinit.
     */
    private lateinit var viewModel: PostDataViewModel
    private var challenge: Challenge? = null
    /**
     * Every draft from this screen is stored and looked up under this one key, which is why
     * restoreDraft also compares the challenge id before using a draft.
     */
    private val identifier = "challenge_post_identifier"
    private var selectedGroup: Group? = null
    private var mentionAdapter: MentionPeopleAdapter? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Rebuilt from the text's mention spans by collectMentionedPersons and onSuggestionTapEvent;
     * each rebuild clears it first, so it mirrors the spans at that moment.
     */
    private val mentionedPersons = arrayListOf<Person>()
    /**
     * Media restored from a draft or an edited post; the adapter is built with this list, and
     * populateFromPost appends to it before handing it back with setItems.
     */
    private val newMedia = arrayListOf<media.picker.model.MediaModel>()
    /**
     * File names (the text after the last slash) of removed images and videos; buildPost attaches
     * them only in edit mode and only when non-empty.
     */
    private val deletedImages = arrayListOf<String>()
    private val deletedVideos = arrayListOf<String>()
    private var post: Post? = null
    /**
     * Created lazily by the balloon delegate from the factory class; its content view holds the
     * recycler_view that shows mention suggestions.
     */
    private val balloonWindow: Balloon? by balloon(MentionsDialogBalloonFactory::class)
    /**
     * Words break at comma, space or the line separator, and '@' marks an explicit mention query;
     * the keyword count and threshold are handed to the spyglass WordTokenizer in setupMediaList.
     */
    private val tokenizerConfig = WordTokenizerConfig.Builder().apply {
        setWordBreakChars(", " + System.lineSeparator())
        setExplicitChars("@")
        setMaxNumKeywords(2)
        setThreshold(1)
    }.build()
    private var mContext: Context? = null
    private var binding: NewChallengeCreatePostFragmentLayoutBinding? = null
    private var launchMode: LaunchMode? = null
    private var mediaAdapter: MediaPreviewAdapter? = null
    /**
     * 0 for a new post and 1 for an edit, as the two factory methods set it; it gates draft
     * restore, edit restore, draft saving on pause and the back prompt.
     */
    private var action = 0
    /**
     * Set by any buildPost(false) call, which includes saveDraft from onPause; once true,
     * isBackHandled lets back through without asking about a draft.
     */
    private var saved = false
    /**
     * Set when the user picks discard so that the onPause which follows does not write back the
     * draft that was just deleted.
     */
    private var discarding = false

    /**
     * Finds the draft by identifier and deletes it, doing nothing when there is no row. If the
     * default instance is already inside a transaction it deletes directly, because Realm
     * transactions cannot nest; otherwise it wraps the delete in executeTransaction.
     */
    private fun deleteLocalResponse() {
        Realm.getDefaultInstance().use {
            val result = it.where(LocalResponseModel::class.java)
            result.equalTo("identifier", identifier)
            val responseModel = result.findFirst() as LocalResponseModel?

            if (it.isInTransaction()) {
                if (responseModel != null) {
                    responseModel.deleteFromRealm()
                }
            } else {
                it.executeTransaction(object : Realm.Transaction {
                    override fun execute(realm: Realm) {
                        if (responseModel != null) {
                            responseModel.deleteFromRealm()
                        }
                    }
                })
            }
        }
    }

    private fun applyMentionSpans(post: Post) {
        val spannableStringBuilder = SpannableStringBuilder(post.description)
        post.mentionedUsers!!.forEach { person ->
            person.name = person.text
            binding?.edittextPostData?.insertMention(person)
            displaySuggestions(false)

            person.text?.let {
                spannableStringBuilder.setSpan(
                    it,
                    post.description!!.indexOf(person.text!!),
                    post.description!!.indexOf(person.text!!) + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    MentionSpan(person),
                    post.description!!.indexOf(person.text!!),
                    post.description!!.indexOf(person.text!!) + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding?.edittextPostData?.requestFocus()
        }
        // Replaces the whole field, including the text set in populateFromPost and whatever
        // insertMention placed there in the loop, with the span-carrying builder.
        binding?.edittextPostData?.setText(spannableStringBuilder)
    }

    /**
     * Any exception from populating is printed and swallowed, so a post that cannot be shown still
     * leaves the screen open; only the edit path goes through here.
     */
    private fun populatePostSafely(post: Post) {
        try {
            populateFromPost(post)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sorts the adapter's media by mime type: any type containing "video" becomes a VideoUrl with
     * its thumbnail, everything else an image URL. So [a.jpg image/jpeg, b.mp4 video/mp4] gives
     * imageUrls [a.jpg] and one video. It then refreshes mentions from the spans and fills the
     * trimmed text plus the group and challenge ids. Needs mediaAdapter set and every mimeType
     * non-null.
     */
    private fun buildPost(isEditing: Boolean): Post {
        if (!isEditing) this.saved = true
        val videos = arrayListOf<VideoUrl>()
        val images = arrayListOf<String>()
        mediaAdapter!!.getMediaList().forEach { mediaModel ->
            if (mediaModel.mimeType!!.contains("video")) {
                videos.add(VideoUrl(mediaModel.url, mediaModel.thumbnail))
            } else {
                images.add(mediaModel.url)
            }
        }
        val post = Post()
        val options = HashMap<String, Any>()
        collectMentionedPersons()
        post.mentionedUsers = mentionedPersons
        post.description = binding?.edittextPostData?.text.toString().trim()
        post.videoUrls = videos
        post.imageUrls = images
        // In edit mode, id and userId come from the post in the arguments, and the URL lists are
        // replaced by that post's own lists, so media changes reach the upload only through the
        // deletion lists.
        if (isEditing) {
            post.id = this.post?.id
            post.userId = this.post?.userId
            if (deletedImages.isNotEmpty()) post.deletedImages = deletedImages
            if (deletedVideos.isNotEmpty()) post.deletedVideos = deletedVideos

            post.videoUrls = this.post?.videoUrls
            post.imageUrls = this.post?.imageUrls
        }
        post.isEditing = isEditing
        selectedGroup?.let {
            post.groupId = it.id
        }

        post.challengeId = this.challenge?.id

        return post
    }

    /**
     * Each value is read only when its key is present, so missing keys keep their defaults (null,
     * and action 0); the group is resolved from its id string through AppUtils.
     */
    private fun readArguments() {
        if (arguments == null) return
        if (arguments!!.containsKey(ARGS_POST_DETAIL)) post =
            arguments!!.getParcelable(ARGS_POST_DETAIL)

        if (arguments!!.containsKey(ARGS_LAUNCH_MODE)) launchMode =
            arguments!!.getSerializable(ARGS_LAUNCH_MODE) as LaunchMode

        if (arguments!!.containsKey(ARGS_SELECTED_GRP)) selectedGroup =
            AppUtils.findGroupById(arguments!!.getString(ARGS_SELECTED_GRP), mContext)

        if (arguments!!.containsKey(ARGS_ACTION)) action = arguments!!.getInt(ARGS_ACTION)

        if (arguments!!.containsKey(ARGS_CHALLENGE)) challenge =
            arguments!!.getParcelable(ARGS_CHALLENGE)
    }

    /**
     * Returns everything after the last '/': "/x/y/pic.jpg" gives "pic.jpg". A path with no slash
     * gives -1 + 1 = 0 and comes back whole.
     */
    private fun extractFileName(mediaPath: String): String {
        val slashPos = mediaPath.lastIndexOf("/")
        return mediaPath.substring(slashPos + 1)
    }

    /**
     * Stores the keyword so the scroll listener can page with it later, resets the endless-scroll
     * page state, and asks for page 1.
     */
    private fun searchMentions(queryToken: QueryToken) {
        viewModel.getKeyword().postValue(queryToken.keywords)
        scrollListener?.reset()
        viewModel.searchMentions(queryToken.keywords, 1)
    }

    /**
     * Non-blank text counts as content; otherwise the post is empty when the adapter has no items
     * or does not exist yet.
     */
    private fun isPostEmpty(): Boolean {
        if (binding?.edittextPostData != null && binding?.edittextPostData?.text.toString().trim().isNotEmpty()) return false
        return mediaAdapter?.getItems()?.isEmpty() ?: true
    }

    /**
     * Reads the draft JSON inside use, so the Realm instance is closed once parsing ends. With no
     * stored row, Gson gets null and returns null. The draft is applied only when its challengeId
     * equals the current challenge's id.
     */
    private fun restoreDraft() {
        val post = Realm.getDefaultInstance().use { realm ->
            val result = realm.where(LocalResponseModel::class.java)
            result.equalTo("identifier", identifier)
            Gson().fromJson(
                (result.findFirst() as LocalResponseModel?)?.response,
                Post::class.java
            )
        }
        if (post != null && post.challengeId.equals(challenge?.id)) populateFromPost(post)
    }

    private fun collectMentionedPersons() {
        val spans: List<MentionSpan> = binding?.edittextPostData?.mentionsText!!.mentionSpans
        mentionedPersons.clear()
        for (span in spans) {
            val person = span.mention as Person
            person.text = span.displayString
            person.startPosition = binding?.edittextPostData?.mentionsText!!.getSpanStart(span)
            person.length = span.displayString.length
            mentionedPersons.add(person)
        }
    }

    /**
     * Bound to the view lifecycle, so updates stop when the view is destroyed. Each new list
     * refreshes the adapter, and the popup is shown only when the list is non-empty.
     */
    private fun observeSuggestions() {
        viewModel.getMentionList().observe(
            viewLifecycleOwner,
            object : Observer<ArrayList<Person>> {
                override fun onChanged(people: ArrayList<Person>) {
                    if (mentionAdapter != null) {
                        mentionAdapter?.setPeople(people)
                        mentionAdapter?.notifyDataSetChanged()
                    }
                    displaySuggestions(people.size > 0)
                }
            })
    }

    /**
     * The remaining quota per type is the group limit minus what the adapter already holds. With
     * image_limit 5, video_limit 1 and five images picked, imageLimit is 0 and videoLimit is 1, so
     * a video-only picker capped at 1 opens. With both quotas at 0 it returns without opening.
     * Camera capture is offered only in the image-only case. Nothing happens without an adapter or
     * a group.
     */
    private fun openMediaPicker() {
        mediaAdapter?.let { selectionAdapter ->
            selectedGroup?.let { group ->
                val groupImageLimit = group.image_limit
                val groupVideoLimit = group.video_limit

                val videoLimit = groupVideoLimit - selectionAdapter.getVideoCount()
                val imageLimit = groupImageLimit - selectionAdapter.getImageCount()

                val mimeSet = if (videoLimit > 0 && imageLimit > 0) MediaMimeType.ofAll()
                else if (videoLimit > 0) MediaMimeType.ofVideo()
                else if (imageLimit > 0) MediaMimeType.ofImage() else return

                val selectMedia = ImagePicker.from(this)
                    .choose(mimeSet)

                selectMedia.countable(true)
                selectMedia.restrictOrientation(1)
                selectMedia.thumbnailScale(0.85f)
                selectMedia.imageEngine(GlideImageLoader())

                if (videoLimit > 0 && imageLimit > 0) {
                    selectMedia.maxSelectablePerMediaType(imageLimit, videoLimit)
                    selectMedia.showSingleMediaType(false)
                } else {
                    if (videoLimit > 0) {
                        selectMedia.maxSelectable(videoLimit)
                        selectMedia.showSingleMediaType(true)
                    } else {
                        selectMedia.showSingleMediaType(true)
                        selectMedia.maxSelectable(imageLimit)
                        selectMedia.capture(true)
                        selectMedia.captureStrategy(
                            CaptureStrategy(
                                false,
                                mContext?.packageName + ".fileprovider"
                            )
                        )
                    }
                }

                // The picked media return to onActivityResult under this same request code.
                selectMedia.forResult(NewFeedsCreatePostFragment.getImageRequestCode())
            }
        }
    }

    /**
     * Needs mContext and selectedGroup (both asserted non-null), so it must run after onAttach and
     * readArguments. It also wires the tokenizer and both mention callbacks to this fragment. A
     * draft is restored only here, for new posts, because populating needs the adapter to exist.
     */
    private fun setupMediaList() {
        mediaAdapter =
            MediaPreviewAdapter(
                mContext!!, selectedGroup!!.mediaLimit, true,
                newMedia, this, this
            )
        mediaAdapter!!.setImageLimit(selectedGroup?.image_limit ?: 0)

        binding!!.imagePreviewRecycler.adapter = mediaAdapter
        binding?.edittextPostData?.setTokenizer(
            WordTokenizer(
                tokenizerConfig
            )
        )
        binding?.edittextPostData?.setQueryTokenReceiver(this)
        binding?.edittextPostData?.setSuggestionsVisibilityManager(this)
        if (action == 0) restoreDraft()
    }

    /**
     * The adapter starts with whatever mention list the view model already holds. When the user
     * scrolls near the end, the listener requests page + 1 with the stored keyword, or with an
     * empty string if there is none. The listener is kept so searchMentions can reset its paging.
     */
    private fun setupSuggestionList(anchor: View) {
        anchor.findViewById<RecyclerView>(R.id.recycler_view).let {
            mentionAdapter = MentionPeopleAdapter(mContext, viewModel.getMentionList().value ?: arrayListOf())
            it.setHasFixedSize(true)

            val layoutManager = LinearLayoutManager(
                mContext, RecyclerView.VERTICAL, false
            )
            it.layoutManager = layoutManager
            it.adapter = mentionAdapter
            scrollListener = object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView
                ) {
                    viewModel.searchMentions(
                        viewModel.getKeyword().value ?: "", page + 1
                    )
                }
            }
            it.addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * At least one media item is required; text alone shows an error banner and returns false.
     */
    private fun hasSelectedMedia(): Boolean {
        if (mediaAdapter!!.getItems().size > 0) return true

        AppUtils.showBanner(
            view,
            mContext,
            ResourceUtils.getString(R.string.select_image_or_video),
            com.shasin.notificationbanner.Banner.ERROR
        )
        return false
    }

    /**
     * Runs only for action 1, where the post argument must be present because of the non-null
     * assertion.
     */
    private fun restoreEditPost() {
        val post = this.post
        if (action == 1) populatePostSafely(post!!)
    }

    /**
     * Appends to newMedia instead of replacing it, then gives the list to the adapter. The
     * description, with its mentions rebuilt, takes priority, and postStatus is used only when
     * there is no description.
     */
    private fun populateFromPost(post: Post) {
        newMedia.addAll(toMediaItems(post))
        mediaAdapter?.setItems(newMedia)
        if (!TextUtils.isEmpty(post.description)) {
            binding?.edittextPostData?.setText(post.description)
            applyMentionSpans(post)
        } else if (!TextUtils.isEmpty(post.postStatus)) {
            binding?.edittextPostData?.setText(post.postStatus)
        }
    }

    /**
     * Videos come first, then images, and originalImageUrls is preferred over imageUrls when
     * present. The mime type comes from AppUtils, falling back to "video/mp4" or "image/jpeg" when
     * it returns null, so buildPost's "video" check still sorts each item.
     */
    private fun toMediaItems(post: Post): ArrayList<media.picker.model.MediaModel> {
        val mediaItems = arrayListOf<media.picker.model.MediaModel>()
        post.videoUrls?.forEach { video ->
            mediaItems.add(media.picker.model.MediaModel().apply {
                url = video.video
                thumbnail = video.coverImage
                mimeType = AppUtils.getMimeType(video.video) ?: "video/mp4"
            })
        }
        (post.originalImageUrls ?: post.imageUrls)?.forEach { image ->
            mediaItems.add(media.picker.model.MediaModel().apply {
                url = image
                mimeType = AppUtils.getMimeType(image) ?: "image/jpeg"
            })
        }
        return mediaItems
    }

    /**
     * Sends the freshly built post and the challenge to the upload service, then triggers back to
     * close the screen. On Android O and above a background app must start such a service with
     * startForegroundService.
     */
    private fun startUploadService(postDataList: List<String>?, isEditing: Boolean) {
        val intent = Intent(getBaseActivity(), FittrUploadService::class.java)
        intent.putExtra(FittrUploadService.postDataKey, buildPost(isEditing))
        intent.putExtra(FittrUploadService.challengeDataKey, challenge)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext?.startForegroundService(intent)
        } else {
            mContext?.startService(intent)
        }
        getBaseActivity()!!.onBackPressed()
    }

    /**
     * Checks run in this order: at least one item; the total item count within the group's
     * mediaLimit, where 0 or less means no cap; a draft save when launched from feeds; then the
     * upload. With mediaLimit 4 and 5 items, a toast naming 4 is shown and nothing is sent.
     */
    private fun submitPost() {
        if (!hasSelectedMedia()) return

        if (selectedGroup!!.mediaLimit > 0 && mediaAdapter?.getItems()!!.size >
            selectedGroup!!.mediaLimit
        ) {
            Toast.makeText(
                mContext,
                (ResourceUtils.getString(R.string.you_can_add_only)
                        + " " + selectedGroup!!.mediaLimit
                        + " " + ResourceUtils.getString(R.string.image_in_this_group))
                , Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (launchMode == LaunchMode.FEEDS) saveDraft()

        startUploadService(null, action == 1)
    }

    /**
     * On Android M and above the PermUtil check runs and opens the picker through its callback; on
     * older versions permissions are granted at install time, so the picker opens directly.
     */
    private fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(getBaseActivity()) { openMediaPicker() }
        } else {
            openMediaPicker()
        }
    }

    /**
     * Serializes buildPost(false) with lower-case underscore field names and stores it with
     * copyToRealmOrUpdate under the fixed identifier. This writes directly inside an already open
     * transaction, or through SaveLocalPostTransaction otherwise. Because of buildPost, each call
     * also marks the screen as saved.
     */
    fun saveDraft() {
        val localResponse = LocalResponseModel(
            identifier, identifier,
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().toJson(buildPost(false))
        )
        Realm.getDefaultInstance().use {
            if (it.isInTransaction()) {
                it.copyToRealmOrUpdate(localResponse)
            } else {
                it.executeTransaction(
                    SaveLocalPostTransaction(localResponse)
                )
            }
        }
    }

    /**
     * Both menu items submit the same way; an exception is logged and printed and the call falls
     * through to false.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_post ->
                try {
                    submitPost()
                    return true
                } catch (exc: Exception) {
                    AppUtils.logException(exc)
                    exc.printStackTrace()
                }
            R.id.action_done -> try {
                submitPost()
                return true
            } catch (ex: java.lang.Exception) {
                AppUtils.logException(ex)
                ex.printStackTrace()
            }
        }
        return false
    }

    override fun onPickMediaRequested() {
        checkStoragePermission()
    }

    /**
     * Only explicit '@' queries start a search; both branches return the same single bucket list.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        val buckets: List<String>
        if (queryToken.isExplicit) {
            searchMentions(queryToken)
            buckets = Arrays.asList(RecipeCreatePostFragment.BUCKET)
        } else {
            buckets = Arrays.asList(RecipeCreatePostFragment.BUCKET)
        }
        return buckets
    }

    /**
     * True only when the balloon exists and reports that it is showing.
     */
    override fun isDisplayingSuggestions(): Boolean {
        val value = balloonWindow
        return value != null && true == value.isShowing
    }

    /**
     * Places the popup at the cursor. x is the cursor's horizontal position, and y is the line
     * baseline plus its ascent, which is negative, so y is the top of the line: baseline 40 and
     * ascent -30 give y 10. Both offsets are relative to the edit text, which must already be laid
     * out.
     */
    override fun displaySuggestions(showing: Boolean) {
        if (showing) {
            binding?.edittextPostData?.let { editText ->
                val cursor = editText.selectionStart
                val layout = editText.layout
                val line = layout.getLineForOffset(cursor)
                val baseline = layout.getLineBaseline(line)
                val ascent = layout.getLineAscent(line)
                val x = layout.getPrimaryHorizontal(cursor)
                val y = baseline.toFloat() + ascent
                balloonWindow?.showAsDropDown(
                    editText, x.toInt(),
                    y.toInt()
                )
            }
        } else {
            balloonWindow?.dismiss()
        }
    }

    /**
     * A tap on a preview has no effect on this screen.
     */
    override fun onMediaPreviewClicked(index: Int, mediaModel: media.picker.model.MediaModel) {
    }

    /**
     * Records the removed file's name in the video or image list by mime type, then lets the
     * adapter update that position; the lists only reach the upload in edit mode.
     */
    override fun onMediaRemoved(pos: Int, item: media.picker.model.MediaModel) {
        if (item.mimeType!!.contains("video"))
            deletedVideos.add(extractFileName(item.url!!))
        else
            deletedImages.add(extractFileName(item.url!!))

        mediaAdapter?.updateItem(pos, item)
    }

    /**
     * EDIT_POST gets the done menu; a null or any other launch mode gets the post menu.
     */
    override fun getMenuResId(): Int {
        if (launchMode != null) {
            if (launchMode == LaunchMode.EDIT_POST) return R.menu.menu_done
        }
        return R.menu.menu_post
    }

    /**
     * Returning false lets back proceed. That happens when the draft is already saved, the post is
     * being edited, or nothing was entered. Otherwise a dialog consumes back. Save writes the
     * draft and finishes the activity; discard sets discarding so onPause will not rewrite the
     * draft, deletes it, and finishes.
     */
    override fun isBackHandled(): Boolean {
        if (saved || action != 0 || isPostEmpty()) return false
        AppUtils.showConfirmDialog(
            mContext,
            ResourceUtils.getString(R.string.do_you_want_to_save_this_post_as_a_draft),
            ResourceUtils.getString(R.string.save_button_text),
            ResourceUtils.getString(R.string.discard), { _dialog: DialogInterface, which: Int ->
                saveDraft()
                getBaseActivity()?.finish()
            }
        ) { dialog: DialogInterface, which: Int ->
            discarding = true
            deleteLocalResponse()
            dialog.dismiss()
            getBaseActivity()?.finish()
        }
        return true
    }

    /**
     * The order matters: the view model must exist before the adapter and suggestions use it.
     * Arguments must be read before setupMediaList needs the group. The adapter must exist before
     * the edit post is restored. The observer needs viewLifecycleOwner, which exists once
     * onCreateView has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PostDataViewModel::class.java)
        viewModel.setContext(mContext)
        readArguments()
        setupMediaList()
        StorageDirs.createDirectories()
        restoreEditPost()
        balloonWindow?.getContentView()?.let { setupSuggestionList(it) }
        observeSuggestions()
    }

    /**
     * For picker results, path x is paired with the content type of uri x, and the list goes to
     * the filter activity under request code 5. That activity's OK result passes its returned list
     * to the adapter's setItems.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4 && data != null) {
            val images = arrayListOf<String>()
            images.addAll(data.getStringArrayListExtra("EXTRA_URLS"))
            val message = "Images frm details view $images"
        } else if (resultCode == Activity.RESULT_OK &&
            requestCode == NewFeedsCreatePostFragment.getImageRequestCode()
        ) {
            val obtainPathResult = ImagePicker.obtainPathResult(data!!)
            val obtainUriResult = ImagePicker.obtainResult(data)
            val mediaModels = arrayListOf<media.picker.model.MediaModel>()
            for (x in obtainPathResult.indices) {
                val mediaModel = media.picker.model.MediaModel()
                mediaModel.url = obtainPathResult[x]
                mediaModel.mimeType = mContext?.contentResolver?.getType(obtainUriResult[x])
                mediaModels.add(mediaModel)
            }

            val intent = Intent(mContext, SingleImageFilterActivity::class.java)
            intent.putParcelableArrayListExtra(NewFeedsCreatePostFragment.getImagePathArrayKey(), mediaModels)
            startActivityForResult(intent, 5)
        } else if (resultCode == Activity.RESULT_OK &&
            requestCode == 5
        ) {
            val mediaModels = data!!.getParcelableArrayListExtra<media.picker.model.MediaModel>(
                NewFeedsCreatePostFragment.getImagePathArrayKey())
            if (mediaAdapter != null) mediaAdapter!!.setItems(mediaModels)
        }
    }

    /**
     * The EventBus registration here is paired with the unregister in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        EventBus.getDefault().register(this)
    }

    /**
     * Clicks on a custom action view do not reach the options-item callback on their own, so the
     * listener forwards them to onFragmentOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(getMenuResId(), menu)
        val menuItem = menu.findItem(R.id.action_post)
        if (menuItem != null) {
            val actionView = menuItem.actionView
            actionView?.setOnClickListener {
                onFragmentOptionsItemSelected(
                    menuItem
                )
            }
        }
    }

    /**
     * The binding is kept in a field because most methods reach the text box and the recycler
     * through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var bindingx: NewChallengeCreatePostFragmentLayoutBinding? = DataBindingUtil.inflate(
            inflater,
            R.layout.new_challenge_create_post_fragment_layout, container, false
        )
        binding = bindingx
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, it also receives the last PostEvent posted before this fragment registered. A
     * post in the challenge group removes the draft and clears the temp folders.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PostEvent) {
        val message = "PostAddedEvent ${event.post}"
        if (event.post.groupId.toInt() == GroupEnum.CHALLENGE.value) {
            deleteLocalResponse()
            AppUtils.clearTempFolders(mContext)
        }
    }

    override fun onPause() {
        super.onPause()
        // A new post's draft is written on every pause, unless the user chose discard.
        if (!discarding && action == 0) saveDraft()
    }

    /**
     * Hides the clear action whenever the inflated menu contains it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_clear)
        if (item != null) item.isVisible = false

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Only request code 9921 is handled. The first grant result decides whether the picker opens;
     * any other outcome, including an empty result array, shows a long toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 9921) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMediaPicker()
            } else {
                val message = ResourceUtils.getString(R.string.image_permission_message)
                Toast.makeText(getBaseActivity(), message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Runs on the main thread because it edits views. Being sticky, the last tap event still held
     * by EventBus is delivered again when this fragment registers. The keyword and the list are
     * cleared so stale suggestions do not reappear. The loop repeats collectMentionedPersons'
     * rebuild.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSuggestionTapEvent(addMention: MentionPeopleAdapter.MentionClickEvent) {
        binding?.edittextPostData?.insertMention(addMention.person)
        viewModel.getKeyword().postValue(null)
        viewModel.getMentionList().value?.clear()
        displaySuggestions(false)

        val spans: List<MentionSpan>? = binding?.edittextPostData?.mentionsText?.mentionSpans
        mentionedPersons.clear()
        for (span in spans!!) {
            val person = span.mention as Person
            person.text = span.displayString
            person.startPosition = binding?.edittextPostData?.mentionsText!!.getSpanStart(span)
            person.length = span.displayString.length
            mentionedPersons.add(person)
        }

        binding?.edittextPostData?.requestFocus()
    }

    /**
     * For challenge-group posts only the temp folders are cleared; the draft is left alone, unlike
     * in the PostEvent handler.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PostUpdatedEvent) {
        val message = "PostUpdatedEvent ${event.post}"
        if (event.post.groupId.toInt() == GroupEnum.CHALLENGE.value)
            AppUtils.clearTempFolders(mContext)
    }

    /**
     * A nested class rather than an inner one, so the transaction holds only the model and no
     * reference to the fragment.
     */
    private class SaveLocalPostTransaction(private val saveModel: LocalResponseModel) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.copyToRealmOrUpdate(saveModel)
        }
    }

    class RootResultHolder {
        fun getResult(): RootResult {
            TODO()
        }

    }

    class ExtrasHolder {
        var bundle: Bundle? = null

    }

    companion object {
        const val ARGS_POST_DETAIL = "EXTRA_POST_DETAIL"
        const val ARGS_LAUNCH_MODE = "EXTRA_LAUNCH_MODE"
        const val ARGS_SELECTED_GRP = "EXTRA_SELECTED_GRP"
        const val ARGS_ACTION = "EXTRA_ACTION"
        const val ARGS_CHALLENGE = "EXTRA_CHALLENGE"

        /**
         * New-post mode: action 0 with no post, so a matching draft is restored if one exists; the
         * challenge may be null.
         */
        fun newInstance(selectedGrp: String, challenge: Challenge?): ChallengeCreatePostFragment {
            val fragment = ChallengeCreatePostFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_SELECTED_GRP, selectedGrp)
            bundle.putInt(ARGS_ACTION, 0)
            bundle.putParcelable(ARGS_CHALLENGE, challenge)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Edit mode: action 1 with the post stored, which restoreEditPost requires to be present.
         */
        fun newInstanceForEdit(
            selectedGrp: String,
            challenge: Challenge,
            post: Post
        ): ChallengeCreatePostFragment {
            val fragment = ChallengeCreatePostFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_SELECTED_GRP, selectedGrp)
            bundle.putInt(ARGS_ACTION, 1)
            bundle.putParcelable(ARGS_CHALLENGE, challenge)
            bundle.putParcelable(ARGS_POST_DETAIL, post)
            fragment.arguments = bundle
            return fragment
        }
    }

}
