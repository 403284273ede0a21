/*
 * Screen for writing a new feed post or editing an existing one, with text and @-mentions, picked
 * media, a location, tagged people and a link preview. The arguments set the launch mode, the
 * group and an action flag. Action 0 is a fresh post: it loads a single Realm draft stored under a
 * fixed identifier and saves it again on pause. Action 1 fetches the post by id through
 * PostDataViewModel and fills the form from it. Mention queries from the tokenizer go to the view
 * model, whose results fill a balloon popup; taps on a suggestion come back as EventBus events. On
 * submit, buildPost gathers the form into a Post, which is handed to FittrUploadService before the
 * screen backs out.
 */
package com.melmetra.fittr.articlepost

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.balloon
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.createpost.activity.TagPeopleActivity
import com.melmetra.fittr.selection.MediaPreviewAdapter
import com.melmetra.fittr.selection.TaggedPeopleAdapter
import com.melmetra.fittr.listeners.MediaActionListener
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.databinding.FragmentCreatePostNewBinding
import com.melmetra.fittr.event.PostEvent
import com.melmetra.fittr.event.PostUpdatedEvent
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.SharedLink
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.home.activity.CommunityActivity
import com.melmetra.fittr.home.model.HomeModel
import com.melmetra.fittr.image_filters.SingleImageFilterActivity
import com.melmetra.fittr.imagepicker.ImagePicker
import com.melmetra.fittr.media.MediaMimeType
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.profile.model.LocalResponseModel
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrUploadService
import com.melmetra.fittr.utils.LocationHelper
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.StorageDirs
import com.melmetra.fittr.widgets.GlideImageLoader
import io.realm.Realm
import io.realm.kotlin.deleteFromRealm
import java.util.Arrays
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class NewFeedsCreatePostFragment : BaseFragment(), MediaPreviewAdapter.MediaSelectionListener, MediaPreviewAdapter.MediaRemoveListener,
    com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver, com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager, TextWatcher, MediaActionListener, TaggedPeopleAdapter.TaggedPeopleListener {
    /**
     * Assigned in onAttach. Inside this class, unqualified uses of context read this field, and
     * most of them force-unwrap it, so those methods expect the fragment to be attached.
     */
    private var context: Context? = null
    /**
     * Created in onCreateView. Most UI updates go through ?. on it, so they do nothing when it is
     * null.
     */
    private var binding: FragmentCreatePostNewBinding? = null
    /**
     * Backing list handed to MediaPreviewAdapter. applyPostFields appends a draft's or a loaded
     * post's media to it. clearPost empties it and builds a new adapter over it.
     */
    private val mediaItems = ArrayList<media.picker.model.MediaModel>()

    private var mediaAdapter: MediaPreviewAdapter? = null
    /**
     * Set to 0 by newInstance (new post) and to 1 by newInstanceWithDetail (edit). It decides
     * whether the draft is loaded and autosaved, whether back shows the draft prompt, and whether
     * the post is fetched.
     */
    private var action = 0
    /**
     * Rebuilt from the editor's mention spans by collectMentions and onSuggestionTapEvent.
     * buildPost assigns this list object itself to the Post.
     */
    private val mentionedUsers = ArrayList<Person>()
    private var suggestionsAdapter: MentionPeopleAdapter? = null
    /**
     * Link attached to the outgoing post. It is set from a loaded post or from an accepted
     * preview. While it is null, the preview card is hidden and buildPost leaves Post.sharedLink
     * unset.
     */
    private var sharedLink: SharedLink? = null
    /**
     * Kept as strings with "0" as the starting value. buildPost copies them and the place fields
     * only when the location field has text.
     */
    private var latitude = "0"
    private var longitude = "0"
    private var placeId: String? = ""
    private var placeType: String? = ""
    /**
     * Filled only when a chosen place has an address. Clearing the location text does not reset
     * it, but buildPost ignores it while the field is empty.
     */
    private var locationAddress: String? = null
    /**
     * Last value emitted by viewModel.sharedLink. It is copied into sharedLink only when its title
     * is non-empty and is not the text "null".
     */
    private var linkPreview: SharedLink? = null
    private var launchMode: LaunchMode? = null
    private var taggedUsersAdapter: TaggedPeopleAdapter? = null
    /**
     * A var because a tag-people result replaces it as a whole, while showTaggedUsers appends a
     * loaded post's users to it.
     */
    private var taggedUsers = ArrayList<Person>()
    /**
     * Popup that holds the mention suggestion list. It is built by the balloon delegate from
     * MentionsDialogBalloonFactory and is positioned at the caret by displaySuggestions.
     */
    private val balloonWindow: Balloon? by balloon(MentionsDialogBalloonFactory::class)
    /**
     * The "@" character starts an explicit mention, and a comma, a space or the platform line
     * separator ends a word. The remaining settings cap a query at 2 keywords and set a threshold
     * of 1.
     */
    private val mentionTokenizerConfig: com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig = com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder().run {
        setWordBreakChars(", " + System.lineSeparator())
        setExplicitChars("@")
        setMaxNumKeywords(2)
        setThreshold(1)
        build()
    }
    /**
     * Paging listener for the suggestion list. searchMentions resets it for each new query so
     * paging starts over.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Assigned first thing in onActivityCreated. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PostDataViewModel
    /**
     * Set when a new post is sent. It stops isBackHandled from offering the draft dialog while
     * uploadPost backs out of the screen.
     */
    private var isPosting = false
    /**
     * Set by the dialog's second callback in isBackHandled. It stops onPause from writing the
     * draft again after it has been deleted.
     */
    private var isDraftSaved = false
    private var group: Group? = null
    /**
     * Assigned only when the fetched post arrives in observePost. buildPost(true) reads its id and
     * userId, so an edit submitted before the post loads throws here.
     */
    private lateinit var post: Post
    /**
     * Set only when EXTRA_POST_DETAIL is present. observePost reads it for edits.
     */
    private lateinit var postId: String
    /**
     * Fixed key for the Realm draft row, so all instances of this screen share one draft slot.
     */
    private val postIdentifier = "feeds_post_identifier"
    /**
     * Last path segments of media removed in onMediaRemoved. buildPost sends these lists, and
     * deletedVideos below, only when editing and only when they are non-empty.
     */
    private var deletedImages = ArrayList<String>()
    private var deletedVideos = ArrayList<String>()
    /**
     * In the shown code, only EDIT_POST changes behaviour: it picks the done menu and the edit
     * submit path. Every other mode behaves as FEEDS.
     */
    enum class LaunchMode {
        FEEDS, EDIT_POST, EDIT_CHALLENGE, EDIT_PROGRESS
    }

    private val tag: String = NewFeedsCreatePostFragment::class.java.simpleName

    companion object {
        /**
         * Request code for the media picker. The filter screen (5), place autocomplete (4) and
         * location permission (2) use inline codes further down.
         */
        private var IMAGE_PICK_REQUEST_CODE = 1000
        private var IMAGE_PATH_ARRAY_EXTRA = "extra_image_path_array"
        private var TAG_PEOPLE_REQUEST_CODE = 23

        /**
         * Fresh-post arguments: action 0 and no post id.
         */
        fun newInstance(launchMode: LaunchMode, grp: Group): NewFeedsCreatePostFragment {
            val fragment = NewFeedsCreatePostFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_LAUNCH_MODE", launchMode)
            args.putParcelable("EXTRA_SELECTED_GRP", grp)
            args.putInt("EXTRA_ACTION", 0)
            fragment.arguments = args
            return fragment
        }

        /**
         * Edit arguments with action 1. When id is null the key is left out, so postId stays
         * uninitialized and observePost fails when it reads it.
         */
        fun newInstanceWithDetail(launchMode: LaunchMode, grp: Group, id: String?): NewFeedsCreatePostFragment {
            val fragment = NewFeedsCreatePostFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_LAUNCH_MODE", launchMode)
            args.putParcelable("EXTRA_SELECTED_GRP", grp)
            args.putInt("EXTRA_ACTION", 1)
            if (id != null) {
                args.putString("EXTRA_POST_DETAIL", id)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * One extra key is used both to send picked media to SingleImageFilterActivity and to read
         * the filtered list back in onActivityResult.
         */
        fun getImagePathArrayKey() =
            IMAGE_PATH_ARRAY_EXTRA

        fun getImageRequestCode() = IMAGE_PICK_REQUEST_CODE

    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Looks for a web link in the post text and fetches its preview.
     */
    override fun afterTextChanged(s: Editable) {
        // This runs after every edit, including the setText calls made while a draft or post is
        // being restored.
        checkForSharedLink()
    }

    /**
     * MediaActionListener upload request. It goes through the permission check before the picker
     * opens.
     */
    override fun onUpload() {
        checkStoragePermissionAndPickMedia()
    }

    override fun onPickMediaRequested() = onUpload()

    /**
     * Hint toast placed at the top end of the screen. The x offset is the view's left edge and the
     * y offset is its vertical middle; for a view with top 100 and bottom 500, the y offset is 100
     * + 200 = 300.
     */
    override fun onRemove() {
        val toast = Toast.makeText(
            context,
            ResourceUtils.getString(R.string.people_you_add_here_will_get_notified_about_the_post),
            Toast.LENGTH_SHORT
        )
        // Throws if the fragment has no view at this point.
        val view = view!!
        toast.setGravity(Gravity.TOP or Gravity.END, view.left, view.top + (view.bottom - view.top) / 2)
        toast.show()
    }


    override fun onCropped() {
        // Opens the tag screen preloaded with the current tagged users. The chosen list comes back
        // in onActivityResult under TAG_PEOPLE_REQUEST_CODE.
        startActivityForResult(TagPeopleActivity.Companion.createIntentWithPeople(context!!, taggedUsers), TAG_PEOPLE_REQUEST_CODE)
    }

    fun onTagPeople() {
        // Opens the tag screen with no people preloaded. The result is handled the same way as in
        // onCropped.
        startActivityForResult(TagPeopleActivity.Companion.createIntent(context!!), TAG_PEOPLE_REQUEST_CODE)
    }

    /**
     * Places the popup at the caret. It finds the caret's line, takes x from getPrimaryHorizontal
     * and y from baseline plus ascent. Ascent is negative, so a baseline of 120 and an ascent of
     * -30 give a y offset of 90, the top of that line.
     */
    override fun displaySuggestions(boolean: Boolean) {
        if (boolean) {
            binding?.edittextPostData?.let { layout ->
                val currentPosition: Int = layout.selectionStart
                val x: Int = layout.layout.getLineForOffset(currentPosition)
                val baseline: Int = layout.layout.getLineBaseline(x)
                val ascent: Int = layout.layout.getLineAscent(x)
                val xPos: Float = layout.layout.getPrimaryHorizontal(currentPosition)
                val yPos: Float = (baseline + ascent).toFloat()
                balloonWindow?.showAsDropDown(layout, xPos.toInt(), yPos.toInt())
            }
        } else {
            balloonWindow?.dismiss()
        }
    }

    /**
     * Removes the selected person from the UI
     */
    override fun removeTaggedPerson(person: Person) {
        // ArrayList.remove matches by equals and drops only the first match. The adapter then
        // receives the same list again.
        taggedUsers.remove(person)
        taggedUsersAdapter?.setPeople(taggedUsers)
        // With nobody left, the default row comes back and the tagged list and divider are hidden.
        if (taggedUsers.size == 0) {
            binding?.defaultLayout?.visibility = View.VISIBLE
            binding?.taggedPeopleLayout?.visibility = View.GONE
            binding?.taggedDivider?.visibility = View.GONE

        } else {
            binding?.defaultLayout?.visibility = View.GONE
            binding?.taggedPeopleLayout?.visibility = View.VISIBLE
            binding?.taggedDivider?.visibility = View.VISIBLE

        }
    }

    override fun onMediaChanged(index: Int, media: media.picker.model.MediaModel) {

    }


    override fun isDisplayingSuggestions(): Boolean {
        // False when the balloon is not showing, and also when it is null.
        return balloonWindow?.isShowing == true
    }

    fun onPersonSelected(person: Person) {

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // The subscribers below are sticky, so matching events posted earlier are delivered as
        // soon as this registration happens.
        EventBus.getDefault().register(this)
    }

    /**
     * Uses Fragment.getContext() rather than the cached field, so with no context attached the
     * intent is built but never started.
     */
    private fun openCommunity() {
        val intent = Intent(getContext(), CommunityActivity::class.java)
        getContext()?.startActivity(intent)
    }


    /**
     * A menu item with an action view does not report its own clicks, so the action view's click
     * listener forwards the item to the same handler that ordinary menu selection uses.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(getMenuResId(), menu)

        menu.findItem(R.id.action_post)?.let { button ->
            val actionView = button.actionView
            actionView?.setOnClickListener {
                onFragmentOptionsItemSelected(button)
            }
        }
    }

    override fun getMenuResId(): Int {
        // Both menus' submit ids, action_post and action_done, lead to
        // onFragmentOptionsItemSelected.
        return if (launchMode == LaunchMode.EDIT_POST) R.menu.menu_done else R.menu.menu_post
    }

    /**
     * Resets the form for the clear action. It builds a new media adapter over the emptied list
     * instead of editing the old one, and it needs group to be non-null.
     */
    private fun clearPost() {
        binding?.edittextPostData?.setText("")
        mediaItems.clear()
        mediaAdapter =
            MediaPreviewAdapter(context!!, group!!.mediaLimit, (group?.video_limit ?: 0) > 0, mediaItems, this, this)
        mediaAdapter?.setImageLimit(group?.image_limit ?: 0)
        binding!!.imagePreviewRecycler.adapter = mediaAdapter
        binding?.location?.setText("")
        binding?.location?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        taggedUsers.clear()
        binding?.defaultLayout?.visibility = View.VISIBLE
        binding?.taggedPeopleLayout?.visibility = View.GONE
        binding?.taggedDivider?.visibility = View.GONE
    }

    override fun isBackHandled(): Boolean {
        // The prompt applies only to new posts that are not already being sent. Edits fall through
        // to false, so back works normally for them.
        if (!isPosting && action == 0) {
            if (!isPostEmpty()) {
                // When the dialog is shown, true is returned to consume the back press, and the
                // dialog callbacks finish the activity themselves. The first callback saves the
                // draft. The second sets isDraftSaved so onPause will not save it again, then
                // deletes the stored draft.
                AppUtils.showConfirmDialog(context, ResourceUtils.getString(R.string.do_you_want_to_save_this_post_as_a_draft),
                    ResourceUtils.getString(R.string.save_button_text), ResourceUtils.getString(R.string.discard),
                    { dialog, which ->
                        saveDraft()
                        val map = HashMap<String, Any>()
                        map["Selected"] = "Discard"
                        AnalyticsTracker.events.trackEventWithParams(context!!, "Add_Update", "M_Draft_Message", map)
                        getParentActivity()?.finish()
                    }
                ) { dialog, which ->
                    isDraftSaved = true
                    deleteLocalDraft()
                    val map = HashMap<String, Any>()
                    map["Selected"] = "Save"
                    AnalyticsTracker.events.trackEventWithParams(context!!, "Add_Update", "M_Draft_Message", map)
                    dialog.dismiss()
                    getParentActivity()?.finish()
                }
            } else {
                // An empty form has nothing worth keeping, so back proceeds without a prompt.
                return false
            }
            return true
        }
        return false
    }

    /**
     * On API 23 and above, PermUtil handles the camera and storage permissions and calls
     * openMediaPicker from its callback. Older versions grant permissions at install, so the
     * picker opens directly.
     */
    private fun checkStoragePermissionAndPickMedia() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(getParentActivity(), object : media.picker.callback.OnMPermissionCallBacks {
                override fun onResult(granted: Boolean?) {
                    openMediaPicker()
                }
            })
        } else {
            openMediaPicker()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Data-binding inflation. The binding stays available for every later view access in this
        // class.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_post_new, container, false)
        return binding!!.root
    }

    /**
     * The order matters here. readArguments must run before setupViews, which needs group and
     * action. Places must be initialized before setupViews, because setupViews may start a
     * current-place lookup. The suggestion adapter must exist before the mention observer starts
     * pushing lists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PostDataViewModel::class.java)
        viewModel.setContext(context)
        readArguments()
        showDefaultLayout()
        // The Places API key comes from the cached home-dashboard JSON. The underscore naming
        // policy maps a JSON field such as cognito_keys onto cognitoKeys. Any failure is logged
        // and leaves Places uninitialized, and fetchCurrentPlace then does nothing.
        try {
            val profileModel =
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(
                        FittrPreferences.getHomeDashboard(context),
                        HomeModel::class.java
                    )
            Places.initialize(context!!, profileModel.cognitoKeys.googleApiKey)

        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.logException(e)
        }
        setupViews()
        // Only edits fetch a post. New posts were already filled from the draft inside setupViews.
        if (action == 1) {
            observePost()
        }
        StorageDirs.createDirectories()
        bindClickHandlers()
        balloonWindow?.getContentView()?.let { setupSuggestionList(it) }
        observeMentionSuggestions()
    }

    private fun showDefaultLayout() {
        // For edits the tagged-people rows are left as they are, so applyPostFields can switch
        // them once the post arrives.
        if (action == 0) {
            binding?.defaultLayout?.visibility = View.VISIBLE
            binding?.taggedPeopleLayout?.visibility = View.GONE
            binding?.taggedDivider?.visibility = View.GONE
        }
    }

    private fun observeMentionSuggestions() {
        // Each new list replaces the adapter's contents. The popup opens when the list has entries
        // and closes when it is empty.
        viewModel.mentionList.observe(viewLifecycleOwner, Observer { newList ->
            suggestionsAdapter?.let { adapter ->
                adapter.setPeople(newList)
                adapter.notifyDataSetChanged()
            }

            displaySuggestions(newList.size > 0)
        })
    }

    /**
     * Wires the popup's RecyclerView. The adapter starts with the view model's current list, or an
     * empty one if there is none.
     */
    private fun setupSuggestionList(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        val suggestions: ArrayList<Person> = viewModel.mentionList.value ?: ArrayList<Person>()

        suggestionsAdapter = MentionPeopleAdapter(context, suggestions).also {
            recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = it
            scrollListener = object : EndlessScrollListener(layoutManager) {
                // Scrolling near the end asks for page + 1 of the current keyword. A null keyword
                // is sent as an empty string.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    val keyword = viewModel.keyword.value
                    viewModel.searchMentions(keyword ?: "", page + 1)
                }
            }
            recyclerView.addOnScrollListener(scrollListener!!)
        }

    }

    private fun bindClickHandlers() {
        // Hands this fragment to the layout's data-binding handler variable, so click expressions
        // in the layout can call its public methods.
        binding?.setHandler(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // Video is allowed only when video_limit is above 0. The image cap comes from image_limit,
        // with 0 used when the group is null.
        mediaAdapter = MediaPreviewAdapter(context!!, group!!.mediaLimit, (group?.video_limit ?: 0) > 0, mediaItems, this, this)
        mediaAdapter?.setImageLimit(group?.image_limit ?: 0)
        binding!!.imagePreviewRecycler.adapter = mediaAdapter
        binding?.edittextPostData?.setTokenizer(com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(mentionTokenizerConfig))
        binding?.edittextPostData?.setQueryTokenReceiver(this)
        binding?.edittextPostData?.setSuggestionsVisibilityManager(this)
        binding?.edittextPostData?.addTextChangedListener(this)
        // The location field cannot take focus, so tapping it does not open a keyboard. It stays
        // clickable for its touch and click handling.
        binding?.location?.isFocusable = false
        binding?.location?.isClickable = true
        binding?.communityGuidelineText?.setOnClickListener { openCommunity() }
        binding?.communityGuidelineText?.visibility =
            if (FittrPreferences.shouldShowCommunityGuideline(getContext())) View.VISIBLE else View.GONE
        // For a new view the field is still empty here, because loadDraft runs after this check.
        // The current-place lookup is asynchronous and fills the field when it finishes.
        if (action == 0) {
            if (binding?.location?.text.toString().isEmpty()) {
                fetchCurrentPlaceIfAllowed()
            }
        }
        if (action == 0) {
            loadDraft()
        }
    }

    /**
     * Rebuilds mention spans over the saved description. Each span starts at the first indexOf of
     * the person's text: in "Hi Ann" with text "Ann", the span covers 3 to 6. If the text is not
     * found, indexOf returns -1 and setSpan throws.
     */
    private fun restoreMentions(post: Post) {
        val spannableStringBuilder = SpannableStringBuilder(post.description)
        // A null mentionedUsers list throws here. For edits, populatePost catches that; loadDraft
        // does not.
        for (person in post.mentionedUsers!!) {
            person.name = person.text
            binding?.edittextPostData?.insertMention(person)
            displaySuggestions(false)
            if (person.text != null) {
                spannableStringBuilder.setSpan(person.text, post.description!!.indexOf(person.text!!),
                    post.description!!.indexOf(person.text!!) + person.text!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(com.linkedin.android.spyglass.mentions.MentionSpan(person), post.description!!.indexOf(person.text!!),
                    post.description!!.indexOf(person.text!!) + person.text!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding?.edittextPostData?.requestFocus()
        }
        // This replaces the editor content, including the mentions inserted at the caret in the
        // loop above, with the rebuilt description.
        binding?.edittextPostData?.setText(spannableStringBuilder)
    }

    private fun showTaggedUsers(post: Post) {
        binding?.defaultLayout?.visibility = View.GONE
        binding?.taggedPeopleLayout?.visibility = View.VISIBLE
        binding?.taggedDivider?.visibility = View.VISIBLE

        taggedUsersAdapter = TaggedPeopleAdapter(this, false)
        // Appends rather than replaces, so applying a post twice duplicates its tagged users in
        // this list.
        taggedUsers.addAll(post.taggedUsers as Collection<Person>)
        taggedUsersAdapter?.setPeople(post.taggedUsers)
        binding?.taggedPeopleList?.adapter = taggedUsersAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyPostFields(post: Post) {
        // The description takes precedence; postStatus is used only when there is no description.
        if (!(TextUtils.isEmpty(post.description))) {
            binding?.edittextPostData?.setText(post.description)
            restoreMentions(post)
        } else if (!(TextUtils.isEmpty(post.postStatus))) {
            binding?.edittextPostData?.setText(post.postStatus)
        }

        // Media from the post are appended to the backing list and also passed to the adapter's
        // addMedia.
        mediaItems.addAll(buildMediaItems(post))
        mediaAdapter?.addMedia(mediaItems)

        if (!(TextUtils.isEmpty(post.placeName))) {
            binding?.location?.setText(post.placeName)
            binding?.location?.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(context!!, R.drawable.delete_image), null
            )
            // Tapping the delete icon at the right end clears the location
            binding?.location?.setOnTouchListener { v: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 of compoundDrawables is the right-hand drawable (left, top, right,
                    // bottom). With right 1000 and an icon width of 48, a tap release at rawX 952
                    // or more clears the field.
                    if (binding?.location!!.compoundDrawables[2] != null) {
                        if (event.rawX >= binding?.location!!.right - binding?.location!!.compoundDrawables[2].bounds.width()
                        ) {
                            binding?.location?.setText("")
                            binding?.location?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
            // The saved coordinates and place fields replace whatever the current-place lookup
            // stored earlier.
            latitude = post.latitude
            longitude = post.longitude
            placeId = post.placeId
            placeType = post.googlePlaceType
            binding?.location?.setText(post.placeName)
        }

        if (post.sharedLink != null) {
            sharedLink = post.sharedLink
            updateLinkPreview()
        }
        // The tagged list is shown only when both the count and the list say there are people.
        // Otherwise the divider is hidden.
        if (post.taggedUserCount > 0 && post.taggedUsers.size > 0) {
            showTaggedUsers(post)
        } else {
            binding?.taggedDivider?.visibility = View.GONE
        }
    }

    private fun fetchSharedLinkPreview(website: String) {
        // The result does not come back here; it arrives through viewModel.sharedLink, which is
        // observed in observeSharedLink.
        viewModel.fetchLinkPreview(website)
    }

    /**
     * Missing keys leave the defaults in place: action 0, launchMode null (the post menu) and
     * group null. setupViews then fails on group!!.
     */
    private fun readArguments() {
        val args = arguments
        if ((args != null) && (args.containsKey("EXTRA_POST_DETAIL"))) {
            postId = args.getString("EXTRA_POST_DETAIL")!!
        }
        if ((args != null) && (args.containsKey("EXTRA_LAUNCH_MODE"))) {
            launchMode = args.getSerializable("EXTRA_LAUNCH_MODE") as LaunchMode
        }
        if ((args != null) && (args.containsKey("EXTRA_SELECTED_GRP"))) {
            group = args.getParcelable("EXTRA_SELECTED_GRP")
        }
        if ((args != null) && (args.containsKey("EXTRA_ACTION"))) {
            action = args.getInt("EXTRA_ACTION")
        }
    }

    /**
     * Videos come first, then images. originalImageUrls is used when it is non-empty, and only
     * otherwise imageUrls. When AppUtils.getMimeType yields null, the type falls back to video/mp4
     * or image/jpeg.
     */
    private fun buildMediaItems(post: Post): ArrayList<media.picker.model.MediaModel> {
        val mediaModelArrayList = ArrayList<media.picker.model.MediaModel>()
        if (!(post.videoUrls == null)) {
            for (video in post.videoUrls!!) {
                val model = media.picker.model.MediaModel()
                model.url = video.video
                model.thumbnail = video.coverImage
                val mimeType = AppUtils.getMimeType(video.video) ?: "video/mp4"
                model.mimeType = mimeType
                mediaModelArrayList.add(model)
            }
        }

        if (post.originalImageUrls != null && !post.originalImageUrls.isEmpty()) {
            for (originalImageUrl in post.originalImageUrls) {
                val model: media.picker.model.MediaModel = media.picker.model.MediaModel()
                model.url = originalImageUrl
                val mimeType = AppUtils.getMimeType(originalImageUrl) ?: "image/jpeg"
                model.mimeType = mimeType
                mediaModelArrayList.add(model)
            }

        } else if (post.imageUrls != null && !post.imageUrls.isEmpty()) {
            for (imageUrl in post.imageUrls) {
                val model: media.picker.model.MediaModel = media.picker.model.MediaModel()
                model.url = imageUrl
                val mimeType: String = AppUtils.getMimeType(imageUrl) ?: "image/jpeg"
                model.mimeType = mimeType
                mediaModelArrayList.add(model)
            }

        }
        return mediaModelArrayList
    }

    private fun loadDraft() {
        // use closes the Realm instance. The String it returns is read inside the block, before
        // the close.
        val response = Realm.getDefaultInstance().use {
            it.where(LocalResponseModel::class.java).equalTo("identifier", postIdentifier).findFirst()?.getResponse()
        }
        val gson = Gson()
        // With no stored row the response is null, Gson returns null for it, and nothing is
        // applied.
        val post = gson.fromJson(response, Post::class.java)
        post?.let {
            applyPostFields(it)
        }
    }


    /**
     * The form counts as empty only when there is no selected media, no text, no location text and
     * no tagged person.
     */
    private fun isPostEmpty(): Boolean {
        val medias: List<media.picker.model.MediaModel?> = mediaAdapter!!.getSelectedMedia()
        if (medias.isNotEmpty()) {
            return false
        }
        if ((binding?.edittextPostData?.text.toString()).isNotEmpty()) {
            return false
        }
        if ((binding?.location?.text.toString()).isNotEmpty()) {
            return false
        }
        return if (taggedUsers.isNotEmpty()) {
            false
        } else true
    }

    private fun isDescriptionValid(): Boolean {
        // The GENERAL group requires text. In other groups, blank text is accepted when at least
        // one media item is selected.
        if (group != null && group!!.groupId == GroupEnum.GENERAL.value) {
            // trim { it <= ' ' } strips spaces and ASCII control characters, so text of only
            // spaces and line breaks counts as blank.
            if (binding?.edittextPostData?.text.toString().trim { it <= ' ' }.isEmpty()) {
                AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.please_enter_description), com.shasin.notificationbanner.Banner.ERROR)
                return false
            }
            return true
        }
        if (binding?.edittextPostData?.text.toString().trim { it <= ' ' }.isEmpty()) {
            if (mediaAdapter?.getSelectedMedia()!!.isEmpty()) {
                AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.cannot_add_empty_post), com.shasin.notificationbanner.Banner.ERROR)
                return false
            }
        }
        return true
    }

    private fun submitPost() {
        if (!isDescriptionValid()) {
            return
        }
        // A mediaLimit of 0 skips this check. With a limit of 4 and 5 selected items, the user
        // gets a toast and nothing is sent.
        if (group!!.mediaLimit > 0) {
            val medias: List<media.picker.model.MediaModel?> = mediaAdapter!!.getSelectedMedia()
            val totalItemCount: Int = medias.size
            if (totalItemCount > group!!.mediaLimit) {
                val msg: String = ResourceUtils.getString(R.string.you_can_add_only) + " " + group!!.mediaLimit + " " +
                        ResourceUtils.getString(R.string.image_in_this_group)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The draft is written before sending. The PostEvent handler deletes it once a timeline
        // post is reported.
        saveDraft()
        uploadPost (null, false)
    }

    private fun submitEditedPost() {
        // Unlike submitPost, this checks the media count before the description, and it saves no
        // draft.
        if (group!!.mediaLimit > 0) {
            val medias: List<media.picker.model.MediaModel?> = mediaAdapter!!.getSelectedMedia()
            val totalItemCount: Int = medias.size
            if (totalItemCount > group!!.mediaLimit) {
                val msg: String = ResourceUtils.getString(R.string.you_can_add_only) + " " + group!!.mediaLimit + " " +
                        ResourceUtils.getString(R.string.image_in_this_group)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (!isDescriptionValid()) {
            return
        }
        uploadPost(null, true)
    }

    private fun uploadPost(medias: List<String?>?, isEditing: Boolean) {
        // isPosting must be set before onBackPressed below. Otherwise isBackHandled would show the
        // draft dialog while the post is being sent.
        if (!isEditing) {
            isPosting = true
        }
        AnalyticsTracker.events.trackEvent(context!!, "Add_Update", "M_Post_Click")
        val intent = Intent(getParentActivity(), FittrUploadService::class.java)
        intent.putExtra(FittrUploadService.postDataKey, buildPost(isEditing))
        // API 26 and above limit background service starts, so the upload service is started as a
        // foreground service there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(intent)
        } else {
            context?.startService(intent)
        }
        // For new posts this goes through isBackHandled, which returns false because isPosting is
        // true. For edits it returns false because action is 1.
        getParentActivity()!!.onBackPressed()
    }

    fun saveDraft() {
        // The post is built as a non-edit, so the draft carries no id and no deletion lists.
        val postObject = buildPost(false)
        val post: Post = postObject
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        val localResponseModel = LocalResponseModel(
            postIdentifier,
            postIdentifier,
            gson.toJson(post)
        )
        // copyToRealmOrUpdate overwrites the row with the same primary key, so one draft is kept.
        // The isInTransaction branch exists because executeTransaction cannot be started inside an
        // open transaction.
        Realm.getDefaultInstance().use {
            if (it.isInTransaction) {
                it.copyToRealmOrUpdate(localResponseModel)
            } else {
                it.executeTransaction { transactionRealm ->
                    transactionRealm.copyToRealmOrUpdate(localResponseModel)
                }
            }
        }
    }

    private fun fileNameFromPath(key: String): String {
        // Keeps the text after the last slash: "a/b/c.jpg" gives "c.jpg", and a path with no slash
        // is returned whole.
        return key.substring(key.lastIndexOf("/") + 1)
    }

    private fun deleteLocalDraft() {
        // When no row exists, result is null and nothing is deleted in either branch.
        Realm.getDefaultInstance().use {
            val result: LocalResponseModel? =
                it.where(LocalResponseModel::class.java).equalTo("identifier", postIdentifier).findFirst()
            if (it.isInTransaction) {
                if (result != null) {
                    result.deleteFromRealm()
                }
            } else {
                it.executeTransaction {
                    result?.deleteFromRealm()
                }
            }
        }
    }

    fun buildPost(isEditing: Boolean): Post {
        val videos = ArrayList<VideoUrl>()
        val images = ArrayList<String>()
        // Reads the adapter's full media list, not just the selected items. A mimeType containing
        // "video" becomes a VideoUrl with its thumbnail, and everything else is treated as an
        // image URL.
        for (model in mediaAdapter!!.getMediaList()) {
            if (model.mimeType.contains("video")) {
                videos.add(VideoUrl(model.url, model.thumbnail))
            } else {
                images.add(model.url)
            }
        }
        val post = Post()
        HashMap<String, Any>()
        // Mentions are rebuilt from the editor's spans right before they are attached, so spans
        // the user deleted are dropped.
        collectMentions()
        post.mentionedUsers = mentionedUsers
        post.videoUrls = videos
        post.setImageUrls(images)
        post.description = (binding?.edittextPostData?.text).toString().trim { it <= ' ' }

        if (isEditing) {
            // Edits keep the loaded post's id and userId. This reads the lateinit post and throws
            // if it has not loaded yet.
            post.id = this.post.id
            post.userId = this.post.userId
            if (deletedImages.size > 0) {
                post.deletedImages = deletedImages
            }
            if (deletedVideos.size > 0) {
                post.deletedVideos = deletedVideos
            }
        }
        if (group != null) {
            post.groupId = group?.id
        }
        if (sharedLink != null) {
            post.sharedLink = sharedLink
        }
        post.isEditing = isEditing
        post.taggedUsers = taggedUsers
        post.taggedUserCount = taggedUsers.size
        val placeName = binding?.location?.text

        // Place fields are sent only while the location field shows text, so clearing the field
        // drops them even though the stored values remain.
        if (!TextUtils.isEmpty(placeName)) {
            post.placeName = binding?.location?.text.toString()
            post.location = locationAddress
            post.latitude = latitude
            post.longitude = longitude
            post.placeId = placeId
            post.googlePlaceType = placeType
        }
        return post
    }

    private fun collectMentions() {
        // Each span supplies its Person, display text, start offset and length. A display string
        // "Ann" starting at offset 3 gives startPosition 3 and length 3.
        val spans = binding?.edittextPostData?.mentionsText!!.mentionSpans
        mentionedUsers.clear()
        var useText: String?
        for (span in spans) {
            val person = span.getMention() as Person
            useText = span.getDisplayString()
            person.text = useText
            person.startPosition = binding?.edittextPostData?.mentionsText!!.getSpanStart(span)
            person.length = span.getDisplayString()!!.length
            mentionedUsers.add(person)
        }
    }

    override fun onQueryReceived(queryToken: com.linkedin.android.spyglass.tokenization.QueryToken): List<String> {
        // Only explicit tokens, those typed after "@", start a search. Both paths return the same
        // single bucket name, RecipeCreatePostFragment.BUCKET.
        if (queryToken.isExplicit()) {
            searchMentions(queryToken)
            return Arrays.asList(RecipeCreatePostFragment.BUCKET)
        }
        return Arrays.asList(RecipeCreatePostFragment.BUCKET)
    }

    private fun searchMentions(queryToken: com.linkedin.android.spyglass.tokenization.QueryToken) {
        // postValue sets the keyword asynchronously. Page 1 is requested directly with the token's
        // keywords, and reset makes later scrolling count from page 1 again.
        viewModel.keyword.postValue(queryToken.keywords)
        scrollListener?.reset()
        viewModel.searchMentions(queryToken.keywords, 1)
    }

    private fun observePost() {
        // The observer is attached before fetchPost, so a result that arrives right away is not
        // missed. Each emission fills the form again.
        viewModel.post.observe(viewLifecycleOwner, Observer { loadedPost ->
            this@NewFeedsCreatePostFragment.post = loadedPost
            populatePost(post)
        })
        viewModel.fetchPost(postId)
    }

    private fun populatePost(post: Post) {
        // A failure while filling the form is only printed, so the form can be left partly filled.
        try {
            applyPostFields(post)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun openMediaPicker() {
        if (mediaAdapter == null || group == null) {
            return
        }
        // The remaining slots decide the picker's filter. With image_limit 5 and 2 images already
        // chosen, 3 images remain. With video_limit 1 and 1 video chosen, 0 videos remain, so the
        // picker opens for images only.
        val imageLimit = group!!.image_limit
        val videoLimit = group!!.video_limit
        val videoAdded = videoLimit - mediaAdapter!!.getVideoCount()
        val imageAdded = imageLimit - mediaAdapter!!.getImageCount()
        val filter: Set<MediaMimeType>
        if (videoAdded > 0 && imageAdded > 0) {
            filter = MediaMimeType.ofAll()
        } else if (videoAdded > 0) {
            filter = MediaMimeType.ofVideo()
        } else if (imageAdded > 0) {
            filter = MediaMimeType.ofImage()
        } else {
            return
        }

        val builder = ImagePicker.from(this).choose(filter)
        builder.countable(true)
        builder.restrictOrientation(1)
        builder.thumbnailScale(0.85f)
        builder.imageEngine(GlideImageLoader())
        // With both kinds still open, each kind gets its own maximum. The camera capture option is
        // enabled only in the image-only branch.
        if (videoAdded > 0 && imageAdded > 0) {
            builder.maxSelectablePerMediaType(imageAdded, videoAdded)
            builder.showSingleMediaType(false)
        } else if (videoAdded > 0) {
            builder.maxSelectable(videoAdded)
            builder.showSingleMediaType(true)
        } else {
            builder.showSingleMediaType(true)
            builder.maxSelectable(imageAdded)
            builder.capture(true)
            builder.captureStrategy(CaptureStrategy(false, context?.packageName + ".fileprovider"))
        }
        builder.forResult(IMAGE_PICK_REQUEST_CODE)
    }

    override fun onMediaRemoved(index: Int, media: media.picker.model.MediaModel) {

        // The file name is recorded for every removal, including newly picked files. buildPost
        // sends these lists only when editing.
        if (media.mimeType.contains("video")) {
            deletedVideos.add(fileNameFromPath(media.url))
        } else {
            deletedImages.add(fileNameFromPath(media.url))
        }
        mediaAdapter?.removeMedia(index, media)
    }

    private fun fetchCurrentPlaceIfAllowed(){
        // When permission is missing, hasLocationPermission requests it, and the flow resumes in
        // onRequestPermissionsResult under request code 2.
        if(hasLocationPermission())
        {
            LocationHelper(context).checkLocationSettings(object : LocationHelper.LocationStatusListener {
                override fun onLocationStatus(enabled: Boolean) {
                    if (enabled) {
                        fetchCurrentPlace()
                    }
                }
            })
        }
    }

    private fun hasLocationPermission() : Boolean {
        // Besides answering, this starts a permission request when the answer is no.
        if (ContextCompat.checkSelfPermission(getParentActivity()!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing, so request it
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                2)
            return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.events.trackEvent(context!!, "Add_Update", "M_Page_View")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For both request codes, an empty grantResults, as happens when the request is cancelled,
        // is treated the same as a denial.
        if (requestCode == 9921) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMediaPicker()
            } else {
                Toast.makeText(getParentActivity(), ResourceUtils.getString(R.string.image_permission_message), Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == 2) {
            // Location was granted, so this repeats the settings check that
            // fetchCurrentPlaceIfAllowed performs.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationHelper(context).checkLocationSettings(object : LocationHelper.LocationStatusListener {
                    override fun onLocationStatus(enabled: Boolean) {
                        if (enabled) {
                            fetchCurrentPlace()
                        }
                    }
                })
            } else {
                if (getParentActivity() == null)
                    return
                Toast.makeText(
                    getParentActivity(),
                    ResourceUtils.getString(R.string.approve_location_permission_to_select_location),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun fetchCurrentPlace() {
        if (Places.isInitialized()) {
            // The permission is checked again here because onActivityResult can reach this method
            // directly with request code 10.
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }


            val placeFields: List<Place.Field> = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            val request = FindCurrentPlaceRequest.newInstance(placeFields)

            val placesClient: PlacesClient = Places.createClient(context!!)
            val placeResponse: Task<FindCurrentPlaceResponse> =
                placesClient.findCurrentPlace(request)
            placeResponse.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val response: FindCurrentPlaceResponse? = task.result
                    // Uses the first entry of placeLikelihoods. An empty list would throw inside
                    // this listener.
                    val place: Place = response!!.placeLikelihoods[0].place
                    applyCurrentPlace(place)
                } else {
                    Toast.makeText(
                        context,
                        ResourceUtils.getString(R.string.could_not_fetch_current_location),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyPlace(place: Place?) {
        if (place == null || binding?.location == null) {
            return
        }

        binding?.location?.setText(place.name)
        binding?.location?.setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(context!!, R.drawable.delete_image), null
        )
        // Tapping the delete icon at the right end clears the location
        binding?.location?.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (binding?.location!!.compoundDrawables[2] != null) {
                    if (event.rawX >= binding?.location!!.right - binding?.location!!.compoundDrawables[2].bounds.width()
                    ) {
                        binding?.location?.setText("")
                        binding?.location?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }

        // locationAddress keeps its previous value when the place has no address.
        if (place.address != null) {
            locationAddress = place.address.toString()
        }

        latitude = place.latLng!!.latitude.toString()
        longitude = place.latLng!!.longitude.toString()
        placeId = place.id
        // Only the first type's enum name is kept: types [RESTAURANT, FOOD] give "RESTAURANT".
        // With no types, the value is null.
        val placeType = place.types?.firstOrNull()?.name
        this@NewFeedsCreatePostFragment.placeType = placeType
    }

    /**
     * Fills the location field with the locality of the given place.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun applyCurrentPlace(place: Place?) {
        if (place != null) {
            try {
                if (binding?.location == null) {
                    return
                }
                // Reverse-geocodes the coordinates, asking for at most one address. The field then
                // shows that address's locality rather than the place name.
                val geocoder = Geocoder(context, Locale.getDefault())
                val addresses: List<Address>? =
                    geocoder.getFromLocation(place.latLng!!.latitude, place.latLng!!.longitude, 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    binding?.location?.setText(addresses[0].locality)
                    binding?.location?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(context!!, R.drawable.delete_image), null
                    )
                    // Tapping the delete icon at the right end clears the location
                    binding?.location?.setOnTouchListener { v: View?, event: MotionEvent ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            if (binding?.location!!.compoundDrawables[2] != null) {
                                if (event.rawX >= binding?.location!!.right - binding?.location!!.compoundDrawables[2].bounds.width()
                                ) {
                                    binding?.location?.setText("")
                                    binding?.location?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                    return@setOnTouchListener true
                                }
                            }
                        }
                        false
                    }
                    if (place.address != null) {
                        locationAddress = place.address!!.toString()
                    }
                    latitude = place.latLng!!.latitude.toString()
                    longitude = place.latLng!!.longitude.toString()
                    placeId = place.id
                    placeType = place.types?.firstOrNull()?.name
                    return
                }
                // When no address is found, the field is left unchanged and the user gets a toast.
                Toast.makeText(context, ResourceUtils.getString(R.string.could_not_fetch_current_location), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, ResourceUtils.getString(R.string.could_not_fetch_current_location), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_REQUEST_CODE) {
            val mediaModels = ArrayList<media.picker.model.MediaModel>()
            // Paths and Uris are paired by index, and each item's MIME type comes from the content
            // resolver for its Uri. The picked items then go to the filter screen under request
            // code 5.
            val imagePathList: List<String> = ImagePicker.obtainPathResult(data!!)
            val list = ImagePicker.obtainResult(data)
            for (i in imagePathList.indices) {
                val mediaModel = media.picker.model.MediaModel()
                mediaModel.url = imagePathList[i]
                mediaModel.mimeType = context?.contentResolver?.getType(list[i])
                mediaModels.add(mediaModel)
                val map = HashMap<String, Any>()
                map["Type"] = context?.contentResolver?.getType(list[i]).toString()
                AnalyticsTracker.events.trackEventWithParams(
                    context!!,
                    "Add_Update",
                    "M_Pick_Media",
                    map
                )
            }
            val intent = Intent(context, SingleImageFilterActivity::class.java)
            intent.putParcelableArrayListExtra(getImagePathArrayKey(), mediaModels)
            startActivityForResult(intent, 5)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            // The filtered items come back under the shared array key and are added to the
            // adapter.
            val mediaModels = data!!.getParcelableArrayListExtra<media.picker.model.MediaModel>(getImagePathArrayKey())
            mediaAdapter?.addMedia(mediaModels)
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val place: Place = Autocomplete.getPlaceFromIntent(data)
                applyPlace(place)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status = Autocomplete.getStatusFromIntent(data!!)
                status.statusMessage
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == TAG_PEOPLE_REQUEST_CODE) {
            val taggedUsers: ArrayList<Person>? =
                data?.getParcelableArrayListExtra<Person>(TagPeopleActivity.getTaggedPeopleKey())
            // The returned list replaces the tagged users as a whole. A result without the extra
            // throws here.
            this@NewFeedsCreatePostFragment.taggedUsers = taggedUsers!!

            // The tagged list is shown only when the result has people in it.
            if (taggedUsers.size > 0) {
                binding?.defaultLayout?.visibility = View.GONE
                binding?.taggedPeopleLayout?.visibility = View.VISIBLE
                binding?.taggedDivider?.visibility = View.VISIBLE

                taggedUsersAdapter = TaggedPeopleAdapter(this, false)
                taggedUsersAdapter?.setPeople(this.taggedUsers)
                binding?.taggedPeopleList?.adapter = taggedUsersAdapter
            }
        } else if (requestCode == 10) {
            // Request code 10 leads straight to the current-place lookup, which checks the
            // permission again itself.
            fetchCurrentPlace()
        }
    }

    override fun onClose() {
        try {
            // Opens full-screen place autocomplete asking for ID, NAME and LAT_LNG. The chosen
            // place comes back under request code 4, and any exception here is swallowed.
            val placesClient: PlacesClient = Places.createClient(context!!)
            val fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(context!!)
            startActivityForResult(intent, 4)
        } catch (e: Exception) {
            e.message
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PostEvent) {
        if (event.post.groupId.toInt() == GroupEnum.TIMELINE.value) {
            deleteLocalDraft()
            AppUtils.clearTempFolders(context)
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PostUpdatedEvent) {
        if (event.post.groupId.toInt() == GroupEnum.TIMELINE.value) {
            AppUtils.clearTempFolders(context)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSuggestionTapEvent(addMention: MentionPeopleAdapter.MentionClickEvent) {
        binding?.edittextPostData?.insertMention(addMention.person)
        viewModel.keyword.postValue(null)
        viewModel.mentionList.value?.clear()
        displaySuggestions(false)
        val spans = binding?.edittextPostData?.mentionsText?.mentionSpans
        mentionedUsers.clear()
        for (span in spans!!) {
            val person: Person = span.getMention() as Person
            person.text = span.getDisplayString()
            person.startPosition = binding?.edittextPostData?.mentionsText!!.getSpanStart(span)
            person.length = span.getDisplayString()!!.length
            mentionedUsers.add(person)
        }
        binding?.edittextPostData?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        // A new post's draft is written on every pause unless the user chose to discard it.
        if (!isDraftSaved && action == 0) {
            saveDraft()
        }
    }

    fun updateLinkPreview() {
        // Fills the preview card from sharedLink and loads its image with Glide. A null link hides
        // the card.
        if (sharedLink != null) {
            binding?.sharedLinkLayout?.visibility = View.VISIBLE
            binding?.sharedLinkTitle?.text = sharedLink?.title
            binding?.sharedLinkDescription?.text = sharedLink?.description

            Glide.with(context!!)
                .load(sharedLink?.imageUrl)
                .into(binding?.sharedLinkImage!!)
        } else {
            binding?.sharedLinkLayout?.visibility = View.GONE
        }
    }

    private fun checkForSharedLink() {
        val text = binding?.edittextPostData?.text.toString()
        // The check runs only when the text is empty or ends in a space or line break, so a link
        // is looked up after the user finishes a word. Only the first URL match is used.
        if (text.endsWith(" ") || text.endsWith("\n") || text.isEmpty()) {
            val matcher = Patterns.WEB_URL.matcher(text)
            if (matcher.find()) {
                val website = matcher.group()
                // The preview observer is registered before any fetch is requested.
                observeSharedLink()
                if (website != null && website.isNotEmpty()) {
                    // A new fetch happens only when there is no link yet, or when the found URL
                    // differs from the current one, ignoring case.
                    if (sharedLink != null && !sharedLink?.url.equals(website, ignoreCase = true)) {
                        fetchSharedLinkPreview(website)
                    } else if (sharedLink == null) {
                        fetchSharedLinkPreview(website)
                    }
                } else {
                    sharedLink = null
                    binding?.sharedLinkLayout?.visibility = View.GONE
                }
            } else {
                sharedLink = null
                binding?.sharedLinkLayout?.visibility = View.GONE
            }
        }
    }

    private fun observeSharedLink() {
        // The observer is tied to the fragment's own lifecycle rather than to viewLifecycleOwner.
        viewModel.sharedLink.observe(this, Observer { sharedLink ->
            this@NewFeedsCreatePostFragment.linkPreview = sharedLink
            if (linkPreview?.title != null && linkPreview!!.title.isNotEmpty()) {
                val title = this@NewFeedsCreatePostFragment.linkPreview?.title
                // A title that is literally "null", in any case, is rejected, and the previous
                // link is kept.
                if (!(title.equals("null", ignoreCase = true))) {
                    this@NewFeedsCreatePostFragment.sharedLink = linkPreview
                    updateLinkPreview()
                }
            }
        })

    }

    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_post || item.itemId == R.id.action_done) {
            try {
                // A group with isPostingEnabled set to 0 blocks sending and shows a toast.
                if (this.group != null && this.group!!.isPostingEnabled == 0) {
                    Toast.makeText(
                        this.context, ResourceUtils.getString(R.string.cannot_post_to_this_group), Toast.LENGTH_SHORT
                    ).show()
                    return true
                }
                // EDIT_POST takes the edit path, which saves no draft. Every other mode sends a
                // new post.
                if (this.launchMode == LaunchMode.EDIT_POST) {
                    this.submitEditedPost()
                    return true
                }
                this.submitPost()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                if (this.context != null && this.view != null) {
                    AppUtils.showBanner(
                        this.view, this.context, ResourceUtils.getString(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR
                    )
                }
            }
        } else if (item.itemId == R.id.action_clear) {
            // After clearing the form, the method still falls through to the super handler.
            clearPost()
        }
        return super.onFragmentOptionsItemSelected(item)
    }
}
