/*
 * Lets the user pick progress photos for a group, uploads the new local files to S3 and registers
 * them as progress pictures. onActivityCreated reads the arguments, builds the preview adapter
 * and, for action 1, fills it from an existing post. onAddMediaClicked goes through a permission
 * check to the picker, whose results pass through a filter activity before they reach the adapter.
 * Tapping post checks the group's posting flag and media limit; uploadFiles then sends each
 * non-http item, and once every transfer completes, saveImageUrls records sizes, writes Realm rows
 * and hands the list to the shared ProgressPicViewModel. onResponse turns server replies for
 * REQUEST_EDIT_POST and REQUEST_CREATE_POST into EventBus events and finishes the host activity.
 */
package com.melmetra.fittr.addprogress

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.selection.MediaPreviewAdapter
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment.LaunchMode
import com.melmetra.fittr.articlepost.PostDataViewModel
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.RootResult
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.databinding.FragmentAddProgressBinding
import com.melmetra.fittr.event.PostEvent
import com.melmetra.fittr.event.PostUpdatedEvent
import com.melmetra.fittr.feeds.models.ImageUrl
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.image_filters.SingleImageFilterActivity
import com.melmetra.fittr.imagepicker.ImagePicker
import com.melmetra.fittr.media.MediaMimeType
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy
import com.melmetra.fittr.profile.model.LocalResponseModel
import com.melmetra.fittr.progress_new.viewmodel.ProgressPicViewModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UploadItem
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.melmetra.fittr.widgets.GlideImageLoader
import androidx.exifinterface.media.ExifInterface
import media.picker.model.MediaModel
import com.shasin.notificationbanner.Banner
import io.realm.Realm
import java.io.File
import java.io.IOException
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import com.fxn.utility.PermUtil

/**
 * Action codes matched in onResponse: an edit reply publishes a sticky PostEvent and a create
 * reply publishes a sticky PostUpdatedEvent.
 */
private const val REQUEST_EDIT_POST = 2

private const val REQUEST_CREATE_POST = 3

class AddProgressFragment : BaseFragment(), MediaPreviewAdapter.MediaSelectionListener,
        MediaPreviewAdapter.MediaRemoveListener, View.OnClickListener {

    private var selectedGroup: Group? = null
    private var launchMode: LaunchMode? = null
    /**
     * Backing list given to the preview adapter in setupViews; addPostMediaToList appends a post's
     * media to it.
     */
    private val selectedMedia = ArrayList<MediaModel>()
    /**
     * Holds names from getFileName, added in onMediaSelectionChanged; items whose MIME type is
     * null or not a video go here, and video items go to uploadedVideoPaths.
     */
    private val uploadedImagePaths = ArrayList<String>()
    private val uploadedVideoPaths = ArrayList<String>()
    private var imagePreviewAdapter: MediaPreviewAdapter? = null
    /**
     * Set to 1 by newInstanceForPost for an existing post and to 0 by newInstanceForMedia; read by
     * restoreEditPost.
     */
    private var action: Int = 0
    private var post: Post? = null
    /**
     * Images already counted against the group's image limit; openMediaPicker subtracts this,
     * together with the adapter's image count, from image_limit.
     */
    private var uploadedCount = 0
    private var backButtonLayout: LinearLayout? = null
    private var postButton: CustomFittrTextView? = null
    private var binding: FragmentAddProgressBinding? = null

    private lateinit var postViewModel: PostDataViewModel
    private lateinit var progressViewModel: ProgressPicViewModel
    private var mContext: Context? = null
    /**
     * Completed uploads, in the order their transfers finish; cleared at the start of each
     * uploadFiles call and read by saveImageUrls.
     */
    private val uploadRequests = ArrayList<UploadItem>()
    /**
     * Created on each uploadFiles call and shared by the transfer listeners and saveImageUrls to
     * show and dismiss the loader.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Builds one ImageUrl per completed upload. Every local response row gets the source
     * path of its own upload.
     */
    private fun saveImageUrls(localImagePath: String) {
        val uploadedImages = ArrayList<ImageUrl>()

        for (requestItem: UploadItem in uploadRequests) {
            val imageUrl = ImageUrl()
            imageUrl.image = requestItem.encodedFileName
            // With inJustDecodeBounds set, decodeFile only fills bmo's outWidth and outHeight and
            // allocates no bitmap.
            val bmo = BitmapFactory.Options()
            bmo.inJustDecodeBounds = true
            BitmapFactory.decodeFile(requestItem.sourceUrl, bmo)
            val width = bmo.outWidth
            val height = bmo.outHeight

            try {
                // Reads EXIF from the same local file; a file that cannot be read lands in the
                // IOException branch, which keeps the raw bounds.
                val exif = ExifInterface(requestItem.sourceUrl)
                val orientation = exif.getAttributeInt("Orientation", 1)
                // Orientations 6 and 8 are rotated by 90 degrees, so width and height swap
                if (orientation == 6 || orientation == 8) {
                    // For a frame stored as 4000x3000 with orientation 6, width becomes "3000" and
                    // height "4000", matching the upright photo.
                    imageUrl.width = height.toString()
                    imageUrl.height = width.toString()
                } else {
                    imageUrl.height = height.toString()
                    imageUrl.width = width.toString()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                imageUrl.height = height.toString()
                imageUrl.width = width.toString()
            }
            uploadedImages.add(imageUrl)
            saveLocalResponse(imageUrl.image!!, requestItem.sourceUrl)
        }
        AppUtils.showLoaderDialog(progressDialog)
        // The callback reloads page 1 of the pictures in the shared view model whatever the
        // outcome, and leaves the screen only when value is true and the UI can still be updated.
        progressViewModel.uploadProgressPics(uploadedImages) { value ->
            progressViewModel.loadPics(1, false, NoOpProgressCallback())
            AppUtils.dismissDialog(progressDialog)
            if(value) {
                if(AppUtils.canUpdateUi(mContext,activity, this)) {
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install, so the picker opens directly; otherwise
     * PermUtil checks camera and write permissions and opens the picker in its callback.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermUtil.checkForCamaraWritePermissions(
                activity
            ) { openMediaPicker() }
        } else {
            openMediaPicker()
        }
    }

    /**
     * Create path: needs at least one selected item, then rejects a selection larger than a
     * positive mediaLimit. With mediaLimit 3 and 4 items selected, the toast names the limit 3 and
     * nothing uploads; a limit of 0 or less means no cap.
     */
    private fun validateAndUpload() {
        if (!hasSelectedMedia()) {
            return
        }

        if (selectedGroup!!.mediaLimit > 0) {
            if (imagePreviewAdapter!!.selectedMedia.size > selectedGroup!!.mediaLimit) {
                Toast.makeText(
                    mContext,
                    ResourceUtils.getString(R.string.you_can_add_only) + " "
                        + (selectedGroup!!.mediaLimit).toString() + " " + ResourceUtils.getString(
                        R.string.image_in_this_group
                    ), Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        startUpload(false)
    }

    /**
     * Rebuilds picker models from a post: videos first, with their cover image as thumbnail, then
     * original images. The MIME type is guessed from the URL, falling back to video/mp4 or
     * image/jpeg when none is found.
     */
    private fun buildMediaItems(post: Post): ArrayList<MediaModel> {
        val mediaItems = ArrayList<MediaModel>()

        post.videoUrls?.forEach { video ->
            MediaModel().apply {
                url = video.video
                thumbnail = video.coverImage
                mimeType = AppUtils.getMimeType(video.video) ?: "video/mp4"
            }.also { mediaItems.add(it) }
        }

        post.originalImageUrls?.forEach { s ->
            MediaModel().apply {
                url = s
                mimeType = AppUtils.getMimeType(s) ?: "image/jpeg"
            }.also { mediaItems.add(it) }
        }

        return mediaItems
    }

    /**
     * Parses result.post from the reply, using snake_case field names, and posts it sticky so
     * subscribers registered later still receive it; a missing key is only logged and no event is
     * sent.
     */
    private fun postCreatedEvent(response: JSONObject) {
        try {
            val postJsonObject = response.getJSONObject("result").getJSONObject("post")
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val post = gson.fromJson<Post>(postJsonObject.toString(), Post::class.java)

            EventBus.getDefault().postSticky(PostUpdatedEvent(post))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Wrapper so subscribers can receive the parsed RootResult through EventBus.
     */
    class RootResultEvent {
        var rootResult: RootResult = RootResult()
    }
    /**
     * Parses the whole reply, not just result.post, and posts it non-sticky, so only current
     * subscribers see it.
     */
    fun postRootResultEvent(response: JSONObject) {
        val rootResultEvent = RootResultEvent()
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val rootResult = gson.fromJson<RootResult>(response.toString(), RootResult::class.java)
        rootResultEvent.rootResult = rootResult
        EventBus.getDefault().post(rootResultEvent)
    }

    /**
     * Same parsing as postCreatedEvent, but publishes a sticky PostEvent for edits.
     */
    private fun postEditedEvent(response: JSONObject) {
        try {
            val postJsonObject = response.getJSONObject("result").getJSONObject("post")
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val post = gson.fromJson<Post>(postJsonObject.toString(), Post::class.java)

            EventBus.getDefault().postSticky(PostEvent(post))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception while adding the post's media is logged and swallowed, so it does not
     * propagate out of onActivityCreated.
     */
    private fun appendPostMedia(post: Post) {
        try {
            addPostMediaToList(post)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Edit path: the same checks as validateAndUpload in reverse order, so an oversized selection
     * gets the limit toast before the empty check runs.
     */
    private fun validateAndEditPost() {
        if (selectedGroup!!.mediaLimit > 0) {
            if (imagePreviewAdapter!!.selectedMedia.size > selectedGroup!!.mediaLimit) {
                Toast.makeText(
                    mContext,
                    ResourceUtils.getString(R.string.you_can_add_only) + " "
                        + (selectedGroup!!.mediaLimit).toString() + " " + ResourceUtils.getString(
                        R.string.image_in_this_group
                    ), Toast.LENGTH_SHORT
                ).show()

                return
            }
        }

        if (!hasSelectedMedia()) {
            return
        }

        startUpload(true)
    }

    /**
     * Copies each optional argument into its field; absent keys leave the defaults (null, or 0 for
     * action and uploadedCount). Must run before setupViews, which requires selectedGroup.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("EXTRA_POST_DETAIL")) {
                this.post = args.getParcelable<Post>("EXTRA_POST_DETAIL") as Post
            }

            if (args.containsKey("EXTRA_LAUNCH_MODE")) {
                this.launchMode = args.getSerializable("EXTRA_LAUNCH_MODE") as LaunchMode
            }

            if (args.containsKey("EXTRA_SELECTED_GRP")) {
                this.selectedGroup = args.getParcelable<Group>("EXTRA_SELECTED_GRP") as Group
            }

            if (args.containsKey("EXTRA_ACTION")) {
                this.action = args.getInt("EXTRA_ACTION")
            }

            if (args.containsKey("EXTRA_UPLOADED_COUNT")) {
                this.uploadedCount = args.getInt("EXTRA_UPLOADED_COUNT", 0)
            }
        }
    }

    /**
     * Drops everything up to and including the first slash: "a/b/c.jpg" gives "b/c.jpg". With no
     * slash, indexOf returns -1, so the start is 0 and the whole string is kept.
     */
    private fun getFileName(filePath: String): String {
        val startIndex = filePath.indexOf("/") + 1
        return filePath.substring(startIndex)
    }

    /**
     * Items whose URL is http or https are already remote; startUpload and uploadFiles skip them.
     */
    private fun isHttpUrl(url: String): Boolean {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
    }

    /**
     * Offers only the slots still free. With image_limit 5, two images in the adapter and
     * uploadedCount 1, imageCount is 2; with video_limit 1 and no video, videoCount is 1, so both
     * types are offered with per-type caps of 2 and 1.
     */
    private fun openMediaPicker() {
        val adapter = imagePreviewAdapter ?: return
        val group = selectedGroup ?: return

        val maxImage = group.image_limit
        val maxVideo = group.video_limit
        val videoCount = maxVideo - adapter.videoCount
        val imageCount = maxImage - (adapter.imageCount + uploadedCount)

        // The else branch returns from openMediaPicker itself, so when neither count is positive
        // no picker opens.
        val mimeTypes: Set<MediaMimeType> = when {
            videoCount > 0 && imageCount > 0 -> MediaMimeType.ofAll()
            videoCount > 0 -> MediaMimeType.ofVideo()
            imageCount > 0 -> MediaMimeType.ofImage()
            else -> return
        }

        val imageEngine = GlideImageLoader()
        val imagePicker = ImagePicker.from(this)
            .choose(mimeTypes)
            .countable(true)
            .restrictOrientation(1)
            .thumbnailScale(.85f)
            .imageEngine(imageEngine)

        // Camera capture is enabled only when images alone are allowed, and it writes through the
        // app's fileprovider authority.
        if (videoCount > 0 && imageCount > 0) {
            imagePicker
                .maxSelectablePerMediaType(imageCount, videoCount) // Video and image selection
                .showSingleMediaType(false)
        } else if (videoCount > 0) {
            imagePicker
                .maxSelectable(videoCount)
                .showSingleMediaType(true)
        } else {
            imagePicker
                .showSingleMediaType(true)
                .maxSelectable(imageCount)
                .capture(true)
                .captureStrategy(CaptureStrategy(false, mContext?.packageName + ".fileprovider"))
        }

        // The result comes back to onActivityResult under the shared image request code.
        imagePicker.forResult(NewFeedsCreatePostFragment.getImageRequestCode())
    }

    /**
     * Handles the two toolbar views whose listeners are set in setupViews.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.action_post -> onPostClicked()

            R.id.back_button_layout -> {
                if (activity == null) return
                activity!!.onBackPressed()
            }
        }
    }

    private fun addPostMediaToList(post: Post) {
        selectedMedia.addAll(buildMediaItems(post))
        imagePreviewAdapter?.addMedia(selectedMedia)
    }

    /**
     * Needs mContext and selectedGroup, so it runs after onAttach and readArguments. The adapter
     * gets the group's overall mediaLimit and, separately, its image_limit (0 when missing); media
     * passed in EXTRA_SELECTED_IMAGES is added at once.
     */
    private fun setupViews() {
        imagePreviewAdapter = MediaPreviewAdapter(mContext!!, selectedGroup!!.mediaLimit, false, selectedMedia, this, this).apply {
            setImageLimit(selectedGroup?.image_limit ?: 0)
        }

        binding!!.imagePreviewRecycler.adapter = imagePreviewAdapter

        val toolbarTitle = view!!.findViewById<View>(R.id.toolbar).findViewById<CustomFittrTextView>(R.id.toolbar_title)
        backButtonLayout = view?.findViewById(R.id.back_button_layout)
        backButtonLayout?.setOnClickListener(this)

        postButton = view?.findViewById(R.id.action_post)
        postButton?.setOnClickListener(this)

        val args = arguments

        if (args != null && args.containsKey("EXTRA_SELECTED_IMAGES")) {
            val selectedMedia = args.getParcelableArrayList<MediaModel>("EXTRA_SELECTED_IMAGES")

            // An absent or empty list leaves the adapter empty; this is the last step, so
            // returning early skips nothing else.
            if (selectedMedia == null || selectedMedia.isEmpty()) return

            imagePreviewAdapter?.addMedia(selectedMedia)
        }
    }

    private fun showSnackbar(message: String?) {
        AppUtils.showBanner(view, mContext, message, Banner.TOP)
    }

    /**
     * Returns false with no message while detached from the context or view; otherwise it shows a
     * banner and returns false when the adapter has nothing selected.
     */
    fun hasSelectedMedia(): Boolean {
        if (mContext == null || view == null) return false

        val selectedImages = imagePreviewAdapter!!.selectedMedia
        if (selectedImages.isEmpty()) {
            showSnackbar(ResourceUtils.getString(R.string.select_an_image))
            return false
        }

        return true
    }

    /**
     * Starts one S3 upload per local item. Each COMPLETED state adds its item to uploadRequests,
     * and saveImageUrls runs when that size equals imageUploads.size. onError only dismisses the
     * loader and shows a banner; it adds nothing to uploadRequests.
     */
    private fun uploadFiles(mediaList: ArrayList<MediaModel>?) {
        // Reset so the completion count reflects only this batch.
        uploadRequests.clear()

        val imageUploads = ArrayList<UploadItem>()
        mediaList?.forEach { media ->
            if(!isHttpUrl(media.url)) {
                imageUploads.add(UploadItem.createImageUpload(media.url, mContext))
            }
        }
        // Created before TransferUtility is built, as the AWS transfer service expects, so
        // transfers can pause and resume when connectivity changes.
        TransferNetworkLossHandler.getInstance(context)

        val client = AppUtils.createS3Client(mContext, view)
        val builder = TransferUtility.builder()
        builder.s3Client(client)
        builder.context(mContext)
        val transferUtility = builder.build()
        progressDialog = ProgressDialog(mContext)
        AppUtils.showLoaderDialog(progressDialog)
        for (it: UploadItem in imageUploads) {
            // it.userDirectory is passed as the bucket and folder plus encodedFileName as the
            // object key; the object is stored public-read.
            val uploadObserver =
                transferUtility.upload(it.userDirectory,
                        it.folder + it.encodedFileName, File(it.sourceUrl), CannedAccessControlList.PublicRead)
            uploadObserver.setTransferListener(object : TransferListener {
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                }

                override fun onStateChanged(id: Int, state: TransferState) {
                    if (state == TransferState.COMPLETED) {
                            uploadRequests.add(it)
                        // Counts completed items, not ids: with three uploads, the third COMPLETED
                        // callback calls saveImageUrls with that item's path.
                        if (uploadRequests.size == imageUploads.size) {
                            saveImageUrls(it.sourceUrl)
                            // mContext is cast to Activity, so the host context must be an
                            // Activity; the dismiss is skipped once it is finishing.
                            if (mContext != null && !(mContext as Activity).isFinishing) {
                                AppUtils.dismissDialog(progressDialog)
                            }
                        }
                    }
                }

                override fun onError(id: Int, ex: Exception) {
                    if (mContext != null && !(mContext as Activity).isFinishing) {
                        AppUtils.dismissDialog(progressDialog)
                    }
                    AppUtils.showBanner(view, mContext, ResourceUtils.getString(R.string.unable_to_upload_image), Banner.TOP)
                }
            })
        }
    }

    private fun startUpload(editMode: Boolean) {
        // Keeps only local items; when every selected item is already remote, nothing is uploaded.
        val mediaList = ArrayList(imagePreviewAdapter!!.selectedMedia.filter { !isHttpUrl(it.url) })
        if (mediaList.size > 0) {
            uploadFiles(mediaList)
        }
    }

    private fun restoreEditPost() {
        // Action 1 opens the fragment for an existing post
        if (action == 1) {
            appendPostMedia(post!!)
        }
    }

    /**
     * A group with isPostingEnabled 0 gets a toast and nothing else. Any exception from validation
     * or upload setup is logged and, if the fragment is still attached, shown as a generic banner.
     */
    private fun onPostClicked() {
        try {
            if (selectedGroup != null && selectedGroup!!.isPostingEnabled == 0) {
                Toast.makeText(
                    mContext,
                    ResourceUtils.getString(R.string.cannot_post_to_this_group),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // EDIT_POST takes the edit validation; every other launch mode, including null,
            // uploads as new.
            if (launchMode == LaunchMode.EDIT_POST) {
                validateAndEditPost()
            } else {
                validateAndUpload()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (mContext != null && view != null) {
                AppUtils.showBanner(view, mContext, ResourceUtils.getString(R.string.something_went_wrong_message), Banner.TOP)

            }
        }
    }

    /**
     * Stores one request/response pair tagged ProgressImage. If a transaction is already open on
     * this thread's instance, it writes directly, since Realm cannot begin a nested transaction;
     * otherwise SaveLocalResponseTransaction runs it. use closes the instance afterwards.
     */
    fun saveLocalResponse(requestFileName: String, responseFileName: String) {
        val localResponseModel = LocalResponseModel().apply {
            request = requestFileName
            response = responseFileName
            identifier = "ProgressImage"
        }

        val realm = Realm.getDefaultInstance()
        realm.use {
            if(it.isInTransaction) {
                it.copyToRealmOrUpdate(localResponseModel)
            } else {
                it.executeTransaction(SaveLocalResponseTransaction(localResponseModel))
            }
        }
    }

    class ProgressState {
        fun isReady(): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * Order matters: readArguments fills selectedGroup and action, setupViews needs the group to
     * build the adapter, and restoreEditPost needs the adapter. progressViewModel is scoped to the
     * activity, so anything else in it that asks for ProgressPicViewModel shares it; postViewModel
     * belongs to this fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressViewModel = ViewModelProvider(activity!!).get(ProgressPicViewModel::class.java)
        postViewModel = ViewModelProvider(this).get(PostDataViewModel::class.java)
        postViewModel.setContext(mContext)
        readArguments()
        setupViews()
        restoreEditPost()
    }

    /**
     * Two steps: picker results become MediaModel items sent to SingleImageFilterActivity under
     * request code 5, and that activity's result is then added to the adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == NewFeedsCreatePostFragment.getImageRequestCode()) {

            val images = ImagePicker.obtainPathResult(data!!)
            val selection = ImagePicker.obtainResult(data)
            val selectedImages: ArrayList<MediaModel?> = ArrayList()
            // Paths and URIs are paired by index, so both lists are expected to be the same
            // length; the MIME type comes from the content resolver for each URI.
            for (i in images.indices) {
                val mediaModel = MediaModel().apply {
                    url = images[i]
                    mimeType = mContext?.contentResolver?.getType(selection[i])
                }
                selectedImages.add(mediaModel)
            }

            val intent = Intent(mContext, SingleImageFilterActivity::class.java).apply {
                putParcelableArrayListExtra(NewFeedsCreatePostFragment.getImagePathArrayKey(), selectedImages)
            }
            startActivityForResult(intent, 5)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {

            val filteredImages = data!!.getParcelableArrayListExtra<MediaModel>(NewFeedsCreatePostFragment.getImagePathArrayKey())
            imagePreviewAdapter?.addMedia(filteredImages)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_progress, container, false)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept because several callbacks need a context, and some cast it to Activity.
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // For request code 9921, opens the picker only if the first result is a grant; an
            // empty result array counts as a denial and shows the permission toast.
            9921 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMediaPicker()
            } else {
                Toast.makeText(activity, ResourceUtils.getString(R.string.image_permission_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Both branches publish the parsed post and the root result, clear temporary folders and
     * finish the host activity; other action codes are ignored.
     */
    override fun onResponse(action: Int, response: JSONObject) {
        when (action) {
            REQUEST_EDIT_POST -> {
                postEditedEvent(response)
                postRootResultEvent(response)
                AppUtils.clearTempFolders(mContext)
                if (mContext != null) {
                    (mContext as Activity).finish()
                }
            }
            REQUEST_CREATE_POST -> {
                postCreatedEvent(response)
                postRootResultEvent(response)
                AppUtils.clearTempFolders(mContext)
                if (mContext != null) {
                     (mContext as Activity).finish()
                 }
            }
        }
    }

    override fun onMediaSelectionChanged(action: Int, media: MediaModel) {
        // A MIME type containing "video" puts the name under videos; a null type or anything else
        // puts it under images. The adapter then updates the item for action.
        if (media.mimeType != null && media.mimeType!!.contains("video")) {
            uploadedVideoPaths.add(getFileName(media.url))
        } else {
            uploadedImagePaths.add(getFileName(media.url))
        }
        imagePreviewAdapter?.updateItem(action, media)
    }

    override fun onMediaRemoved(position: Int, mediaItem: MediaModel) {

    }

    override fun onAddMediaClicked() {
        requestStoragePermission()
    }

    /** Announces an edited progress entry by its date. */
    class EditProgressEvent(val date: String?)

    /**
     * newInstanceForPost sets action 1, so restoreEditPost loads the post's media;
     * newInstanceForMedia sets action 0 and passes a ready selection plus the count already
     * uploaded.
     */
    companion object Factory {

        fun newInstanceForPost(launchMode: LaunchMode, selectedGrp: Group,
                               post: Post?): AddProgressFragment {
            return AddProgressFragment().also { it.arguments =
                    Bundle().apply {
                        putSerializable("EXTRA_LAUNCH_MODE", launchMode)
                        putParcelable("EXTRA_SELECTED_GRP", selectedGrp)
                        putInt("EXTRA_ACTION", 1)
                        // The post key is written only when a post is given; otherwise
                        // readArguments leaves post null.
                        if (post != null) {
                            putParcelable("EXTRA_POST_DETAIL", post)
                        }
                    }
            }
        }

        fun newInstanceForMedia(launchMode: LaunchMode, selectedGrp: Group, uploadedCount: Int, selectedMedia: ArrayList<MediaModel>): AddProgressFragment {
            return AddProgressFragment().also { it.arguments =
                    Bundle().apply {
                        putSerializable("EXTRA_LAUNCH_MODE", launchMode)
                        putParcelable("EXTRA_SELECTED_GRP", selectedGrp)
                        putInt("EXTRA_UPLOADED_COUNT", uploadedCount)
                        putInt("EXTRA_ACTION", 0)
                        putParcelableArrayList("EXTRA_SELECTED_IMAGES", selectedMedia)
                    }
            }
        }
    }
}
